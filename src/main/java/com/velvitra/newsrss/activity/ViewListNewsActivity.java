/*
 * Shows an RSS feed as a pull-to-refresh news list. The title and feed link arrive as intent
 * extras, ModelManager fetches the items for that link, and the result is wrapped in a NewsAdapter
 * whose rows open NewsDetailUrlActivity. A pull resets the paging state and empties the list. A
 * worker thread then waits two seconds before posting loadData back to the UI thread. Both load
 * callbacks dismiss the progress dialog, drop the load-more footer and end the refresh animation.
 */
package com.velvitra.newsrss.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.velvitra.newsrss.BaseActivity;
import com.velvitra.newsrss.adapter.NewsAdapter;
import com.velvitra.newsrss.modelmanager.ModelManager;
import com.velvitra.newsrss.modelmanager.ModelManagerListener;
import com.velvitra.newsrss.object.NewsInfo;
import com.velvitra.newsrss.utility.DebugLog;
import com.velvitra.newsrss.utility.LemonProgressDialog;
import com.velvitra.newsrss.widget.pulltorefreshlistview.PullToRefreshBase;
import com.velvitra.newsrss.widget.pulltorefreshlistview.PullToRefreshView;

import java.util.ArrayList;

import sk.torsara.slovaknewsreader.R;

public class ViewListNewsActivity extends BaseActivity {
	protected ListView lsvNews;
	protected ArrayList<NewsInfo> listNewsInfo;
	protected ArrayList<NewsInfo> listNewsInfoOnePage;
	protected NewsAdapter newsAdapter;
	private LemonProgressDialog progesbar;
	private View footerViewLoadMore;
	protected PullToRefreshView pullToRefreshView;
	private boolean isLoadMoreable = true;
	private boolean isLoadingMore = false;
	protected int CURRENT_PAGE = 0;
	private String link = "";
	private String title = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_list_news);
		// initUI must run before loadData, because it reads the title and link extras and creates
		// the progress dialog that the load callbacks dismiss.
		initUI();
		loadData();
		initAdModLayout();
		// loadData creates listNewsInfo when it is null, so this bind has a list to wrap; a
		// successful non-empty fetch binds again with the fetched items.
		binData();

		EasyTracker.getInstance(this).activityStart(this);
	}

	protected void initUI() {
		initHeader();
		// The starting intent must carry extras, since b is used without a check; a missing key
		// leaves title or link null.
		Bundle b = getIntent().getExtras();
		title = b.getString("title");
		link = b.getString("link");
		progesbar = new LemonProgressDialog(self.getParent());
		progesbar.show();
		// The dialog is not cancelable, so it stays up until the onSuccess or onError callback in
		// loadData cancels it.
		progesbar.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, because it is only ever attached to and detached from lsvNews
		// as a list footer.
		footerViewLoadMore = inflater.inflate(R.layout.layout_footer_loadmore, null, false);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.lsvNews);
		
		lsvNews = pullToRefreshView.getRefreshableView();

		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pullToRefreshView.setLastUpdatedLabel(DateUtils.formatDateTime(
						getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL));

				// Reset paging state and reload
				CURRENT_PAGE = 0;
				isLoadMoreable = true;
				isLoadingMore = false;

				// Clearing in place empties the same list that newsAdapter wraps, so
				// notifyDataSetChanged shows an empty list until the reload finishes.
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
				// initData sleeps, so it runs on a new thread to keep the UI thread free; it hands
				// the reload back through runOnUiThread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						initData(false, false);
					}
				}).start();
			}
		});

		pullToRefreshView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						DebugLog.d(TAG, "On last item visible : isLoading : " + isLoadingMore + " Can loadmore : " +  isLoadMoreable);

						isLoadMoreable = false;
						CURRENT_PAGE ++;
						if (isLoadMoreable && !isLoadingMore) {
							lsvNews.addFooterView(footerViewLoadMore);
							initData(false, true);
						}						
						else {
							lsvNews.removeFooterView(footerViewLoadMore);
						}						
					}
				});
	}

	/**
	 * Blocks the calling thread for two seconds, then posts loadData to the UI thread, where the
	 * views and adapter may be touched.
	 */
	private void initData(final boolean isRefresh, final boolean isLoadMore) {
		// Simulates a background job.
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		notifyRefreshCompleted();
	}

	private void notifyRefreshCompleted() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadData();
			}
		});
	}

	/**
	 * Each call builds a new ModelManager and requests the feed at link. The result comes back
	 * through the listener, whose two callbacks share the same cleanup of dialog, footer and
	 * refresh state.
	 */
	protected void loadData() {

		Log.v("", "zin=" + link);
		lblTitleMain.setText(title);

		if (listNewsInfo == null) {
			listNewsInfo = new ArrayList<NewsInfo>();
		}

		ModelManager modelManager = new ModelManager(self);
		modelManager.getListRssNews(new ModelManagerListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object object) {
				// The listener's object is cast to a news list and replaces listNewsInfo, so the
				// next binData wraps this new list rather than the old one.
				listNewsInfo = (ArrayList<NewsInfo>) object;
				progesbar.cancel();
				progesbar.dismiss();
				// An empty result is treated like an unrecognized feed: the previous adapter stays
				// in place and only a toast is shown.
				if (listNewsInfo.size() > 0) {
					binData();
				} else {
					Toast.makeText(self,
							"Error. The App does not regconize the RSS or ATOM format in this link !",
							Toast.LENGTH_SHORT).show();
				}
				lsvNews.removeFooterView(footerViewLoadMore);
				pullToRefreshView.onRefreshComplete();
			}

			@Override
			public void onError() {
				progesbar.cancel();
				progesbar.dismiss();
				lsvNews.removeFooterView(footerViewLoadMore);
				pullToRefreshView.onRefreshComplete();
				Toast.makeText(self,
						"Error. The App does not regconize the RSS or ATOM format in this link !",
						Toast.LENGTH_SHORT).show();
			}

		}, link);

	}

	protected void binData() {
		// A fresh adapter is built on each bind and holds the current listNewsInfo reference, so
		// later in-place changes to that list reach it through notifyDataSetChanged.
		newsAdapter = new NewsAdapter(self, listNewsInfo);
		lsvNews.setAdapter(newsAdapter);
		lsvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Bundle b = new Bundle();
				// The pull-to-refresh header occupies position 0
				NewsInfo newsInfo = listNewsInfo.get(position - 1);
				b.putString("content", newsInfo.getHtmlContent());
				b.putString("title", newsInfo.getTitle());
				b.putString("date", newsInfo.getCreatedDate());
				self.gotoActivityInGroup(self,
						NewsDetailUrlActivity.class, b);
			}
		});
	}
}
