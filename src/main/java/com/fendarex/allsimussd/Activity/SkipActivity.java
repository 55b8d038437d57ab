/*
 * Intermediate screen shown before Start_Activity: it initialises the StartApp ad SDK, lists
 * fourteen promoted apps in a three-column grid through MoreAppBannerAdapter, and fills a banner
 * and a native ad slot. While online it preloads an interstitial through ANAMInterstitial, whose
 * static RequestFlag later decides how the skip button leaves. Tapping skip either hands over to
 * ANAMInterstitial.loadANAMInterstitialAd with Start_Activity as the target or starts
 * Start_Activity directly and finishes this screen.
 */
package com.fendarex.allsimussd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fendarex.allsimussd.AdClass.ANAMInterstitial;
import com.fendarex.allsimussd.AdClass.CommonBanner;
import com.fendarex.allsimussd.AdClass.CommonUtilities;
import com.fendarex.allsimussd.AdClass.SmallNativeCommon;
import com.fendarex.allsimussd.CommonAllApp;
import com.fendarex.allsimussd.ConnectionDetector;
import com.fendarex.allsimussd.MoreAppBannerAdapter;
import com.fendarex.allsimussd.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before setContentView and before the banner and native ad helpers below are
        // constructed.
        StartAppSDK.init(SkipActivity.this,CommonUtilities.startAppKey, true);
        setContentView(R.layout.activity_skip);

        skip = findViewById(R.id.skip);
        skip.setOnClickListener(this);

        // Each entry pairs a display title (its padding spaces are part of the shown text), a
        // package-style identifier and a drawable for the grid tile.
        ArrayList<CommonAllApp> allApps = new ArrayList<>();
        allApps.add(new CommonAllApp("  Find Phone By Clapping : Clap to Find Phone   ","com.fendarex.findphone",R.drawable.ad1));
        allApps.add(new CommonAllApp("  Full Screen Video Status  ","com.fendarex.fullscreenvideo",R.drawable.ad2));
        allApps.add(new CommonAllApp("  GPS Navigation , Earth Map  ","com.fendarex.gpsnavigation",R.drawable.ad3));
        allApps.add(new CommonAllApp("  How to Know SIM Owner Details  ","com.fendarex.howtoknowsim",R.drawable.ad4));
        allApps.add(new CommonAllApp("  Insta Square Photo Editor  ","com.fendarex.instasquare",R.drawable.ad5));
        allApps.add(new CommonAllApp("  My Photo Phone Dialer  ","com.fendarex.photophone",R.drawable.ad6));
        allApps.add(new CommonAllApp("  Navratri Photo Frame , Status & Wallpaper  2018   ","com.fendarex.navratriphoto",R.drawable.ad7));
        allApps.add(new CommonAllApp("  RTO View Vehicle Details  ","com.fendarex.rtoview",R.drawable.ad8));
        allApps.add(new CommonAllApp("  Touch Retouch - Remove Object   ","com.fendarex.touchretouch",R.drawable.ad9));
        allApps.add(new CommonAllApp("  Universal AC Remote   ","com.fendarex.universalac",R.drawable.ad10));
        allApps.add(new CommonAllApp("  Universal TV Remote   ","com.fendarex.universaltv",R.drawable.ad11));
        allApps.add(new CommonAllApp("  Video Joiner Audio Mixer Edit Crop Cut   ","com.fendarex.videojoiner",R.drawable.ad12));
        allApps.add(new CommonAllApp("  Voice Screen Lock  ","com.fendarex.voicescreen",R.drawable.ad13));
        allApps.add(new CommonAllApp("  Voter ID Online Services  ","com.fendarex.voterid",R.drawable.ad14));


        RecyclerView TrendingAllApps_recycler_view = findViewById(R.id.TrendingAllApps_recycler_view);
        // Three tiles per row, so the fourteen entries fill four full rows and two tiles of a
        // fifth.
        GridLayoutManager layoutManager = new GridLayoutManager(SkipActivity.this,3);

        TrendingAllApps_recycler_view.setLayoutManager(layoutManager);
        MoreAppBannerAdapter moreAppBannerAdapter = new MoreAppBannerAdapter(allApps,SkipActivity.this);
        TrendingAllApps_recycler_view.setAdapter(moreAppBannerAdapter);



        LinearLayout banner = findViewById(R.id.banner);
        new CommonBanner(SkipActivity.this, banner);

        FrameLayout NativeContainar = findViewById(R.id.MainContainer);
        new SmallNativeCommon(SkipActivity.this, NativeContainar);

        // Preload the interstitial while online so it is ready when the user skips
        try {
            // Inside try/catch so any exception from the connectivity check or the ad loader is
            // only logged and screen setup still completes.
            ConnectionDetector cd = new ConnectionDetector(SkipActivity.this);
            if (cd.isConnectingToInternet()) {
                ANAMInterstitial.loadANAMInterstitialAdLoaded(SkipActivity.this, SkipActivity.this, SkipActivity.class, "Fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // RequestFlag is static state in ANAMInterstitial; when it is false this method only calls
        // the ad helper with Start_Activity as the target and itself neither starts an activity
        // nor finishes.
        if (!ANAMInterstitial.RequestFlag) {
            ANAMInterstitial.loadANAMInterstitialAd(SkipActivity.this, this, Start_Activity.class, "True");
        } else {
            // Otherwise go straight to Start_Activity and finish, so back from there does not
            // return to this screen.
            Intent localIntent = new Intent(this, Start_Activity.class);
            startActivity(localIntent);
            finish();
            // Called after startActivity and finish so the slide-in and slide-out animations
            // replace the default transition.
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
