/*
 * Stand-in for Google Analytics' EasyTracker, which no registry here serves. Analytics is an
 * outside service that is not rebuilt: this only keeps the calls that the screens make, and sends
 * nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static EasyTracker instance;

	/**
	 * The context is ignored here, while the real EasyTracker uses it to load its tracking
	 * settings.
	 */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		// Nothing is reported: no analytics service is part of this build.
	}
}
