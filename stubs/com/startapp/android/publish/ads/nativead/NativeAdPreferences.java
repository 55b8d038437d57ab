// Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members this app
// calls; every ad request answers "no fill" through the listener it was given.
package com.startapp.android.publish.ads.nativead;

/**
 * Setters ignore their values here; StartApp stores them.
 */
public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
