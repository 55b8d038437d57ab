/*
 * Inflates the first_activity layout and adds no behaviour of its own.
 */
package com.fendarex.allsimussd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * First screen of the ViewPager
 */
public class FirstFreagment extends Fragment {
    /**
     * The framework recreates fragments through this empty public constructor.
     */
    public FirstFreagment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the pager attaches the view itself.
        return inflater.inflate(R.layout.first_activity, container, false);
    }
}
