/*
 * Covers the feed screens end to end, and the feed parser on its own. Home and category feeds fill
 * the list and open items. An unreadable feed, an empty feed and a missing network each produce
 * their message. The grid adapter binds a parsed item, and the parser's choice of date, image and
 * type is checked item by item. Feeds come from the local server of AppTestBase, keyed by full
 * URL.
 */
package com.velvitra.newsrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.androidquery.util.XmlDom;
import com.velvitra.newsrss.activity.NewsDetailUrlActivity;
import com.velvitra.newsrss.adapter.GridImageNewsAdapter;
import com.velvitra.newsrss.define.EnumsDefine;
import com.velvitra.newsrss.object.NewsInfo;
import com.velvitra.newsrss.tabbar.HomeTabActivity;
import com.velvitra.newsrss.utility.ParseXmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sk.torsara.slovaknewsreader.R;

public class FeedTest extends AppTestBase {

	/**
	 * Toast text the app shows when a feed yields no items or no readable XML; tests wait for
	 * exactly this text.
	 */
	static final String	FORMAT_ERROR	= "Error. The App does not regconize the RSS or ATOM format in this link !";
	/**
	 * An enclosure with an image type gives an IMAGE item, and one with a video type gives a VIDEO
	 * item.
	 */
	static final String	IMAGE			= "<enclosure url=\"http://img.example.com/a.jpg\" type=\"image/jpeg\"/>";
	static final String	VIDEO			= "<enclosure url=\"http://img.example.com/v.jpg\" type=\"video/mp4\"/>";

	@Test
	public void homeTabListsTheHomeFeedAndOpensAnItem() throws Exception {
		feeds.put(HOME_FEED, rss(item("Text", "http://a.sk/1", "") + item("Picture", "http://a.sk/2", IMAGE)
				+ item("Clip", "http://a.sk/3", VIDEO)));
		HomeTabActivity home = startHome();
		Activity screen = top(home);
		ListView list = newsList(screen);
		// A count of 4 is the pull header plus three items, so the items sit at positions 1 to 3.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		// The first request the home screen sends is for the home feed URL.
		assertEquals(HOME_FEED, requested.get(0));
		assertEquals("Najnovšie správy", text(screen.getWindow().getDecorView(), R.id.lblTitleHeader));

		ListAdapter adapter = list.getAdapter();
		View text = adapter.getView(1, null, list), picture = adapter.getView(2, null, list), clip = adapter.getView(3, null, list);
		assertEquals("Text", text(text, R.id.lblTitle));
		assertEquals("Sat, 12 Dec 2026 09:00:00 GMT", text(text, R.id.lblDateTime));
		assertEquals("about Text", text(text, R.id.lblDescription));
		// Rows differ by type: a text item hides the image row, an image item shows it and hides
		// the description, and only the video item shows the type icon.
		assertEquals(View.GONE, text.findViewById(R.id.layout_ImageRow).getVisibility());
		assertEquals(View.VISIBLE, picture.findViewById(R.id.layout_ImageRow).getVisibility());
		assertEquals(View.GONE, picture.findViewById(R.id.lblDescription).getVisibility());
		assertEquals(View.VISIBLE, clip.findViewById(R.id.imgNewsType).getVisibility());
		assertEquals(View.GONE, text.findViewById(R.id.imgNewsType).getVisibility());

		// Position 2 is the second item; its link reaches the detail screen as the content extra.
		list.performItemClick(null, 2, 2);
		Activity detail = top(home);
		assertTrue(detail instanceof NewsDetailUrlActivity);
		assertEquals("http://a.sk/2", detail.getIntent().getStringExtra("content"));
		assertEquals("Picture", detail.getIntent().getStringExtra("title"));
	}

