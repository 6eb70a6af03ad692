/*
 * Base for the app's Robolectric tests. Before each test it starts an HTTP server on a free local
 * port and makes AQuery's shared HTTP client use that server as its proxy. The screens then
 * receive whatever the test stored in feeds under the full URL. Helpers build RSS bodies, start
 * the home screen, find the screen on top of a tab, send Back, and run the main looper until
 * asynchronous feed callbacks have arrived.
 */
package com.velvitra.newsrss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AbstractAjaxCallback;
import com.sun.net.httpserver.HttpServer;
import com.velvitra.newsrss.config.FSSharedPref;
import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.tabbar.HomeTabActivity;
import com.velvitra.newsrss.widget.pulltorefreshlistview.PullToRefreshView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sk.torsara.slovaknewsreader.R;

/**
 * Starts the app's tabbed screen with every feed URL served by a local server that answers what
 * the test puts in {@link #feeds} (404 for anything else).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final String				HOME_FEED	= "http://www.teraz.sk/rss/vsetky-spravy.rss";

	/**
	 * These are concurrent collections because the server answers on its own thread while the test
	 * thread writes and reads them. ConcurrentHashMap accepts no null values, so a test makes a
	 * feed missing by removing its key.
	 */
	protected final Map<String, String>	feeds		= new ConcurrentHashMap<String, String>();
	protected final List<String>		requested	= new CopyOnWriteArrayList<String>();
	private HttpServer					server;

	@Before
	public void startFeedServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Requests sent through a proxy carry the absolute URL on the request line, so this is
			// the full feed address the app asked for.
			String url = exchange.getRequestURI().toString();
			requested.add(url);
			String body = feeds.get(url);
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 sends no body, which goes with the 404 for an unknown URL.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager());
		client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
				new HttpHost("127.0.0.1", server.getAddress().getPort()));
		// Replaces the static client AQuery uses for its requests; each test's setup installs a
		// fresh client pointed at that test's server.
		ReflectionHelpers.setStaticField(AbstractAjaxCallback.class, "client", client);
	}

	@After
	public void stopFeedServer() {
		server.stop(0);
	}

	static String rss(String items) {
		// Declares the atom namespace so that items may use atom:updated.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\" xmlns:atom=\"http://www.w3.org/2005/Atom\">"
				+ "<channel><title>t</title>" + items + "</channel></rss>";
	}

	static String item(String title, String link, String extra) {
		// Every item gets the description "about " plus its title and the same fixed pubDate, and
		// the tests compare against both.
		return "<item><title>" + title + "</title><link>" + link + "</link><description>about " + title
				+ "</description><pubDate>Sat, 12 Dec 2026 09:00:00 GMT</pubDate>" + extra + "</item>";
	}

	/** The main screen as SplashActivity opens it, with the settings it creates. */
	protected HomeTabActivity startHome() {
		// Set before the activity is built so any screen that reads GlobalValue.prefs finds it;
		// setup then runs create, start and resume in turn.
		GlobalValue.prefs = new FSSharedPref(RuntimeEnvironment.getApplication());
		return Robolectric.buildActivity(HomeTabActivity.class).setup().get();
	}

	/** The list inside a feed screen's pull-to-refresh view. */
	static ListView newsList(Activity screen) {
		return ((PullToRefreshView) screen.findViewById(R.id.lsvNews)).getRefreshableView();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The screen on top of the current tab's stack. */
	protected static Activity top(HomeTabActivity home) {
		// The tab host's current activity is the tab's TabGroupActivity, and that group's own
		// current activity is the top screen of its stack.
		return ((ActivityGroup) home.getCurrentActivity()).getCurrentActivity();
	}

	/** The device Back key, as it reaches the screen. */
	protected static void back(Activity activity) {
		// Both down and up are sent so the key reaches handlers that act on either event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Runs the main looper until the condition holds (feeds come back on other threads). */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 seconds: each round sleeps 20 ms and then runs everything queued on
		// the main looper, where the feed callbacks are posted.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
