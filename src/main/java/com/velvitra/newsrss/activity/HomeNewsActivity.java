/*
 * Shows the news feed whose address comes from the first home entry in the bundled
 * CategoryNews.xml asset. onCreate builds the views and shows a blocking progress dialog, checks
 * connectivity, and then calls loadData, which parses the asset, stores the feed URL in
 * GlobalValue.URL and asks ModelManager for the RSS items. The success and error callbacks close
 * the dialog, end the pull-to-refresh animation and remove the load-more footer. A pull-to-refresh
 * resets the paging state and lists on the UI thread, waits on a worker thread, and then runs
 * loadData again on the UI thread.
 */
package com.velvitra.newsrss.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.androidquery.util.XmlDom;
import com.velvitra.newsrss.BaseActivity;
import com.velvitra.newsrss.adapter.NewsAdapter;
import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.modelmanager.ModelManager;
import com.velvitra.newsrss.modelmanager.ModelManagerListener;
import com.velvitra.newsrss.object.NewsInfo;
import com.velvitra.newsrss.object.XmlInfo;
import com.velvitra.newsrss.utility.DebugLog;
import com.velvitra.newsrss.utility.LemonProgressDialog;
import com.velvitra.newsrss.utility.NetworkUtil;
import com.velvitra.newsrss.utility.ParseXmlUtil;
import com.velvitra.newsrss.widget.pulltorefreshlistview.PullToRefreshBase;
import com.velvitra.newsrss.widget.pulltorefreshlistview.PullToRefreshView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

import sk.torsara.slovaknewsreader.R;

public class HomeNewsActivity extends BaseActivity {

	protected ListView							lsvNews;

	/**
	 * listNewsInfo holds the items the adapter shows and is replaced by each successful load; in
	 * this class listNewsInfoOnePage is only cleared during a refresh.
	 */
	protected ArrayList<NewsInfo>				listNewsInfo, listNewsInfoOnePage;

	/**
	 * Both paging flags are reset to their starting values by a pull-to-refresh.
	 */
	private boolean								isLoadMoreable	= true;
	private boolean								isLoadingMore	= false;

	/**
	 * Page counter, set back to 0 on refresh and raised by one each time the last row becomes
	 * visible.
	 */
	protected int								CURRENT_PAGE	= 0;

	private View								footerViewLoadMore;

	protected PullToRefreshView					pullToRefreshView;

	protected NewsAdapter						newsAdapter;

