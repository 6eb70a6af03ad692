/*
 * Drives pull-to-refresh on a news list with synthetic touch gestures: a short drag must do
 * nothing, while a long one must show the loading header, fetch the feed again and replace the
 * rows. The shared helper first waits for the first load, then swaps the feed body served for the
 * URL between the two pulls so the reload can be seen. The same helper runs for the home tab and
 * for a category's list.
 */
package com.velvitra.newsrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvitra.newsrss.tabbar.HomeTabActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import sk.torsara.slovaknewsreader.R;

public class RefreshTest extends AppTestBase {

	/** Drags the list down from its top by the given distance and lets go. */
	private static void pull(ListView list, float distance) {
		// All three events share one down time, with the move and the up 50 ms apart, so with
		// distance 40 the finger goes from y 10 to y 50 and is lifted there.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 10 + distance, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
	}

	/** Loads url with one item, pulls to refresh, and sees the other item after the reload. */
	private void refreshShowsTheNewFeed(Activity screen, String url) throws Exception {
		ListView list = newsList(screen);
		// A one-item feed is expected to give two adapter rows, with the item at position 1, as
		// the getView(1) check further down relies on.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		TextView updated = (TextView) list.findViewById(R.id.pull_to_refresh_updated_at);
		int before = requested.size();
		// Notifications may be added from whichever thread changes the adapter while the test
		// thread reads the list, so a copy-on-write list is used; every recorded thread must be
		// the main looper's.
		List<Thread> notifiedOn = new CopyOnWriteArrayList<Thread>();
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifiedOn.add(Thread.currentThread());
			}
		});

		// A 40-pixel drag must stay below the refresh threshold: no new request, a hidden
		// timestamp and the idle label.
		pull(list, 40);
		assertEquals(before, requested.size());
		assertEquals(View.GONE, updated.getVisibility());
		assertEquals("Pull to refresh…", text(list, R.id.pull_to_refresh_text));

		// The body is changed before the long pull, so only a real reload can bring the title
		// Second into row 1.
		feeds.put(url, rss(item("Second", "http://a.sk/2", "")));
		pull(list, 400);
		assertEquals(View.VISIBLE, updated.getVisibility());
		assertFalse(updated.getText().toString().isEmpty());
		assertEquals("Loading…", text(list, R.id.pull_to_refresh_text));
		waitUntil(() -> list.getAdapter().getCount() == 2 && requested.size() > before
				&& text(list.getAdapter().getView(1, null, list), R.id.lblTitle).equals("Second"));
		assertEquals("Pull to refresh…", text(list, R.id.pull_to_refresh_text));
		// The list must not be empty, or the loop below would pass without checking any thread.
		assertFalse(notifiedOn.isEmpty());
		for (Thread thread : notifiedOn) {
			assertEquals(Looper.getMainLooper().getThread(), thread);
		}
	}

	@Test
	public void pullRefreshesTheHomeFeed() throws Exception {
		feeds.put(HOME_FEED, rss(item("First", "http://a.sk/1", "")));
		refreshShowsTheNewFeed(top(startHome()), HOME_FEED);
	}

	@Test
	public void pullRefreshesACategoryFeed() throws Exception {
		String url = "http://www.teraz.sk/rss/slovensko.rss";
		feeds.put(url, rss(item("First", "http://a.sk/1", "")));
		HomeTabActivity home = startHome();
		home.setCurrentTab(1);
		((ListView) top(home).findViewById(R.id.lsvCategory)).performItemClick(null, 0, 0);
		refreshShowsTheNewFeed(top(home), url);
	}
}
