/*
 * Root of the settings tab: on creation it pushes SettingActivity as its first screen and keeps no
 * static instance.
 */
package com.velvitra.newsrss.tabbar;

import android.content.Intent;
import android.os.Bundle;

import com.velvitra.newsrss.activity.SettingActivity;

public class TabGroupSettingActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		push("SettingActivity", new Intent(this, SettingActivity.class));
	}
}
