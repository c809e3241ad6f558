/*
 * Sets two preferences through the settings screen and reads them back through PreferencesWrapper.
 * This shows that both use the same store and that the text "9" comes back from getInt as 9.
 */
package com.garrirex.crackedscreen;

import static org.junit.Assert.*;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void changedSettingsAreWhatTheAppReads() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((CheckBoxPreference) settings.findPreference("settings_auto_crack")).setChecked(true);
		((EditTextPreference) settings.findPreference("settings_auto_crack_time")).setText("9");

		PreferencesWrapper prefs = new PreferencesWrapper(settings);
		assertTrue(prefs.getBoolean("settings_auto_crack"));
		assertEquals(9, prefs.getInt("settings_auto_crack_time"));
	}
}
