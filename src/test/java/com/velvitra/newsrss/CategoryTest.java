/*
 * Checks the category tab. The list shows the bundled categories in asset order, with an image
 * only for entries that name one. A tap opens that category's feed screen inside the same tab
 * group.
 */
package com.velvitra.newsrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvitra.newsrss.activity.ViewListNewsActivity;
import com.velvitra.newsrss.tabbar.HomeTabActivity;

import org.junit.Test;

import sk.torsara.slovaknewsreader.R;

public class CategoryTest extends AppTestBase {

	@Test
	public void categoryTabListsTheAssetCategoriesAndOpensOne() {
		HomeTabActivity home = startHome();
		// Tab 1 is the category tab; tab 0, which is shown first, is the home feed.
		home.setCurrentTab(1);
		ListView list = (ListView) top(home).findViewById(R.id.lsvCategory);
		ListAdapter adapter = list.getAdapter();
		String[] names = { "Slovensko", "Zahraničie", "Ekonomika", "Šport", "Denník N" };
		// The third and fifth entries name no image, so their rows show no bitmap.
		boolean[] images = { true, true, false, true, false };
		assertEquals(names.length, adapter.getCount());
		for (int i = 0; i < names.length; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.lblCategoryName)).getText().toString());
			assertEquals(images[i], ((ImageView) row.findViewById(R.id.imgNews)).getDrawable() instanceof BitmapDrawable);
		}

		// The category list has no header row, so position 3 is the fourth entry.
		list.performItemClick(null, 3, 3);
		Activity news = top(home);
		assertTrue(news instanceof ViewListNewsActivity);
		assertEquals("Šport", news.getIntent().getStringExtra("title"));
		assertEquals("http://www.teraz.sk/rss/sport.rss", news.getIntent().getStringExtra("link"));
		assertEquals(news.getParent(), home.getCurrentActivity());
	}
}
