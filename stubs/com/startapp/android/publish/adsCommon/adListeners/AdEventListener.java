// Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members this app
// calls; every ad request answers "no fill" through the listener it was given.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
