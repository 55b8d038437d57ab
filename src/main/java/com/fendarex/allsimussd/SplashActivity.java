/*
 * Shows the splash layout and posts one delayed task on the main looper. When the task fires, it
 * starts SkipActivity and finishes this screen.
 */
package com.fendarex.allsimussd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.fendarex.allsimussd.Activity.SkipActivity;

/**
 * Shows the app's name for a moment, then moves on to SkipActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The delay, in milliseconds, before moving on.
     */
    private static final int SPLASH_TIME_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                // Finishing keeps Back on SkipActivity from returning to the splash.
                finish();
            }
        }, SPLASH_TIME_MS);
    }
}
