/*
 * Hosts the bottom tab bar with three tabs, each running its own tab-group activity. A static
 * instance lets other screens switch tabs, hide or show the bar and refresh the tab labels.
 * onCreate must build the tabs before it reads the TabHost, selects tab 0 and counts the tab
 * views. Tapping Home selects the tab and asks TabGroupHomeActivity to reset its child activities.
 */
package com.velvitra.newsrss.tabbar;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.velvitra.newsrss.utility.DebugLog;

import sk.torsara.slovaknewsreader.R;

public class HomeTabActivity extends TabActivity {
	private TabHost tabHost;
	private TextView lblNumberBadge;
	/**
	 * Updated on every tab change but only logged.
	 */
	private int selecttab = 0;
	/**
	 * Static and set only after the tabs are built; before that, changeLanguage loops zero times.
	 */
	private static int numberTab = 0;
	/**
	 * Points at the most recently created instance, or is null before the first onCreate.
	 */
	private static HomeTabActivity instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.page_home_tab);

		 // Must run before the TabHost is configured so that tab 0 exists when it is selected.
		 setTabs();

		// tab view
		 tabHost = getTabHost();
		 tabHost.setCurrentTab(0);
		 tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

		 @Override
		 public void onTabChanged(String tabId) {
			 selecttab = tabHost.getCurrentTab();

			 DebugLog.e("HomeActivity", "Tab changed .Current tab " + selecttab);
		 }

		 });

		 setNumberBadge(0);
		 // With the three tabs from setTabs this is 3, which bounds the loop in changeLanguage.
		 numberTab = this.getTabWidget().getChildCount();
		 // Replacing the first indicator's click listener overrides TabWidget's own tab-switch
		 // handling, so this listener selects the tab itself. It then resets the home group even
		 // when Home is already showing.
		 getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					setCurrentTab(0);
					if(TabGroupHomeActivity.getInstance() != null){
						TabGroupHomeActivity.getInstance().resetChildActivities();
					}
				}
		 });
	}
	
	public void changeLanguage(){
		for (int i = 0; i < numberTab; i++) {
			// Each indicator was inflated from tab_indicator, so it holds a TextView with id
			// title.
			TextView t = (TextView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.title);
			if(i == 0) t.setText(R.string.tabbar_home);
			else if(i == 1) t.setText(R.string.tabbar_category);
			else if(i == 2) t.setText(R.string.tabbar_about);
			else if(i == 3) t.setText(R.string.tabbar_about);
		}
	}
	
	public static HomeTabActivity getInstance(){
		return instance;
	}
	
	/**
	 * The order of these calls fixes the tab indexes 0, 1 and 2 that changeLanguage and
	 * setCurrentTab use.
	 */
	private void setTabs() {
		addTab(getString(R.string.tabbar_home), R.drawable.ic_tab_home, TabGroupHomeActivity.class, false);
		addTab(getString(R.string.tabbar_category), R.drawable.ic_tab_category, TabGroupCategoryActivity.class, false);
		addTab(getString(R.string.tabbar_about), R.drawable.ic_tab_about, TabGroupSettingActivity.class, false);
	}

	private void addTab(String label, int drawableId, Class<?> c, boolean isShowBadge) {
		TabHost tabHost = getTabHost();

		// Create an Intent to launch an Activity for the tab (to be reused)
		Intent intent = new Intent(this, c);

		// Initialize a TabSpec for each tab and add it to the TabHost
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + label);
		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		// Reassigned for every tab, so once setTabs finishes the field refers to the third tab's
		// badge.
		lblNumberBadge = (TextView) tabIndicator.findViewById(R.id.lblNumberBadge);
		// All three calls pass false, so each badge keeps the visibility set in the layout.
		if (isShowBadge) {
			lblNumberBadge.setVisibility(View.VISIBLE);
		}
		title.setText(label);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}
	
	public void setNumberBadge(int number) {
		View tabView = tabHost.getTabWidget().getChildTabViewAt(3);
		// the badge tab may not exist when fewer tabs are added
		if (tabView == null) {
			return;
		}
		TextView lblBadge = (TextView) tabView.findViewById(R.id.lblNumberBadge);
		// Zero hides the badge with INVISIBLE, which keeps its space. Any other value, negatives
		// included, is shown as text, so 5 becomes "5".
		if(number == 0){
			lblBadge.setVisibility(View.INVISIBLE);
		} else {
			lblBadge.setVisibility(View.VISIBLE);
			lblBadge.setText(number + "");
		}
	}
	
	public void hideTabBar(){
		// GONE also frees the bar's space in the layout, unlike INVISIBLE.
		tabHost.getTabWidget().setVisibility(View.GONE);
	}
	
	public void showTabBar(){
		tabHost.getTabWidget().setVisibility(View.VISIBLE);
	}
	
	public void setCurrentTab(int number) {
		tabHost.setCurrentTab(number);
	}
}
