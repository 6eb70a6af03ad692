package com.velvitra.newsrss.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import sk.torsara.slovaknewsreader.R;

/**
 * Untitled dialog with a spinning progress bar, shown while a feed loads.
 */
public class LemonProgressDialog extends Dialog {

	public LemonProgressDialog(Context context) {
		super(context);
		// The title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_progress_dialog);
	}
}
