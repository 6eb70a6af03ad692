/*
 * Binds NewsInfo items to rows of row_item_news and picks a layout for each item. Video items show
 * their image in btnPlayVideo, along with the type icon and a three-line title. Other items
 * without an image show description text under a two-line title; other items with an image show
 * the image row under a three-line title. Views are cached in the nested ViewHolder on the row
 * tag, and one AQuery is recycled onto each row to load the images.
 */
package com.velvitra.newsrss.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.velvitra.newsrss.define.EnumsDefine;
import com.velvitra.newsrss.object.NewsInfo;

import java.util.ArrayList;

import sk.torsara.slovaknewsreader.R;

public class NewsAdapter extends BaseAdapter {

	private ArrayList<NewsInfo> listNewsInfo;
	/**
	 * Each adapter keeps the inflater of its own context.
	 */
	private LayoutInflater inflater = null;
	private String TAG = "NewsAdapter";
	private AQuery listAq;

	public NewsAdapter(Activity context, ArrayList<NewsInfo> listNewsInfo) {
		this.listNewsInfo = listNewsInfo;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listAq = new AQuery(context);
	}

	/**
	 * Builds the same state as the two-argument constructor; isVideo does not affect it.
	 */
	public NewsAdapter(Activity context, ArrayList<NewsInfo> listNewsInfo,
			boolean isVideo) {
		this.listNewsInfo = listNewsInfo;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listAq = new AQuery(context);

	}

	public int getCount() {
		return listNewsInfo.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		// ViewHolder here resolves to the nested NewsAdapter.ViewHolder, which shadows the
		// package-level class of the same name.
		ViewHolder holder = null;

		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.row_item_news, null);

			holder.lblTitle = (TextView) v.findViewById(R.id.lblTitle);
			holder.lblDescription = (TextView) v
					.findViewById(R.id.lblDescription);
			holder.lblDate = (TextView) v.findViewById(R.id.lblDateTime);
			holder.imgNewsType = (ImageView) v.findViewById(R.id.imgNewsType);
			holder.imgNews = (ImageView) v.findViewById(R.id.imgNews);
			holder.btnPlayVideo = (ImageView) v.findViewById(R.id.btnPlayVideo);
			holder.layout_ImageRow = (RelativeLayout) v
					.findViewById(R.id.layout_ImageRow);

			v.setTag(holder);
		}

		AQuery aq = listAq.recycle(v);
		NewsInfo info = listNewsInfo.get(position);
		if (info != null) {
			holder = (ViewHolder) v.getTag();

			holder.lblTitle.setText(info.getTitle());
			holder.lblDate.setText(info.getCreatedDate());

			// getNewsType must be non-null, and the match against EnumsDefine.NEWS_TYPE.VIDEO
			// ignores case. This branch never sets layout_ImageRow, so a recycled row keeps the
			// visibility that the previous item gave it.
			if (info.getNewsType().equalsIgnoreCase(EnumsDefine.NEWS_TYPE.VIDEO)) {
				holder.btnPlayVideo.setVisibility(View.VISIBLE);
				holder.imgNews.setVisibility(View.GONE);
				holder.lblTitle.setTextSize(15);
				holder.lblTitle.setLines(3);
				aq.id(holder.btnPlayVideo).image(info.getImage());
				holder.lblDescription.setVisibility(View.GONE);
				holder.imgNewsType.setVisibility(View.VISIBLE);
			} else{
				holder.imgNewsType.setVisibility(View.GONE);
				holder.imgNews.setVisibility(View.GONE);
				
				// String.valueOf turns a null image into the text "null", so only an actual empty
				// string takes this description branch; a null image goes to the image branch.
				if(String.valueOf(info.getImage()).equalsIgnoreCase("")){
					holder.layout_ImageRow.setVisibility(View.GONE);
					holder.lblDescription.setVisibility(View.VISIBLE);
					holder.lblDescription.setText(info.getDescription());
					holder.lblTitle.setTextSize(15);
					holder.lblTitle.setLines(2);
				}else{
					holder.layout_ImageRow.setVisibility(View.VISIBLE);
					holder.lblTitle.setTextSize(15);
					holder.lblTitle.setLines(3);
					holder.lblDescription.setVisibility(View.GONE);
					// Non-video images also load into btnPlayVideo, as in the video branch, while
					// imgNews stays hidden in both branches.
					aq.id(holder.btnPlayVideo).image(info.getImage());
				}
			}
		} else {
			// A null entry leaves the recycled row unchanged.
			Log.i(TAG, "Null Object !");
		}
		return v;
	}

	public class ViewHolder {
		TextView lblTitle;
		TextView lblDescription;
		ImageView imgNews;
		TextView lblDate;
		ImageView imgNewsType;
		TextView lblExtension;
		LinearLayout layoutExtension;
		ImageView btnPlayVideo; 
		RelativeLayout layout_ImageRow;
	}
}
