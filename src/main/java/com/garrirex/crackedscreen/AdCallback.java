/*
 * Relays interstitial ad events to MainActivity: a received ad marks it ready, the back action
 * finishes the activity, and failures are ignored.
 */
package com.garrirex.crackedscreen;

import android.util.Log;

import com.qq.e.ads.InterstitialAdListener;

final class AdCallback implements InterstitialAdListener {
	final MainActivity activity;

	AdCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onAdReceive() {
		Log.i("Attachment", "receive ad pic");
		MainActivity.markAdReady(activity);
	}

	@Override
	public final void onBack() {
		Log.i("Attachment", "----onBack Click----");
		activity.finish();

	}

	@Override
	public final void onFail() {
	}
}
