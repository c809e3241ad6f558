package com.garrirex.crackedscreen;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The user's settings, kept in the default SharedPreferences that PreferencesWrapper reads.
 */
public final class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
