/*
 * Drives MainActivity under Robolectric: the first start writes defaults, the three buttons start
 * the expected service and activities, and back either shows the received ad or, with no network,
 * finishes at once. The network helper sets the active network that isNetworkAllowed sees before
 * the activity is created.
 */
package com.garrirex.crackedscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling runs the callback that InterstitialAd.loadAd posts to the main looper, so the ad
		// has been received before the test presses back.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void firstStartWritesDefaultsAndButtonsOpenTheirJobs() {
		MainActivity activity = start();
		PreferencesWrapper prefs = new PreferencesWrapper(activity);
		assertTrue(prefs.hasAlreadySetup());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("settings_shake_crack"));
		prefs.setString("settings_shake_crack", "20");
		// A second start must not write the defaults again, so the 20 set between the starts
		// survives.
		start();
		assertEquals(20, prefs.getInt("settings_shake_crack"));

		ShadowActivity shadow = shadowOf(activity);
		// getNextStartedService and getNextStartedActivity each take the oldest recorded intent,
		// so the asserts follow click order; the start button also records the home intent.
		activity.findViewById(R.id.start).performClick();
		assertEquals(ScratchService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
		assertTrue(shadow.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		activity.findViewById(R.id.screens).performClick();
		assertEquals(ScreenManager.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.settings).performClick();
		assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	private static void network(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	@Test
	public void backShowsTheReceivedAdAndClosingItFinishes() {
		network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		MainActivity activity = start();
		activity.onBackPressed();
		// The first back only shows the ad dialog.
		assertFalse(activity.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutNetworkLeavesAtOnce() {
		network(null);
		MainActivity activity = start();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