	@Test
	public void categoryFeedListsItsItemsUnderItsTitle() throws Exception {
		feeds.put("http://www.teraz.sk/rss/ekonomika.rss", rss(item("Rates", "http://a.sk/r", "")));
		HomeTabActivity home = startHome();
		// On the category tab, position 2 is the third entry, whose feed URL is the one stored
		// above.
		home.setCurrentTab(1);
		((ListView) top(home).findViewById(R.id.lsvCategory)).performItemClick(null, 2, 2);
		Activity screen = top(home);
		ListView list = newsList(screen);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("Ekonomika", text(screen.getWindow().getDecorView(), R.id.lblTitleHeader));
		assertEquals("Rates", text(list.getAdapter().getView(1, null, list), R.id.lblTitle));
	}

	@Test
	public void emptyFeedPageThatIsNoFeedAndMissingServerEachGiveTheFormatToast() throws Exception {
		// Three failures: a valid feed with no items, an HTML page that is not well-formed XML,
		// and no stored body, which the server answers with 404.
		String[] bodies = { rss(""), "<html><body><p>not a feed<br></body></html>", null };
		for (String body : bodies) {
			ShadowToast.reset();
			if (body != null) {
				feeds.put(HOME_FEED, body);
			} else {
				feeds.remove(HOME_FEED);
			}
			// Each case starts a fresh home screen; feeds is read when the request arrives, so the
			// change above applies to it.
			startHome();
			waitUntil(() -> FORMAT_ERROR.equals(ShadowToast.getTextOfLatestToast()));
			// Once the failure is reported, the latest dialog shown is no longer showing.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void noNetworkShowsTheToastAndTheSettingsDialog() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app's connectivity check fail.
		shadowOf(manager).setActiveNetworkInfo(null);
		startHome();
		assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.Errornetword)));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		// Besides the toast, an alert titled for network settings is left open.
		assertEquals("Network settings", shadowOf(alert).getTitle().toString());
	}

	@Test
	public void gridAdapterBindsTitleDateAndImage() throws Exception {
		// Parses a body directly, without the server, to give the adapter one image item.
		List<NewsInfo> items = new ParseXmlUtil().getListNews(new XmlDom(rss(item("Photo", "http://a.sk/p", IMAGE))));
		Activity screen = top(startHome());
		ListView parent = newsList(screen);
		// The screen serves only as the context, and its list only as the parent view.
		View cell = new GridImageNewsAdapter(screen, new ArrayList<NewsInfo>(items)).getView(0, null, parent);
		assertEquals("Photo", text(cell, R.id.lblNewsTitle));
		assertEquals("Sat, 12 Dec 2026 09:00:00 GMT", text(cell, R.id.lblNewsDate));
		// The image URL is checked through the tag AQuery stores under TAG_URL on the image view,
		// not through a loaded bitmap.
		assertEquals("http://img.example.com/a.jpg", cell.findViewById(R.id.imgNews).getTag(AQuery.TAG_URL));
	}

	@Test
	public void feedParseTakesDatesEnclosuresAndTypes() throws Exception {
		// Item A has no pubDate, description or enclosure, so it exercises every fallback: a date
		// from atom:updated, an empty image, a null description and the NORMAL type.
		String xml = rss("<item><title>A</title><link>http://a.sk/a</link><atom:updated>2026-12-12T09:00:00Z</atom:updated></item>"
				+ item("B", "http://a.sk/b", IMAGE) + item("C", "http://a.sk/c", VIDEO));
		List<NewsInfo> list = new ParseXmlUtil().getListNews(new XmlDom(xml));
		assertEquals(3, list.size());
		assertEquals("2026-12-12T09:00:00Z", list.get(0).getCreatedDate());
		assertEquals("", list.get(0).getImage());
		assertNull(list.get(0).getDescription());
		assertEquals(EnumsDefine.NEWS_TYPE.NORMAL, list.get(0).getNewsType());
		assertEquals("Sat, 12 Dec 2026 09:00:00 GMT", list.get(1).getCreatedDate());
		assertEquals("http://img.example.com/a.jpg", list.get(1).getImage());
		assertEquals(EnumsDefine.NEWS_TYPE.IMAGE, list.get(1).getNewsType());
		// The item's link is stored as its htmlContent.
		assertEquals("http://a.sk/c", list.get(2).getHtmlContent());
		assertEquals(EnumsDefine.NEWS_TYPE.VIDEO, list.get(2).getNewsType());
	}
}
