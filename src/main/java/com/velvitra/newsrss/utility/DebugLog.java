/*
 * Thin gate in front of android.util.Log for debug and error lines; the flag is read on every
 * call, before any message reaches Log.
 */
package com.velvitra.newsrss.utility;

import android.util.Log;

import com.velvitra.newsrss.config.GlobalValue;

/**
 * Logs only while GlobalValue.DEBUG_MODE is on.
 */
public class DebugLog {

	public static void d(String tag, String msg) {
		if (GlobalValue.DEBUG_MODE) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (GlobalValue.DEBUG_MODE) {
			Log.e(tag, msg);
		}
	}
}
