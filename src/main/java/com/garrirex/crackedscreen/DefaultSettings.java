/*
 * Supplies string defaults that PreferencesWrapper returns when a key has no stored value and
 * writes back in writeDefaults; only keys listed here can be read through getString.
 */
package com.garrirex.crackedscreen;

import java.util.HashMap;

final class DefaultSettings extends HashMap {

	DefaultSettings() {



		// Numeric settings are stored as strings so that getInt can parse them, falling back to
		// these values on bad input.
		put("settings_auto_crack_time", "5");
		put("settings_shake_crack", "12");
		put("settings_shake_repair", "12");
		put("settings_show_cracked_screens", "2130837508");
		put("settings_show_screen_index", "0");
		put("device_use_number", "0");
		put("device_use_time", "1000");



		// Short names map to package-name strings.
		put("offlinecedict","com.garrirex.cedict");
		put("dictionarylite","com.garrirex.dictionary");

		put("spokenchinese","com.garrirex.spokenchineselite");
		put("spokenjapanesepro","com.garrirex.spokenjapanese");
		put("spokenkoreanpro","com.garrirex.speakkorean");
		put("spokenspanishpro","com.garrirex.speakspanish");

		put("learnfrenchbilling","com.garrirex.learn.language.french.billing");
		put("learnthaibilling","com.garrirex.learn.language.thai.billing");
		put("learngermanbilling","com.garrirex.learn.language.german.billing");
		put("learnarabicbilling","com.garrirex.learn.language.arabic.billing");
		put("publisher","garrirex");
		put("crackedscreen","com.garrirex.crackedscreen");


		put("server_request_version", "7");




	}


}