	private LemonProgressDialog	progesbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_list_news);
		initUI();
		checkNetWork();
		initAdModLayout();
		loadData();
	}

	protected void initUI() {
		initHeader();
		// The dialog takes the parent activity as its context and stays up, not cancelable, until
		// a load callback or the offline check dismisses it.
		progesbar = new LemonProgressDialog(self.getParent());
		progesbar.show();
		progesbar.setCancelable(false);
		footerViewLoadMore = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_footer_loadmore, null, false);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.lsvNews);
		lsvNews = pullToRefreshView.getRefreshableView();
		btnLeftHeader.setVisibility(View.GONE);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pullToRefreshView.setLastUpdatedLabel(DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL));

				// Do work to refresh the list here: the list is reset on the UI thread, the wait
				// and the reload run in the thread.
				CURRENT_PAGE = 0;
				isLoadMoreable = true;
				isLoadingMore = false;
				if (listNewsInfo != null) {
					listNewsInfo.clear();
				}
				if (listNewsInfoOnePage != null) {
					listNewsInfoOnePage.clear();
				}
				if (newsAdapter != null) {
					newsAdapter.notifyDataSetChanged();
				}
				lsvNews.removeFooterView(footerViewLoadMore);
				// initData sleeps for two seconds, so it runs on its own thread to keep the UI
				// thread free during the wait.
				new Thread(new Runnable() {
					@Override
					public void run() {
						initData(false, false);
					}
				}).start();
			}
		});

		pullToRefreshView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				DebugLog.d(TAG, "On last item visible : isLoading : " + isLoadingMore + " Can loadmore : " + isLoadMoreable);
				isLoadMoreable = false;
				CURRENT_PAGE++;
				if (isLoadMoreable == true && isLoadingMore == false) {
					lsvNews.addFooterView(footerViewLoadMore);
					initData(false, true);
				} else {
					lsvNews.removeFooterView(footerViewLoadMore);
				}
			}
		});
	}

	/**
	 * Blocks the calling thread for 2000 ms, then queues a reload on the UI thread; an interrupt
	 * only cuts the wait short and the reload still happens.
	 */
	private void initData(boolean isRefresh, boolean isLoadMore) {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		notifyRefreshCompleted();
	}

	private void notifyRefreshCompleted() {
		// loadData touches views and starts a ModelManager request, so it is posted to the UI
		// thread instead of running on the worker.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadData();
			}
		});
	}

	/**
	 * Builds a new adapter around the current listNewsInfo each time, replacing any earlier one,
	 * and attaches the click handler that opens an item.
	 */
	protected void binData() {
		newsAdapter = new NewsAdapter(self, listNewsInfo);
		lsvNews.setAdapter(newsAdapter);
		lsvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				Bundle bundle = new Bundle();
				// The clicked position is shifted down by one before indexing the list, so
				// position 1 opens the first item.
				NewsInfo news = listNewsInfo.get(position - 1);
				bundle.putString("content", news.getHtmlContent());
				bundle.putString("title", news.getTitle());
				bundle.putString("date", news.getCreatedDate());
				// NewsDetailUrlActivity loads the "content" extra as a URL in its WebView.
				self.gotoActivityInGroup(self, NewsDetailUrlActivity.class, bundle);
			}
		});
	}

	/**
	 * Reads the whole CategoryNews.xml asset and decodes it with the platform default charset; on
	 * an IOException it returns the empty string.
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

	protected void loadData() {
		String link = "";
		String xml = "";
		ParseXmlUtil parsexml = new ParseXmlUtil();
		try {
			xml = readText(); // read from local xml file
			XmlDom d = new XmlDom(xml);
			// The first parsed home entry supplies both the header title and the feed address.
			List<XmlInfo> list = parsexml.getHome(d);
			lblTitleMain.setText(list.get(0).getTitle());
			link = list.get(0).getLink();
			// The fetch below reads the address from GlobalValue.URL; if parsing throws a
			// SAXException, the value stored earlier is used.
			GlobalValue.URL = link;
		} catch (SAXException e) {
			e.printStackTrace();
		}

		ModelManager manager = new ModelManager(self);
		manager.getListRssNews(new ModelManagerListener() {
			@Override
			public void onSuccess(Object object) {
				listNewsInfo = (ArrayList<NewsInfo>) object;
				progesbar.dismiss();
				progesbar.cancel();

				// With an empty result no adapter is bound and only a toast is shown.
				if (listNewsInfo.size() > 0) {
					binData();
				} else {
					Toast.makeText(self, "Error. The App does not regconize the RSS or ATOM format in this link !", Toast.LENGTH_SHORT).show();
				}
				// Both callbacks end the refresh animation and drop the footer, so a
				// pull-to-refresh does not stay spinning after success or failure.
				pullToRefreshView.onRefreshComplete();
				lsvNews.removeFooterView(footerViewLoadMore);
			}

			@Override
			public void onError() {

				progesbar.dismiss();
				progesbar.cancel();
				pullToRefreshView.onRefreshComplete();
				lsvNews.removeFooterView(footerViewLoadMore);
				Toast.makeText(self, "Error. The App does not regconize the RSS or ATOM format in this link !", Toast.LENGTH_SHORT).show();

			}
		}, GlobalValue.URL);
	}

	/**
	 * When there is no network, this closes the progress dialog and offers either the wireless
	 * settings screen or ending the process.
	 */
	public void checkNetWork() {
		if (NetworkUtil.checkNetworkAvailable(this) == false) {
			Toast.makeText(this, R.string.Errornetword, Toast.LENGTH_LONG).show();
			progesbar.dismiss();
			progesbar.cancel();
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.setting_network).setMessage(R.string.open)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
							startActivity(intent);
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// For the negative button whichButton is
							// DialogInterface.BUTTON_NEGATIVE, so the process exits with that
							// value as its status.
							System.exit(whichButton);
						}
					});
			AlertDialog alert = builder.create();
			// A system alert window shows above other windows, and the OS allows it only when the
			// matching permission is granted.
			alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			alert.show();
		}
	}
}
