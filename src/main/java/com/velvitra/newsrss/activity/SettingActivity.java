/*
 * Settings screen for font size, rows per page and language, plus an about dialog. initUI loads
 * the stored values from GlobalValue.prefs into the controls, and each control's listener writes
 * its new value straight back to the preferences. A language choice also runs setLocale, which
 * changes the default locale and the resources of this activity and the tab host, then relabels
 * the tabs, the header and this page in place.
 */
package com.velvitra.newsrss.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvitra.newsrss.BaseActivity;
import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.dialog.DialogAbout;
import com.velvitra.newsrss.dialog.DialogSettingFont;
import com.velvitra.newsrss.tabbar.HomeTabActivity;
import com.velvitra.newsrss.utility.DebugLog;

import java.util.Locale;

import sk.torsara.slovaknewsreader.R;

public class SettingActivity extends BaseActivity {

	private TextView				lblAbout, lblAboutUs, lblDefaultFontSize, lblNumberNew, lblLanguage, lblCopyRight,
									lblSetting;

	private RelativeLayout	layoutAboutUs;

	/**
	 * Despite its prefix this is a TextView that opens DialogSettingFont when tapped.
	 */
	private TextView	spnFontSize;

	private Spinner					spnNumberRowPerPage, spnLanguage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated from the parent activity's inflater because this screen runs
		// inside the tab host.
		LayoutInflater inflater = LayoutInflater.from(getParent());
		View viewToLoad = inflater.inflate(R.layout.page_setting, null);
		setContentView(viewToLoad);
		initUI();
		initAdModLayout();
	}

	private void initUI() {
		initHeader();
		lblAbout = (TextView) findViewById(R.id.lblAbout);
		lblAboutUs = (TextView) findViewById(R.id.lblAboutUs);
		lblDefaultFontSize = (TextView) findViewById(R.id.lblDefaultFontSize);
		lblNumberNew = (TextView) findViewById(R.id.lblNumberNew);
		lblLanguage = (TextView) findViewById(R.id.lblLanguage);
		lblCopyRight = (TextView) findViewById(R.id.lblCopyRight);
		lblSetting = (TextView) findViewById(R.id.lblSetting);

		lblTitleMain.setText(R.string.about_and_setting);
		btnLeftHeader.setVisibility(View.GONE);

		layoutAboutUs = (RelativeLayout) findViewById(R.id.layoutAboutUs);
		layoutAboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DialogAbout dialog = new DialogAbout(self.getParent(), R.style.animation_dialog);
				dialog.show();
			}
		});

		spnFontSize = (TextView) findViewById(R.id.spnFontSize);
		spnNumberRowPerPage = (Spinner) findViewById(R.id.spnNumberRowPerPage);
		spnLanguage = (Spinner) findViewById(R.id.spnLanguage);
		spnFontSize.setText(GlobalValue.prefs.getFontSize() + "");
		// The language is stored as the spinner index in string form, for example "1" selects the
		// second entry.
		spnLanguage.setSelection(Integer.parseInt(GlobalValue.prefs.getLanguage()));
		@SuppressWarnings("rawtypes")
		ArrayAdapter myAdap = (ArrayAdapter) spnNumberRowPerPage.getAdapter();
		// The row-count spinner holds strings, so the stored int is turned into text to find it;
		// for example 20 becomes "20", and a value not in the list gives position -1.
		int spinnerPosition = myAdap.getPosition(GlobalValue.prefs.getNumberRowPerPage() + "");
		spnNumberRowPerPage.setSelection(spinnerPosition);

		spnFontSize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogSettingFont dialog = new DialogSettingFont(getParent(), new DialogSettingFont.onClickListner() {
					@Override
					public void onDoneClick(int number) {
						spnFontSize.setText(number + "");
						// The chosen size is saved at once, so the detail screen uses it the next
						// time it sets up its WebView.
						GlobalValue.prefs.setFontSize(number);
					}
				}, R.style.animation_dialog);
				dialog.show();
			}
		});

		spnLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				// The index is saved before mapping: 0 gives "en", 1 gives "fr", and any other
				// index gives "vi".
				GlobalValue.prefs.setLanguage(spnLanguage.getSelectedItemPosition() + "");
				if (position == 0) {
					setLocale("en");
				} else if (position == 1) {
					setLocale("fr");
				} else {
					setLocale("vi");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spnNumberRowPerPage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				GlobalValue.prefs.setNumberRowPerPage(Integer.parseInt(spnNumberRowPerPage.getSelectedItem().toString()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * Re-reads every label from resources so the new locale shows without recreating the activity.
	 */
	private void changeLanguage() {

		lblAbout.setText(R.string.about);
		lblAboutUs.setText(R.string.about_us);
		lblCopyRight.setText(R.string.copy_right);
		lblDefaultFontSize.setText(R.string.default_font_size);
		lblNumberNew.setText(R.string.number_new_in_page);
		lblLanguage.setText(R.string.language);
		lblTitleMain.setText(R.string.about_and_setting);
		lblSetting.setText(R.string.setting);

	}

	/**
	 * The resources must be updated before relabeling, because each setText call reads the string
	 * from the current configuration.
	 */
	private void setLocale(String code) {
		Locale locale = new Locale(code);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		onConfigurationChanged(config);
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		// The tab host keeps resources of its own, which the tab labels are read from.
		HomeTabActivity.getInstance().getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		DebugLog.d(TAG, "On config change : " + code + " new Locale : " + getResources().getConfiguration().locale);
		HomeTabActivity.getInstance().changeLanguage();
		initHeader();
		changeLanguage();

	}

}
