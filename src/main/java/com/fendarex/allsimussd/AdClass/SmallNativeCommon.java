/*
 * Follows the same flow as CommonNative but uses the smaller native banner format and a 100 dp
 * template. It shares CommonNative's listener base, so a failure is logged under the same tag.
 */
package com.fendarex.allsimussd.AdClass;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Requests a small Audience Network native banner and puts it into the given container once it
 * has loaded.
 */
public class SmallNativeCommon {

    public SmallNativeCommon(final Activity activity, final FrameLayout container) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, CommonUtilities.AN_NATIVE_BANNER);
        nativeBannerAd.setAdListener(new CommonNative.OnLoaded() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first keeps only the newest banner in the container.
                container.removeAllViews();
                container.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }
}
