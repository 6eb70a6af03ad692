/*
 * Lists the news categories read from the bundled CategoryNews.xml asset and opens
 * ViewListNewsActivity for the one tapped, passing its name and link as "title" and "link".
 * onCreate sets up the list and header first, so initData can attach the adapter to an existing
 * ListView.
 */
package com.velvitra.newsrss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.androidquery.util.XmlDom;
import com.google.analytics.tracking.android.EasyTracker;
import com.velvitra.newsrss.BaseActivity;
import com.velvitra.newsrss.adapter.CategoryAdapter;
import com.velvitra.newsrss.object.CategoryInfo;
import com.velvitra.newsrss.utility.ParseXmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

import sk.torsara.slovaknewsreader.R;

public class ViewListCategoryActivity extends BaseActivity {

	private ListView						lsvCategory;
	private ArrayList<CategoryInfo>			listCategory;
	private CategoryAdapter					categoryAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_list_category);
		initUI();
		initData();
		initAdModLayout();
		 EasyTracker.getInstance(this).activityStart(this);
	}
	
	  @Override
	  protected void onResume() {
	    super.onResume();
	    // The header title is reapplied each time the screen comes back to the foreground.
	    lblTitleMain.setText(R.string.category);
	  }

	/**
	 * If the XML fails to parse, no adapter is attached and the list stays empty.
	 */
	private void initData() {
		String xml = "";
		ParseXmlUtil parsexml = new ParseXmlUtil();
		try {
			xml = readText();
			XmlDom d = new XmlDom(xml);
			List<CategoryInfo> list = parsexml.getlistCategory(d);
			listCategory = new ArrayList<CategoryInfo>();
			listCategory.addAll(list);
			categoryAdapter = new CategoryAdapter(self, listCategory);
			lsvCategory.setAdapter(categoryAdapter);
		} catch (SAXException e) {
			e.printStackTrace();
		}

	}

	private void initUI() {
		initHeader();
		btnLeftHeader.setVisibility(View.GONE);
		lblTitleMain.setText(R.string.category);
		lsvCategory = (ListView) findViewById(R.id.lsvCategory);
		lsvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The position indexes listCategory directly, with no header row to skip.
				CategoryInfo categoryInfo = listCategory.get(position);
				bundle.putString("title", categoryInfo.getName());
				bundle.putString("link", categoryInfo.getLink());
				self.gotoActivityInGroup(self, ViewListNewsActivity.class, bundle);
			}
		});
	}

	/**
	 * Reads the whole CategoryNews.xml asset as text in the default charset; it returns the empty
	 * string if an IOException occurs.
	 */
	private String readText() {
		String result = "";
		try {
			InputStream is = getAssets().open("CategoryNews.xml");

			int size = is.available();

			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			// Convert the buffer into a string.
			result = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
