/*
 * Builds a standard-size AdMob banner, requests it at once, and touches the container only after a
 * successful load, so a failed request leaves the container as it was.
 */
package com.fendarex.allsimussd.AdClass;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Requests an AdMob banner and puts it into the given container once it has loaded.
 */
public class CommonBanner {

    public CommonBanner(Activity activity, final LinearLayout container) {
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(CommonUtilities.AM_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first means a repeated load replaces the old content instead of adding
                // a second banner.
                container.removeAllViews();
                container.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
