/*
 * Root of the Home tab: it stores itself as the static instance, which HomeTabActivity uses for
 * resets, and pushes HomeNewsActivity under the key "SearchActivity".
 */
package com.velvitra.newsrss.tabbar;

import android.content.Intent;
import android.os.Bundle;

import com.velvitra.newsrss.activity.HomeNewsActivity;

public class TabGroupHomeActivity extends TabGroupActivity {
	
	// Declare
	private static TabGroupHomeActivity instance;
	
	// Initial view
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		push("SearchActivity", new Intent(this, HomeNewsActivity.class));
	}

	public static TabGroupHomeActivity getInstance() {
		return instance;
	}
}
