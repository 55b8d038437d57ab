/*
 * Creates an Audience Network native ad, loads it, and on load renders it through the library's
 * template at 300 dp height into the container. OnLoaded supplies the listener methods that both
 * this class and SmallNativeCommon leave empty.
 */
package com.fendarex.allsimussd.AdClass;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Requests a large Audience Network native ad and puts it into the given container once it has
 * loaded.
 */
public class CommonNative {

    public CommonNative(final Activity activity, final FrameLayout container) {
        final NativeAd nativeAd = new NativeAd(activity, CommonUtilities.BG_Native_KEY);
        // The anonymous subclass must supply onAdLoaded, which OnLoaded leaves abstract.
        nativeAd.setAdListener(new OnLoaded() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first keeps only the newest rendered ad in the container.
                container.removeAllViews();
                container.addView(NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300));
            }
        });
        nativeAd.loadAd();
    }

    /** A native ad listener that only acts once the ad has loaded and logs a failure. */
    abstract static class OnLoaded implements NativeAdListener {
        @Override
        public void onError(Ad ad, AdError adError) {
            // A failed load is only logged, and the container keeps its content.
            Log.e("NativeAd", adError.getErrorMessage());
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
