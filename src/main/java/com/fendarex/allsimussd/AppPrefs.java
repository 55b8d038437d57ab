/*
 * Wraps the USER PREFS shared preferences file, holding whether onboarding still has to be shown.
 */
package com.fendarex.allsimussd;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static final String USER_PREFS = "USER PREFS";

    public SharedPreferences appSharedPref;
    public android.content.SharedPreferences.Editor prefEditor;

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";


    public void setFirstTimeLaunch(boolean isFirstTime) {
        prefEditor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously and returns only after the value is stored.
        prefEditor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // launch.
        return appSharedPref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public AppPrefs(Context context) {
        appSharedPref = context.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        prefEditor = appSharedPref.edit();

    }

}
