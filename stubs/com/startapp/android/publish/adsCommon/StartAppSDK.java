// Stand-in for the StartApp SDK (an ad service, not rebuilt here): only the members this app
// calls; every ad request answers "no fill" through the listener it was given.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Empty here, unlike StartApp's initialisation.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
