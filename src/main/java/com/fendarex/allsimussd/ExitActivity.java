/*
 * Exit screen that links five promoted apps to their Play Store pages and closes the whole app
 * from its close button or the back key. Each tile's handler passes a fixed package name to
 * getApp. Both exit paths finish the task's activities where the platform supports it, then end
 * the process.
 */
package com.fendarex.allsimussd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

public class ExitActivity extends AppCompatActivity {
    Activity activity;
    ConnectionDetector cd;
    FrameLayout MainContainer;
    TextView allvillagemap,areacal,navratri,vote,tvremote;
    private NativeBannerAd nativeBannerAd;
    RelativeLayout adViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        activity = this;
        cd = new ConnectionDetector(activity);
        MainContainer = findViewById(R.id.MainContainer);
        allvillagemap = findViewById(R.id.allvillagemap);
        areacal = findViewById(R.id.areacal);
        navratri = findViewById(R.id.navratri);
        tvremote = findViewById(R.id.tvremote);
        vote = findViewById(R.id.vote);

        findViewById(R.id.allvillage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile passes its own fixed package name, which getApp appends to the store
                // details address.
                getApp("com.watch.allvillagemap");
            }
        });

        findViewById(R.id.area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp("com.watch.areacal");
            }
        });
        findViewById(R.id.navratriframe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp("com.watch.navratriphoto");
            }
        });
        findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp("com.watch.universaltv");
            }
        });

        findViewById(R.id.voter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApp("com.watch.voterid");
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               exitapp();
            }
        });

    }

    /**
     * finishAffinity exists from API 16 on, so older devices skip it and rely on System.exit
     * alone. On newer devices it first finishes this activity and the activities below it in the
     * task that share its affinity.
     */
    private void exitapp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            ExitActivity.this.finishAffinity();
        }
        System.exit(0);
    }

    // Opens the Play Store page of the given package
    private void getApp(String packagename){
        // The package name is appended as given, so it must already be a valid package id.
        // Example: com.watch.areacal yields the details page whose id parameter is
        // com.watch.areacal.
        Intent intent1 = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="+packagename));
        startActivity(intent1);
    }

    /**
     * Back does the same as the close button instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ExitActivity.this.finishAffinity();
        }
        System.exit(0);
    }
}
