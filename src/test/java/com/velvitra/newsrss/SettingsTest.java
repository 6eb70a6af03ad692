/*
 * Checks the settings tab: the font-size dialog previews a size and stores it only on Done, the
 * rows-per-page and language spinners write preferences that later screens read back, and the
 * about dialog opens the home page through a browser intent. Each test reaches the settings screen
 * by switching the tab host to its third tab.
 */
package com.velvitra.newsrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.dialog.DialogAbout;
import com.velvitra.newsrss.dialog.DialogSettingFont;
import com.velvitra.newsrss.tabbar.HomeTabActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sk.torsara.slovaknewsreader.R;

public class SettingsTest extends AppTestBase {

	/**
	 * Captured when the test instance is built, before any language is chosen, so the default can
	 * be put back after each test.
	 */
	private final Locale	defaultLocale	= Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(defaultLocale);
	}

	private Activity openSettings(HomeTabActivity home) {
		home.setCurrentTab(2);
		return top(home);
	}

	private static String label(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// The main looper is idled so the spinner's selection listener runs before the test reads
		// preferences or labels.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fontDialogStartsAtTheStoredSizeDoneStoresItCancelDoesNot() {
		Activity settings = openSettings(startHome());
		settings.findViewById(R.id.spnFontSize).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogSettingFont);
		SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.skbFont);
		// 15 is the stored size on a fresh start; moving the bar to 25 must resize the example
		// text to 25 sp, which in pixels is 25 times scaledDensity.
		assertEquals(15, seekBar.getProgress());
		seekBar.setProgress(25);
		TextView example = (TextView) dialog.findViewById(R.id.lblExample);
		assertEquals(25 * settings.getResources().getDisplayMetrics().scaledDensity, example.getTextSize(), 0.01);
		dialog.findViewById(R.id.btnDone).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("25", label(settings, R.id.spnFontSize));
		assertEquals(25, GlobalValue.prefs.getFontSize());

		// The dialog reopens at the stored 25; moving to 30 and pressing Cancel must leave both
		// the label and the preference at 25.
		settings.findViewById(R.id.spnFontSize).performClick();
		dialog = ShadowDialog.getLatestDialog();
		seekBar = (SeekBar) dialog.findViewById(R.id.skbFont);
		assertEquals(25, seekBar.getProgress());
		seekBar.setProgress(30);
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("25", label(settings, R.id.spnFontSize));
		assertEquals(25, GlobalValue.prefs.getFontSize());
	}

	@Test
	public void rowsPerPageIsStoredAndSelectedAgain() {
		// Position 2 of the rows spinner stores 20; a second home screen built afterwards must
		// select the string "20" from that stored value.
		select(openSettings(startHome()), R.id.spnNumberRowPerPage, 2);
		assertEquals(20, GlobalValue.prefs.getNumberRowPerPage());
		Spinner again = (Spinner) openSettings(startHome()).findViewById(R.id.spnNumberRowPerPage);
		assertEquals("20", again.getSelectedItem());
	}

	@Test
	public void languageRelabelsThisScreenAndTheTabs() {
		HomeTabActivity home = startHome();
		Activity settings = openSettings(home);
		// Each row holds the spinner position, which is also the stored language value, then the
		// expected settings title, language label and the titles of tabs 0 and 2; English comes
		// last, so the test ends on position 0.
		String[][] expected = { { "1", "Réglages", "Langue", "Accueil", "À propos" },
				{ "2", "Cài đặt", "Ngôn ngữ", "Trang chủ", "Giới thiệu" }, { "0", "Settings", "Language", "Home", "About" } };
		for (String[] language : expected) {
			select(settings, R.id.spnLanguage, Integer.parseInt(language[0]));
			assertEquals(language[0], GlobalValue.prefs.getLanguage());
			assertEquals(language[1], label(settings, R.id.lblSetting));
			assertEquals(language[2], label(settings, R.id.lblLanguage));
			assertEquals(language[3], ((TextView) home.getTabWidget().getChildTabViewAt(0).findViewById(R.id.title)).getText());
			assertEquals(language[4], ((TextView) home.getTabWidget().getChildTabViewAt(2).findViewById(R.id.title)).getText());
		}
	}

	@Test
	public void aboutDialogOpensTheHomePageAndCloses() {
		Activity settings = openSettings(startHome());
		settings.findViewById(R.id.layoutAboutUs).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogAbout);
		dialog.findViewById(R.id.lblHomePage).performClick();
		// Robolectric records the started intent on the application instead of launching a
		// browser.
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com", browser.getDataString());
		dialog.findViewById(R.id.btnDone).performClick();
		assertFalse(dialog.isShowing());
	}
}
