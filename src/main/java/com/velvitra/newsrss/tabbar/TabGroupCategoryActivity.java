/*
 * Root of the Category tab: on creation it stores itself as the static instance and pushes the
 * category list as the first screen of its TabGroupActivity stack.
 */
package com.velvitra.newsrss.tabbar;

import android.content.Intent;
import android.os.Bundle;

import com.velvitra.newsrss.activity.ViewListCategoryActivity;

public class TabGroupCategoryActivity extends TabGroupActivity {
	public static TabGroupCategoryActivity instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		push("ViewListCategoryActivity", new Intent(this, ViewListCategoryActivity.class));
	}

	public static TabGroupCategoryActivity getInstance() {
		return instance;
	}
}
