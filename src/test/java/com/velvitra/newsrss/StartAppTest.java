/*
 * Runs the splash screen and follows the intent it starts to the three-tab home screen.
 */
package com.velvitra.newsrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvitra.newsrss.activity.SplashActivity;
import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.tabbar.HomeTabActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app from its launcher screen, as the launcher does.
 */
public class StartAppTest extends AppTestBase {

	@Test
	public void splashOpensTheTabbedMainScreenAfterOneSecond() {
		// Cleared so the assertion below proves the splash screen itself loads the preferences.
		GlobalValue.prefs = null;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNotNull(GlobalValue.prefs);
		// Advancing the main looper clock by one second runs the splash's delayed step, which must
		// finish it and start the home screen.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
		// Home is built from the recorded intent, as the system would start it.
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, next).setup().get();
		assertEquals(3, home.getTabWidget().getTabCount());
	}
}
