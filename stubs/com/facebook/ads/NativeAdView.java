// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
// members this app calls; every ad request answers "no fill" through the listener it was given.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /** A loaded ad's view; with no ad ever filled here it is an empty one. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        // Ignores the ad and the type, unlike the SDK's rendered template.
        return new View(context);
    }
}
