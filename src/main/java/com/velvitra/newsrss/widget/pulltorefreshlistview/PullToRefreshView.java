/*
 * Concrete pull-to-refresh list built on a plain ListView; the base class supplies the header and
 * all of the touch handling.
 */
package com.velvitra.newsrss.widget.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView; its row at position 0 is the pull header.
 */
public class PullToRefreshView extends PullToRefreshBase<ListView> {

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs, View header) {
		ListView listView = new ListView(context);
		// Added as a non-selectable header, so adapter counts and positions include it: one feed
		// item gives a count of 2, with the item at position 1.
		listView.addHeaderView(header, null, false);
		return listView;
	}
}
