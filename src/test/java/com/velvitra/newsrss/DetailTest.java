/*
 * Follows one feed item into its detail screen. The title and date appear, and the web view loads
 * the item's link at the stored font size. The page client toggles the progress bar and keeps
 * followed links inside the view. Back first walks the web history before it leaves the screen.
 */
package com.velvitra.newsrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.tabbar.HomeTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import sk.torsara.slovaknewsreader.R;

public class DetailTest extends AppTestBase {

	@Test
	public void tappedItemLoadsItsLinkAtTheStoredFontSizeAndBackWalksHistory() throws Exception {
		feeds.put(HOME_FEED, rss(item("Story", "http://a.sk/story", "")));
		HomeTabActivity home = startHome();
		// Stored after start-up but before the detail screen opens, so that screen reads it when
		// it is created.
		GlobalValue.prefs.setFontSize(22);
		Activity list = top(home);
		ListView lsv = newsList(list);
		// A count of 2 is the pull header plus the one item, which sits at position 1.
		waitUntil(() -> lsv.getAdapter() != null && lsv.getAdapter().getCount() == 2);
		lsv.performItemClick(null, 1, 1);

		Activity detail = top(home);
		View root = detail.getWindow().getDecorView();
		assertEquals("Story", text(root, R.id.lblNewsTitle));
		assertEquals("Sat, 12 Dec 2026 09:00:00 GMT", text(root, R.id.lblNewDate));
		WebView web = (WebView) detail.findViewById(R.id.webViewNewsDetail);
		ShadowWebView shadowWeb = shadowOf(web);
		assertEquals("http://a.sk/story", shadowWeb.getLastLoadedUrl());
		assertEquals(22, web.getSettings().getDefaultFontSize());

		WebViewClient client = shadowWeb.getWebViewClient();
		View progress = detail.findViewById(R.id.progerssBar);
		client.onPageFinished(web, "http://a.sk/story");
		assertEquals(View.GONE, progress.getVisibility());
		client.onPageStarted(web, "http://a.sk/next", null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.shouldOverrideUrlLoading(web, "http://a.sk/next");
		assertEquals("http://a.sk/next", shadowWeb.getLastLoadedUrl());

		shadowWeb.setCanGoBack(true);
		// While the web view has history, Back stays on the detail screen; without history the
		// screen finishes and the tab group shows the list again.
		back(detail);
		assertSame(detail, top(home));
		shadowWeb.setCanGoBack(false);
		back(detail);
		assertSame(list, top(home));
	}
}
