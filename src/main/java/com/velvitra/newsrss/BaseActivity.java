package com.velvitra.newsrss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvitra.newsrss.tabbar.TabGroupActivity;

import sk.torsara.slovaknewsreader.R;

/**
 * Base of every screen: the shared header of layout_header and the moves between screens.
 */
public class BaseActivity extends Activity {

	protected BaseActivity	self;
	protected String		TAG;
	protected Button		btnLeftHeader;
	protected TextView		lblTitleMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so anonymous listeners in subclasses can reach the activity without a qualified
		// this.
		self = this;
		// Simple name of the runtime subclass, so each screen logs under its own name.
		TAG = getClass().getSimpleName();
	}

	/**
	 * Looks up the header views; the Back button returns to the previous screen of the tab.
	 */
	protected void initHeader() {
		btnLeftHeader = (Button) findViewById(R.id.btnLeftHeader);
		lblTitleMain = (TextView) findViewById(R.id.lblTitleHeader);
		// Under a TabGroupActivity, finish() of a child reaches the group's finishFromChild, which
		// pops this screen and shows the one below.
		btnLeftHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * No ad SDK is part of this build: ads are an outside service that is not rebuilt here, so no
	 * banner is placed.
	 */
	protected void initAdModLayout() {
	}

	public void gotoActivity(Context context, Class<?> cla) {
		startActivity(new Intent(context, cla));
	}

	/**
	 * Pushes the screen into the tab group that hosts this one, so it stays under the tab bar.
	 */
	public void gotoActivityInGroup(Activity context, Class<?> cla, Bundle bundle) {
		// Precondition: this screen must be hosted by a TabGroupActivity, or the cast of
		// getParent() fails. The class's simple name becomes the stack id.
		Intent intent = new Intent(context, cla);
		intent.putExtras(bundle);
		((TabGroupActivity) getParent()).push(cla.getSimpleName(), intent);
	}
}
