/*
 * Checks the tab host: the labels, icons and first screens of the three tabs, leaving a category's
 * news list by the header button and by the back key, and taking the home tab back to its first
 * screen. Screens pushed inside a tab are reached through the top-screen helper, so each assertion
 * looks at whatever that tab shows at that moment.
 */
package com.velvitra.newsrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvitra.newsrss.activity.HomeNewsActivity;
import com.velvitra.newsrss.activity.NewsDetailUrlActivity;
import com.velvitra.newsrss.activity.SettingActivity;
import com.velvitra.newsrss.activity.ViewListCategoryActivity;
import com.velvitra.newsrss.activity.ViewListNewsActivity;
import com.velvitra.newsrss.tabbar.HomeTabActivity;

import org.junit.Test;

import sk.torsara.slovaknewsreader.R;

public class TabsTest extends AppTestBase {

	private static Activity openFirstCategory(HomeTabActivity home) {
		home.setCurrentTab(1);
		ListView list = (ListView) top(home).findViewById(R.id.lsvCategory);
		// Clicking row 0 pushes that category's news list onto the category tab.
		list.performItemClick(null, 0, 0);
		return top(home);
	}

	@Test
	public void tabsShowTheirLabelsIconsAndFirstScreens() {
		HomeTabActivity home = startHome();
		String[] labels = { "Home", "Category", "About" };
		for (int i = 0; i < 3; i++) {
			View tab = home.getTabWidget().getChildTabViewAt(i);
			assertEquals(labels[i], ((TextView) tab.findViewById(R.id.title)).getText().toString());
			assertNotNull(((ImageView) tab.findViewById(R.id.icon)).getDrawable());
		}
		assertTrue(top(home) instanceof HomeNewsActivity);
		home.setCurrentTab(1);
		assertTrue(top(home) instanceof ViewListCategoryActivity);
		home.setCurrentTab(2);
		assertTrue(top(home) instanceof SettingActivity);
	}

	@Test
	public void headerBackAndBackKeyReturnToTheScreenUnderneath() {
		HomeTabActivity home = startHome();
		Activity pushed = openFirstCategory(home);
		assertTrue(pushed instanceof ViewListNewsActivity);
		View btnBack = pushed.findViewById(R.id.btnLeftHeader);
		assertEquals(View.VISIBLE, btnBack.getVisibility());
		btnBack.performClick();
		assertTrue(top(home) instanceof ViewListCategoryActivity);
		assertEquals("Category", ((TextView) top(home).findViewById(R.id.lblTitleHeader)).getText().toString());

		// The back key on a pushed screen pops it without finishing the tab host; pressed again on
		// the tab's first screen, it finishes the whole host.
		back(openFirstCategory(home));
		assertTrue(top(home) instanceof ViewListCategoryActivity);
		assertFalse(home.isFinishing());

		back(top(home));
		assertTrue(home.isFinishing());
	}

	@Test
	public void tappingHomeTabBringsBackItsFirstScreen() throws Exception {
		feeds.put(HOME_FEED, rss(item("Story", "http://a.sk/story", "")));
		HomeTabActivity home = startHome();
		Activity first = top(home);
		ListView list = newsList(first);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Position 1 is the single story's row; clicking it pushes the detail screen.
		list.performItemClick(null, 1, 1);
		assertTrue(top(home) instanceof NewsDetailUrlActivity);
		// Tapping the already selected home tab must show the same first-screen instance again,
		// not a new one.
		home.getTabWidget().getChildTabViewAt(0).performClick();
		assertSame(first, top(home));
	}
}
