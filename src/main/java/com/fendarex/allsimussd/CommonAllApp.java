/*
 * An immutable value whose package-private fields MoreAppBannerAdapter reads directly.
 */
package com.fendarex.allsimussd;

/**
 * One promoted app of the grid: its title, store package name and drawable.
 */
public class CommonAllApp {
    final String title;
    final String packageName;
    /**
     * A drawable resource id, set on the tile with setImageResource.
     */
    final int drawable;

    public CommonAllApp(String title, String packageName, int drawable) {
        this.title = title;
        this.packageName = packageName;
        this.drawable = drawable;
    }
}
