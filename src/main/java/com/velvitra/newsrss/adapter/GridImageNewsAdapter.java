/*
 * Binds NewsInfo items to grid cells of row_item_grid_image, setting the title and created date
 * and loading each item's image into imgMain through AQuery. Views are cached in
 * GridImageViewHolder on the view tag, and one AQuery made from the activity is recycled onto each
 * cell.
 */
package com.velvitra.newsrss.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.velvitra.newsrss.object.NewsInfo;

import java.util.ArrayList;

import sk.torsara.slovaknewsreader.R;

public class GridImageNewsAdapter extends BaseAdapter {

	private ArrayList<NewsInfo> listNewsInfo;
	private LayoutInflater inflater = null;
	private AQuery listaq;

	public GridImageNewsAdapter(Activity context,
			ArrayList<NewsInfo> listNewsInfo) {
		this.listNewsInfo = listNewsInfo;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listaq = new AQuery(context);
	}

	public int getCount() {
		return listNewsInfo.size();
	}

	/**
	 * Returns the position, not the NewsInfo.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		GridImageViewHolder holder = null;

		if (v == null) {
			holder = new GridImageViewHolder();
			v = inflater.inflate(R.layout.row_item_grid_image, null);

			holder.lblDesc = (TextView) v.findViewById(R.id.lblNewsTitle);
			holder.lblDate = (TextView) v.findViewById(R.id.lblNewsDate);
			holder.imgMain = (ImageView) v.findViewById(R.id.imgNews);
			v.setTag(holder);
		}

		// recycle points the shared AQuery at this cell's view, so the image call below targets
		// this cell without a new AQuery per row.
		AQuery aq = listaq.recycle(v);
		NewsInfo info = listNewsInfo.get(position);
		// A null entry leaves the cell showing whatever it held before.
		if (info != null) {
			holder = (GridImageViewHolder) v.getTag();

			holder.lblDesc.setText(info.getTitle());
			holder.lblDate.setText(info.getCreatedDate());

			aq.id(holder.imgMain).image(info.getImage());

		}
		return v;
	}

	class GridImageViewHolder {
		TextView lblDesc;
		TextView lblDate;
		ImageView imgMain;
	}
}
