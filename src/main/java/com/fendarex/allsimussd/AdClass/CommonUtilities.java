/*
 * Public static strings that are read when each ad request is built, so every ad class uses the
 * same ids. They are not final and can be reassigned before a request.
 */
package com.fendarex.allsimussd.AdClass;

/**
 * Keys and ad unit ids of the ad networks the screens use.
 */
public class CommonUtilities {
    public static String startAppKey = "200000000";

    // Audience Network placements
    public static String BG_Native_KEY = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String AN_NATIVE_BANNER = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    /**
     * Read by ANAMInterstitial, while the two native ids above are read by CommonNative and
     * SmallNativeCommon.
     */
    public static String AN_INTERSTITIAL = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    // AdMob units
    public static String AM_NATIVE_BIG_HOME = "ca-app-pub-3940256099942544/2247696110";
    public static String AM_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static String AM_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
}
