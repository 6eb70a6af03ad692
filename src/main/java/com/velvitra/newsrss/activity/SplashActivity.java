/*
 * Shows the splash layout for 1000 ms and then opens HomeTabActivity. Before the delay starts it
 * clears the AndroidQuery bitmap cache and creates GlobalValue.prefs, which the settings and
 * detail screens read later.
 */
package com.velvitra.newsrss.activity;

import android.os.Bundle;
import android.os.Handler;

import com.androidquery.callback.BitmapAjaxCallback;
import com.velvitra.newsrss.BaseActivity;
import com.velvitra.newsrss.config.FSSharedPref;
import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.tabbar.HomeTabActivity;

import sk.torsara.slovaknewsreader.R;

public class SplashActivity extends BaseActivity {
	private static int	TIME_SHOW_SPLASH	= 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_splash);
		BitmapAjaxCallback.clearCache();

		// This must run before the tab screens start, since they read GlobalValue.prefs directly.
		GlobalValue.prefs = new FSSharedPref(self);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				SplashActivity.this.gotoActivity(self, HomeTabActivity.class);
				// Finishing the splash keeps the back key from returning to it.
				SplashActivity.this.finish();
			}
		}, TIME_SHOW_SPLASH);

	}

}
