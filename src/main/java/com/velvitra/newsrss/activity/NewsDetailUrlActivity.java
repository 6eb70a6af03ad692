/*
 * Shows one news item in a WebView with its title and date above it. The item arrives in the
 * intent extras "title", "content" and "date", where "content" is loaded as a URL. A WebViewClient
 * keeps followed links inside the same WebView and toggles a progress bar while each page loads,
 * and the back key steps through the WebView history before leaving the screen.
 */
package com.velvitra.newsrss.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.velvitra.newsrss.BaseActivity;
import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.object.NewsInfo;

import sk.torsara.slovaknewsreader.R;

public class NewsDetailUrlActivity extends BaseActivity {

	private String							title, date, content;
	private TextView						lblNewsTitle, lblNewsDate;
	public static NewsInfo					newsInfo;

	private ProgressBar			progessbar;
	public static final FrameLayout.LayoutParams	ZOOM_PARAMS	= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
															FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

	private WebView							webViewNewSContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_news_detail);
		initAdModLayout();
		initUI();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		this.initHeader();
		lblNewsDate = (TextView) findViewById(R.id.lblNewDate);
		lblNewsTitle = (TextView) findViewById(R.id.lblNewsTitle);
		lblNewsTitle.setSelected(true);
		progessbar = (ProgressBar) findViewById(R.id.progerssBar);
		// The activity must be started with extras that hold these three keys, as HomeNewsActivity
		// supplies them.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		content = bundle.getString("content");
		date = bundle.getString("date");
		webViewNewSContent = (WebView) findViewById(R.id.webViewNewsDetail);

		WebSettings webSettings = webViewNewSContent.getSettings();
		lblNewsTitle.setText(title);
		lblNewsDate.setText(date);
		webViewNewSContent.setWebViewClient(new LemonWebViewClient());
		// The content extra holds an address, not HTML markup, so it goes to loadUrl.
		webViewNewSContent.loadUrl(content);

		webViewNewSContent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning false leaves every touch to the WebView, so its scrolling and zooming
				// still work.
				return false;
			}
		});

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// The font size comes from the shared preferences that SettingActivity writes through its
		// font dialog.
		webSettings.setDefaultFontSize(GlobalValue.prefs.getFontSize());

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);

		// With LOAD_NO_CACHE each page is fetched from the network instead of from the WebView
		// cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		setContentView(R.layout.page_news_detail);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history, and only when it is empty does the default
		// handling close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewNewSContent.canGoBack()) {
			webViewNewSContent.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class LemonWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			webViewNewSContent.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			webViewNewSContent.setVisibility(View.VISIBLE);
			progessbar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			webViewNewSContent.setVisibility(View.VISIBLE);
			progessbar.setVisibility(View.GONE);
		}

	}

}
