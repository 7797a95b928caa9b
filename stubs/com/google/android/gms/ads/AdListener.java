// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: the callback that
// the stand-in InterstitialAd calls once its ad counts as loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
