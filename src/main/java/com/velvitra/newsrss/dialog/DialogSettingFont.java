/*
 * Lets the user pick a font size on a seek bar inside an untitled dialog. The bar starts at the
 * size stored in GlobalValue.prefs, and the sample label is resized live as the bar moves. Done
 * hands the bar's value to the listener and then closes the dialog. Cancel closes without calling
 * the listener, and the dialog itself writes nothing back to the preferences.
 */
package com.velvitra.newsrss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvitra.newsrss.config.GlobalValue;

import sk.torsara.slovaknewsreader.R;

/**
 * Picks the article font size with a seek bar; the sample text follows it and Done reports it.
 */
public class DialogSettingFont extends Dialog {

	/**
	 * Must not be null, because Done calls it without a check.
	 */
	private onClickListner	listener;
	private SeekBar			skbFont;
	private TextView		lblExample;
	private Button			btnDone, btnCancel;

	public interface onClickListner {
		public void onDoneClick(int number);
	}

	public DialogSettingFont(Context context, onClickListner listener, int theme) {
		super(context, theme);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_setting_font);
		initUI();
	}

	private void initUI() {
		skbFont = (SeekBar) findViewById(R.id.skbFont);
		lblExample = (TextView) findViewById(R.id.lblExample);
		btnDone = (Button) findViewById(R.id.btnDone);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		// The bar's value is used directly as the text size in scaled pixels, so a stored size of
		// 22 puts the bar at 22 and draws the sample at 22sp.
		skbFont.setProgress(GlobalValue.prefs.getFontSize());
		// Reads the value back from the bar rather than the preference, so the sample matches the
		// bar even when the SeekBar clamped the stored value to its range.
		lblExample.setTextSize(skbFont.getProgress());
		skbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				lblExample.setTextSize(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDoneClick(skbFont.getProgress());
				dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
