/*
 * Second onboarding page of the pager. Its next button finishes onboarding and opens the splash
 * screen, and its previous button scrolls back to the first page.
 */
package com.fendarex.allsimussd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Second screen of the ViewPager
 */
public class SecondFreagment extends Fragment {
    AppPrefs appPrefrences;
    public SecondFreagment() {

    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_activity, container, false);
        ImageView btnNext = view.findViewById(R.id.next);
        ImageView btnPrev = view.findViewById(R.id.prev);
        // Created here because it needs the host activity as its context, which getActivity
        // supplies while the view is being built.
        appPrefrences = new AppPrefs(getActivity());
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing the flag first makes later launches of Viewpager skip straight to the
                // splash screen. Finishing the host removes onboarding from the back stack.
                appPrefrences.setFirstTimeLaunch(false);
                startActivity(new Intent(getActivity(), SplashActivity.class));
                getActivity().finish();

            }
        });
        btnPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ViewPager) getActivity().findViewById(R.id.vpPager)).setCurrentItem(0);


            }
        });
        return view;
    }

}
