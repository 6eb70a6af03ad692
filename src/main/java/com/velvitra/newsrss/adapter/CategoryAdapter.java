/*
 * Binds CategoryInfo items to rows of row_item_category, showing each name and an image loaded
 * from the app's assets under GlobalValue.IMAGE_PATH. Rows are recycled through the package-level
 * ViewHolder stored as the view tag, so child views are looked up only when a row is first
 * inflated.
 */
package com.velvitra.newsrss.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.object.CategoryInfo;
import com.velvitra.newsrss.utility.AssetUtil;

import java.util.ArrayList;

import sk.torsara.slovaknewsreader.R;

public class CategoryAdapter extends BaseAdapter {

	private ArrayList<CategoryInfo> listCategoryInfo;
	/**
	 * Each adapter keeps the inflater of its own context.
	 */
	private LayoutInflater inflater = null;
	private Activity context;
	private String TAG = "CategoryAdapter";

	public CategoryAdapter(Activity context,
			ArrayList<CategoryInfo> listCategoryInfo) {
		this.context = context;
		this.listCategoryInfo = listCategoryInfo;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The list must be non-null. Its size is read on every call, so in-place changes appear after
	 * notifyDataSetChanged.
	 */
	public int getCount() {
		return listCategoryInfo.size();
	}

	/**
	 * Returns the position itself, not the CategoryInfo; callers read the item from their own
	 * list.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ViewHolder holder = null;

		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.row_item_category, null);

			holder.lblDesc = (TextView) v.findViewById(R.id.lblCategoryName);
			holder.imgMain = (ImageView) v.findViewById(R.id.imgNews);
			v.setTag(holder);
		}

		CategoryInfo info = listCategoryInfo.get(position);
		if (info != null) {
			holder = (ViewHolder) v.getTag();

			holder.lblDesc.setText(info.getName());

			if (info.getImage() != null) {
				Drawable drawable = AssetUtil.getDrawable(context,
						GlobalValue.IMAGE_PATH + info.getImage());
				// When no drawable is found, or getImage is null, imgMain is left untouched, so a
				// recycled row keeps the image it showed before.
				if (drawable != null)
					holder.imgMain.setImageDrawable(drawable);
			}
		} else {
			// A null entry leaves the row as it was, including any recycled content.
			Log.i(TAG, "Null Object !");
		}
		return v;
	}
}
