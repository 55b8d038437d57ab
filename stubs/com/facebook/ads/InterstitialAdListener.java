// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
// members this app calls; every ad request answers "no fill" through the listener it was given.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
