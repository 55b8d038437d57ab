/*
 * Shows a closing thank-you screen, opened from the home screen's exit dialog, with a banner, a
 * small native ad and a three-column grid of fixed app entries. onCreate builds the entries as
 * CommonAllApp objects of title, package name and drawable and hands them to MoreAppBannerAdapter.
 * Tapping the thankyou layout finishes the screen.
 */
package com.fendarex.allsimussd.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fendarex.allsimussd.AdClass.CommonBanner;
import com.fendarex.allsimussd.AdClass.SmallNativeCommon;
import com.fendarex.allsimussd.CommonAllApp;
import com.fendarex.allsimussd.MoreAppBannerAdapter;
import com.fendarex.allsimussd.R;

import java.util.ArrayList;

public class ThankyouActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tappable layout whose click goes to onClick.
     */
    LinearLayout thankyou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        thankyou = findViewById(R.id.thankyou);
        thankyou.setOnClickListener(this);


        // The banner and native containers are handed to the shared ad helpers, with this activity
        // as their context.
        LinearLayout banner = findViewById(R.id.banner);
        new CommonBanner(ThankyouActivity.this, banner);

        FrameLayout NativeContainar = findViewById(R.id.MainContainer);
        new SmallNativeCommon(ThankyouActivity.this, NativeContainar);

        // Each entry pairs a display title, a store package name and a drawable; the titles keep
        // their padding spaces exactly as written.
        ArrayList<CommonAllApp> allapps = new ArrayList<CommonAllApp>();

        allapps.add(new CommonAllApp("  Find Phone By Clapping : Clap to Find Phone   ", "com.fendarex.findphone", R.drawable.ad1));
        allapps.add(new CommonAllApp("  Full Screen Video Status  ", "com.fendarex.fullscreenvideo", R.drawable.ad2));
        allapps.add(new CommonAllApp("  GPS Navigation , Earth Map  ", "com.fendarex.gpsnavigation", R.drawable.ad3));
        allapps.add(new CommonAllApp("  How to Know SIM Owner Details  ", "com.fendarex.howtoknowsim", R.drawable.ad4));
        allapps.add(new CommonAllApp("  Insta Square Photo Editor  ", "com.fendarex.instasquare", R.drawable.ad5));
        allapps.add(new CommonAllApp("  My Photo Phone Dialer  ", "com.fendarex.photophone", R.drawable.ad6));
        allapps.add(new CommonAllApp("  Navratri Photo Frame , Status & Wallpaper  2018   ", "com.fendarex.navratriphoto", R.drawable.ad7));
        allapps.add(new CommonAllApp("  RTO View Vehicle Details  ", "com.fendarex.rtoview", R.drawable.ad8));
        allapps.add(new CommonAllApp("  Touch Retouch - Remove Object   ", "com.fendarex.touchretouch", R.drawable.ad9));
        allapps.add(new CommonAllApp("  Universal AC Remote   ", "com.fendarex.universalac", R.drawable.ad10));
        allapps.add(new CommonAllApp("  Universal TV Remote   ", "com.fendarex.universaltv", R.drawable.ad11));
        allapps.add(new CommonAllApp("  Video Joiner Audio Mixer Edit Crop Cut   ", "com.fendarex.videojoiner", R.drawable.ad12));
        allapps.add(new CommonAllApp("  Voice Screen Lock  ", "com.fendarex.voicescreen", R.drawable.ad13));
        allapps.add(new CommonAllApp("  Voter ID Online Services  ", "com.fendarex.voterid", R.drawable.ad14));

        RecyclerView TrendingAllApps_recycler_view = findViewById(R.id.TrendingAllApps_recycler_view);
        // With three columns, the 14 entries fill 4 full rows plus a fifth row that holds 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        TrendingAllApps_recycler_view.setLayoutManager(layoutManager);
        MoreAppBannerAdapter moreAppBannerAdapter = new MoreAppBannerAdapter(allapps, ThankyouActivity.this);
        TrendingAllApps_recycler_view.setAdapter(moreAppBannerAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the thankyou layout is registered with this listener, so a click here always comes
        // from it and closes this screen.
        finish();
    }
}
