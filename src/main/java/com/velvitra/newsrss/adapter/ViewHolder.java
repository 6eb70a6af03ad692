/*
 * Caches a category row's views so CategoryAdapter can reuse them through the view tag.
 */
package com.velvitra.newsrss.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView lblDesc;
	TextView lblDate;
	ImageView imgMain;
}
