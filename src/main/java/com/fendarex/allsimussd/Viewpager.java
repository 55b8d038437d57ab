/*
 * Hosts onboarding. On launch it reads the first-launch flag from AppPrefs and, when onboarding is
 * already done, forwards to SplashActivity. Otherwise it shows a two-page pager whose pages
 * MyPageAdapter builds. SecondFreagment clears the flag when the user finishes, so later launches
 * skip the pager.
 */
package com.fendarex.allsimussd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Viewpager extends AppCompatActivity {
    private AppPrefs prefManager;
    MyPageAdapter pageAdapter;
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        prefManager = new AppPrefs(this);
        // Checking for first time launch - before calling setContentView()
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        }

        // Let the layout extend behind the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_view_pager);

        ViewPager vpPager = findViewById(R.id.vpPager);

        MyPageAdapter adapterViewPager = new MyPageAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);



    }
    /**
     * Used when onboarding is already done. Writing false again leaves the flag as it was, and
     * finishing removes this screen from the back stack.
     */
    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(Viewpager.this, SplashActivity.class));
        finish();
    }

    private class MyPageAdapter extends FragmentPagerAdapter {
        /**
         * Must match the cases in getItem; any position beyond 1 would get a null fragment.
         */
        private final int PAGE_COUNT = 2;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the first page and 1 the second. The pager only asks for positions
            // below getCount, so the null default is not reached.
            Fragment fragment=null;
            switch (position) {
                case 0: // Fragment # 0 - This will show FirstFreagment
                    fragment= new FirstFreagment();
                    break;
                case 1: // Fragment # 1 - This will show SecondFreagment
                    fragment= new SecondFreagment();
                    break;
                default:
                    break;
            }
            return fragment;

        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }


    }
}
