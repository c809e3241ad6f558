/*
 * Writes default settings on the first start, guarded by a stored flag, and starts loading an
 * interstitial ad only when PreferencesWrapper allows the current network. The ad gets an
 * AdCallback built with this activity; markAdReady is the static hook that sets adReady, which
 * onBackPressed checks. Each button starts another component: the service plus the home screen,
 * the picture chooser, or the settings.
 */
package com.garrirex.crackedscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qq.e.ads.InterstitialAd;

/**
 * Launcher screen. Writes the defaults on the first start, and opens the prank, the crack screen
 * chooser and the settings. Back shows the exit ad once it has been received.
 */
public final class MainActivity extends Activity implements View.OnClickListener {

	private InterstitialAd ad;
	/**
	 * Stays false when the network is not allowed, because then no ad is created, so back leaves
	 * at once.
	 */
	private boolean adReady = false;

	static void markAdReady(MainActivity activity) {
		activity.adReady = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.start).setOnClickListener(this);
		findViewById(R.id.screens).setOnClickListener(this);
		findViewById(R.id.settings).setOnClickListener(this);

		PreferencesWrapper prefs = new PreferencesWrapper(this);
		if (!prefs.hasAlreadySetup()) {
			prefs.writeDefaults();
			// The flag is written only after writeDefaults returns, so later starts keep values
			// the user has changed; MainActivityTest checks that a stored 20 survives a second
			// start.
			prefs.setBoolean("has_already_setup", true);
		}
		if (prefs.isNetworkAllowed()) {
			ad = new InterstitialAd(this);
			ad.setAdListener(new AdCallback(this));
			ad.loadAd();
		}
	}

	@Override
	public void onBackPressed() {
		if (adReady) {
			ad.show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			// The service is started before the home intent, so it is already running when the
			// launcher comes to the front.
			startService(new Intent(this, ScratchService.class));
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(home);
			break;
		case R.id.screens:
			startActivity(new Intent(this, ScreenManager.class));
			break;
		case R.id.settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		}
	}
}
