// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
// members this app calls; every ad request answers "no fill" through the listener it was given.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails at once with NO_FILL; the SDK loads the ad over the network.
        listener.onError(this, AdError.NO_FILL);
    }

    /** Releases the ad; its listener hears nothing more. */
    public void destroy() {
        listener = null;
    }
}
