// Stand-in for the interstitial ad SDK, an ad service that is not rebuilt here.
package com.qq.e.ads;

public interface InterstitialAdListener {
	void onAdReceive();

	void onBack();

	void onFail();
}
