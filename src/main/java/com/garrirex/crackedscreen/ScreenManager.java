/*
 * Loads the stored comma-separated list of picture resource ids into selectedScreens, which the
 * ScreenPagerAdapter built with this activity works on. The list is written back in the same
 * format on pause.
 */
package com.garrirex.crackedscreen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages through every crack picture with a toggle each. The selection is stored in
 * settings_show_cracked_screens when the screen is left.
 */
public final class ScreenManager extends Activity {

	/**
	 * Package-private and static; ScreenManagerTest indexes it by page position.
	 */
	static int[] screenImages = { R.drawable.crack0, R.drawable.crack1, R.drawable.crack2,
			R.drawable.crack3, R.drawable.crack4 };

	LayoutInflater inflater;
	ArrayList<String> selectedScreens;
	private PreferencesWrapper prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_manager);
		inflater = getLayoutInflater();
		prefs = new PreferencesWrapper(this);
		selectedScreens = new ArrayList<String>(Arrays.asList(prefs.getString("settings_show_cracked_screens").split(",")));
		((ViewPager) findViewById(R.id.pager)).setAdapter(new ScreenPagerAdapter(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving in onPause stores the selection each time the screen leaves the foreground, in
		// the comma format that ScratchService splits.
		prefs.setString("settings_show_cracked_screens", TextUtils.join(",", selectedScreens));
	}
}
