/*
 * Checks PreferencesWrapper's getters and its network rule. Getters answer only for keys that have
 * a default, and getInt falls back to the default when the stored text is not a number.
 * isNetworkAllowed depends on the active network's state, type and subtype and on one use_*_in
 * setting for each kind.
 */
package com.garrirex.crackedscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PreferencesWrapperTest {

	private Context context = RuntimeEnvironment.getApplication();
	private PreferencesWrapper prefs = new PreferencesWrapper(context);

	@Test
	public void gettersAnswerOnlyDefaultedKeysAndIntsFallBack() {
		prefs.setString("no_default", "x");
		prefs.setBoolean("no_default_flag", true);
		assertNull(prefs.getString("no_default"));
		assertNull(prefs.getBoolean("no_default_flag"));
		// Numbers are stored as text, so "abc" can be stored, and getInt then gives the default 5.
		prefs.setString("settings_auto_crack_time", "abc");
		assertEquals(5, prefs.getInt("settings_auto_crack_time"));
	}

	private boolean allowed(int type, int subtype, NetworkInfo.State state) {
		// The arguments are detailed state, type, subtype, availability and state; only type,
		// subtype and state vary here.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, subtype, true, state);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
		return prefs.isNetworkAllowed();
	}

	@Test
	public void networkIsAllowedByItsKindAndSettings() {
		NetworkInfo.State on = NetworkInfo.State.CONNECTED;
		int mobile = ConnectivityManager.TYPE_MOBILE;
		// With default settings, every connected kind tried here is allowed and a disconnected one
		// is not.
		assertTrue(allowed(ConnectivityManager.TYPE_WIFI, 0, on));
		assertFalse(allowed(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.DISCONNECTED));
		assertTrue(allowed(mobile, TelephonyManager.NETWORK_TYPE_LTE, on));
		assertTrue(allowed(mobile, TelephonyManager.NETWORK_TYPE_UNKNOWN, on));
		assertTrue(allowed(mobile, TelephonyManager.NETWORK_TYPE_EDGE, on));
		assertTrue(allowed(ConnectivityManager.TYPE_ETHERNET, 0, on));

		// Settings stay off for the rest of the test, so each step turns off one more kind. EDGE
		// is still allowed after use_gprs_in is off, so GPRS and EDGE have separate settings.
		prefs.setBoolean("use_wifi_in", false);
		assertFalse(allowed(ConnectivityManager.TYPE_WIFI, 0, on));
		prefs.setBoolean("use_3g_in", false);
		assertFalse(allowed(mobile, TelephonyManager.NETWORK_TYPE_LTE, on));
		prefs.setBoolean("use_gprs_in", false);
		assertFalse(allowed(mobile, TelephonyManager.NETWORK_TYPE_GPRS, on));
		assertTrue(allowed(mobile, TelephonyManager.NETWORK_TYPE_EDGE, on));
		prefs.setBoolean("use_edge_in", false);
		assertFalse(allowed(mobile, TelephonyManager.NETWORK_TYPE_EDGE, on));
		prefs.setBoolean("use_other_in", false);
		assertFalse(allowed(ConnectivityManager.TYPE_ETHERNET, 0, on));
	}
}
