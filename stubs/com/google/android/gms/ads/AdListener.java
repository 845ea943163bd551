// Stand-in for the Google Mobile Ads listener: never called, as no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
