// Stand-in for the interstitial ad SDK, an ad service that is not rebuilt here: loadAd hands a
// plain placeholder ad to the listener, and show() shows it in a dialog whose closing calls onBack.
package com.qq.e.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Activity activity;
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity) {
		this.activity = activity;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdReceive();
			}
		});
	}

	public void show() {
		new AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton(android.R.string.ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onBack();
					}
				}).show();
	}
}
