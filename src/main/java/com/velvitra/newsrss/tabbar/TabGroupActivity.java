package com.velvitra.newsrss.tabbar;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * Hosts the screens of one tab as a stack: the top one is shown, and a screen that finishes gives
 * way to the one under it.
 */
public class TabGroupActivity extends ActivityGroup {

	/**
	 * Stack ids, bottom first; the last one is the screen on display.
	 */
	private ArrayList<String>	listId	= new ArrayList<String>();

	/**
	 * Starts the screen under the given id and shows its window on top of the stack.
	 */
	public void push(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent);
		// A null window leaves both the stack and the shown view unchanged.
		if (window != null) {
			listId.add(id);
			setContentView(window.getDecorView());
		}
	}

	/**
	 * A child that finishes is popped; when it was the last one, the group finishes too.
	 */
	@Override
	public void finishFromChild(Activity child) {
		// With one screen or none left there is nothing to fall back to, so the whole tab group
		// finishes.
		if (listId.size() < 2) {
			finish();
			return;
		}
		// Destroying with finish=true drops the activity record. The new top is then shown again.
		getLocalActivityManager().destroyActivity(listId.remove(listId.size() - 1), true);
		showTop();
	}

	/**
	 * Pops every screen above the first one and shows the first again.
	 */
	public void resetChildActivities() {
		LocalActivityManager manager = getLocalActivityManager();
		// Stops at one, keeping the tab's root screen.
		while (listId.size() > 1) {
			manager.destroyActivity(listId.remove(listId.size() - 1), true);
		}
		showTop();
	}

	/**
	 * Needs at least one pushed screen; an empty stack throws here.
	 */
	private void showTop() {
		LocalActivityManager manager = getLocalActivityManager();
		String id = listId.get(listId.size() - 1);
		// Passing the screen's own intent makes the manager bring back the running activity rather
		// than start a new one.
		Window window = manager.startActivity(id, manager.getActivity(id).getIntent());
		setContentView(window.getDecorView());
	}
}
