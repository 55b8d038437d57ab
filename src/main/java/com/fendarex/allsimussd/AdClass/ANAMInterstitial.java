/*
 * Keeps one preloaded interstitial and one pending navigation, afterAd, in static fields that
 * every screen shares. A screen first calls loadANAMInterstitialAdLoaded to start a load. Later,
 * loadANAMInterstitialAd records where to go and shows whichever network's ad is ready, and the
 * close callback then runs the navigation. Without a preload both ad fields stay null, so the
 * navigation runs at once.
 */
package com.fendarex.allsimussd.AdClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fendarex.allsimussd.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial between screens: Audience Network first, AdMob when that fails. A screen that hands
 * over its navigation gets the ad if one is loaded and its next screen once the ad closes, or at
 * once when no ad can be shown.
 */
public class ANAMInterstitial {
    /** Set once an interstitial has been shown; the screens then navigate by themselves. */
    public static boolean RequestFlag = false;

    private static InterstitialAd anInterstitial;
    private static com.google.android.gms.ads.InterstitialAd amInterstitial;
    /**
     * The navigation that waits for the ad to close, or null when nothing waits.
     */
    private static Runnable afterAd;

    /** Preloads an interstitial; tag only names the request in the log. */
    public static void loadANAMInterstitialAdLoaded(Activity activity, final Context context, Class next, final String tag) {
        // Each call replaces the earlier Audience Network ad, so only the latest preload can be
        // shown.
        anInterstitial = new InterstitialAd(context, CommonUtilities.AN_INTERSTITIAL);
        anInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ANInterstitial", tag + ": " + adError.getErrorMessage());
                // The AdMob ad is requested only after the Audience Network load fails, and it
                // replaces any earlier AdMob ad.
                loadAMInterstitial(context, tag);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                runAfterAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        anInterstitial.loadAd();
    }

    private static void loadAMInterstitial(Context context, final String tag) {
        amInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        amInterstitial.setAdUnitId(CommonUtilities.AM_INTERSTITIAL);
        amInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // There is no further fallback, so a later show call finds neither ad loaded and
                // navigates at once.
                Log.e("AMInterstitial", tag + ": " + errorCode);
            }

            @Override
            public void onAdClosed() {
                runAfterAd();
            }
        });
        amInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /** Shows a loaded interstitial, then opens next and finishes activity. */
    public static void loadANAMInterstitialAd(final Activity activity, Context context, final Class next, String tag) {
        // Replaces any pending navigation that was never run.
        afterAd = new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, next));
                activity.finish();
                // Called after starting the next screen so that the slide animation covers this
                // switch.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        };
        if (anInterstitial != null && anInterstitial.isAdLoaded()) {
            RequestFlag = true;
            anInterstitial.show();
        } else if (amInterstitial != null && amInterstitial.isLoaded()) {
            RequestFlag = true;
            amInterstitial.show();
        } else {
            // RequestFlag stays unchanged when no ad is shown.
            runAfterAd();
        }
    }

    private static void runAfterAd() {
        if (afterAd != null) {
            // The field is cleared before the run, so the navigation runs at most once even if a
            // close callback fires again.
            Runnable next = afterAd;
            afterAd = null;
            next.run();
        }
    }
}
