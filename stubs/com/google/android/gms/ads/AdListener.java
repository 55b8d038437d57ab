// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members this
// app calls; every ad request answers "no fill" through the listener it was given.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
