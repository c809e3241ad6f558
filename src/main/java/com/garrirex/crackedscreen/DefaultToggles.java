/*
 * Lists every key that PreferencesWrapper.getBoolean can answer, with its default; an unlisted key
 * yields null rather than false.
 */
package com.garrirex.crackedscreen;

import java.util.HashMap;

final class DefaultToggles extends HashMap {
	DefaultToggles() {
		put("use_wifi_in", true);
		put("use_wifi_out", true);
		put("use_other_in", true);
		put("use_other_out", true);
		put("use_3g_in", true);
		put("use_3g_out", true);
		put("use_gprs_in", true);
		put("use_gprs_out", true);
		put("use_edge_in", true);
		put("use_edge_out", true);
		put("settings_shake_back_to_home", true);
		put("enable_audio", true);
		put("enable_vibrate", true);
		// Auto crack is the only toggle that is off by default.
		put("settings_auto_crack", false);

	}
}
