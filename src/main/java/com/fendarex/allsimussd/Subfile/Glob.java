/*
 * Static strings shared across the app; the catalog paths end in appID, as in exit_15/ plus appID.
 */
package com.fendarex.allsimussd.Subfile;

public class Glob {
    /** This app's id in the promoted-app catalog. */
    public static String appID = "com.fendarex.allsimussd";
    /** The store search for the maker's apps. */
    public static String acc_link = "market://search?q=com.fendarex";
}
