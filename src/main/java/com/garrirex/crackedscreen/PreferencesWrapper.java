/*
 * Wraps the default shared preferences with one default map per type. Reads fall back to the map
 * value when nothing is stored, and keys absent from a map read as null. writeDefaults copies all
 * three maps into storage, committing one key at a time. isNetworkAllowed combines the network
 * toggles with the active connection to decide whether traffic is permitted.
 */
package com.garrirex.crackedscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

public final class PreferencesWrapper {


	private SharedPreferences preferences;




	private ConnectivityManager connectivityManager;

	private static final HashMap defaults = new DefaultSettings();
	private static final HashMap booleanDefaults = new DefaultToggles();
	private static final HashMap floatDefaults = new DefaultFloats();
	private Context context;





	/**
	 * Unknown keys give null instead of a default, so callers that unbox the result need a key
	 * from the toggle map.
	 */
	private static Boolean readBoolean(SharedPreferences sharedPreferences, String key) {
		if (booleanDefaults.containsKey(key)) {
			return sharedPreferences.getBoolean(key, (Boolean) booleanDefaults.get(key));
		}
		return null;
	} 

	public PreferencesWrapper(Context context) {
		this.context = context;
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Returns null for keys outside DefaultSettings, even if a value is stored under them.
	 */
	public final String getString(String key) {
		if (defaults.containsKey(key)) {
			return preferences.getString(key, (String) defaults.get(key));
		}
		return null;
	}

	/**
	 * Overwrites any stored value with its default, so calling this after the user has changed
	 * settings resets them.
	 */
	public final void writeDefaults() {

		Iterator itr = defaults.keySet().iterator(); 
		while (itr.hasNext()) {
			String key = (String) itr.next(); 
			setString(key, (String) defaults.get(key));
		}


		itr = booleanDefaults.keySet().iterator(); 
		while (itr.hasNext()) {
			String key = (String) itr.next(); 
			setBoolean(key, (Boolean) booleanDefaults.get(key));
		}


		itr = floatDefaults.keySet().iterator(); 
		while (itr.hasNext()) {
			String key = (String) itr.next(); 
			float value = (Float) floatDefaults.get(key);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putFloat(key, value);
			editor.commit();
		}

	}

	public final void setString(String key, String value) {


		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	} 

	public final void setBoolean(String key, boolean value) {


		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	} 

	public final Boolean getBoolean(String key) {
		return PreferencesWrapper.readBoolean(preferences, key); 
	} 

	/**
	 * Unlike the other reads, has_already_setup is in no default map and uses false directly.
	 */
	public final boolean hasAlreadySetup() {

		return preferences.getBoolean("has_already_setup", false);

	} 

	/**
	 * A stored value that is not a number falls back to the map default; for example, a stored
	 * "abc" for settings_shake_crack returns 12.
	 */
	public final int getInt(String key) {

		int i;
		try {
			i = Integer.parseInt(getString(key));
		} catch (NumberFormatException nfe) {
			Log.e("PreferencesWrapper", "Invalid " + key + " format : expect a int");
			i = Integer.parseInt((String) defaults.get(key));

		}
		return i;
	}

	/**
	 * Checks wifi, then mobile, then any other connection type, and returns true at the first one
	 * that is both enabled by its toggle and currently connected; only the use_*_in toggles are
	 * consulted.
	 */
	public final boolean isNetworkAllowed() {

		boolean useWifi;
		boolean useMobile;
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (PreferencesWrapper.readBoolean(preferences, "use_wifi_in") && activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

			Log.d("PreferencesWrapper", "Wifi state is now " + activeNetworkInfo.getState().name());

			if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
				useWifi=true;
			}else{
				useWifi=false;

			}
		}else{
			useWifi=false;

		}
		if (useWifi) {
			Log.d("PreferencesWrapper", "We are valid for WIFI");
		} else {

			boolean use3g;
			boolean useEdge;
			boolean useGprs;
			use3g = PreferencesWrapper.readBoolean(preferences, "use_3g_in");
			useGprs = PreferencesWrapper.readBoolean(preferences, "use_gprs_in");
			useEdge = PreferencesWrapper.readBoolean(preferences, "use_edge_in");
			if ((use3g || useEdge || useGprs) && activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
				int networkType = activeNetworkInfo.getSubtype();
				// UMTS is subtype 3, so every higher subtype, such as HSDPA or LTE, also counts as
				// 3G; the unknown subtype 0 is grouped with GPRS.
				if (use3g && networkType >= TelephonyManager.NETWORK_TYPE_UMTS) {
					useMobile= true;
				} else if (useGprs && (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN)) {
					useMobile= true;
				} else if (useEdge && networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
					useMobile= true;
				}else{
					useMobile= false;

				}
			}else{
				useMobile= false;

			}

			if (useMobile) {
				Log.d("PreferencesWrapper", "We are valid for MOBILE");
			} else {
				boolean other = PreferencesWrapper.readBoolean(preferences, "use_other_in");
				boolean useOtherResult;
				// Other means any connected type that is neither mobile nor wifi, for example
				// ethernet.
				if (other && activeNetworkInfo != null && activeNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE && activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
					useOtherResult= true;
				}else{
					useOtherResult= false;

				}
				if (useOtherResult) {
					Log.d("PreferencesWrapper", "We are valid for OTHER");
				} else {
					return false;
				}
			}

		}

		return true;

	}


}
