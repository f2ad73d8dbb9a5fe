/*
 * Reads and writes key-value pairs in one private SharedPreferences file named by PREFS_NAME,
 * through static getters and setters for String, int and long values. The public PREF_* strings
 * are key names for callers to pass in, and the methods store under whatever key they receive.
 * Every method checks its context and key, and the setter for strings also its value, through
 * Intrinsics before touching preferences, so a null argument throws.
 */
package com.telvofen.fitness.weightloss.common;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class Prefs {
    /**
     * Every read and write uses this name, so changing it points them all at a different
     * preferences file and leaves values saved under the old name out of reach.
     */
    private static String PREFS_NAME = "healthyfitness";
    public static String PREF_ABI_NGUON = "abi_nguon";
    public static String PREF_ADS_COUNT_TAG = "count_ads";
    public static String PREF_COUNT_CHECK_RATE = "count_check_rate";
    public static String PREF_COUNT_CLICK = "count_click";
    public static String PREF_RATE_COUNT_TAG = "count_rate";
    public static String PREF_SAVE_ADS = "save_ads";
    public static String PREF_SAVE_TIME_SHOW_FULL = "time_show_full";
    public static String PREF_TIME_ClICK = "time_click";
    public static final Prefs INSTANCE = new Prefs();

    private Prefs() {
    }

    public final String getPREFS_NAME() {
        return PREFS_NAME;
    }

    public final String getPREF_ABI_NGUON() {
        return PREF_ABI_NGUON;
    }

    public final String getPREF_ADS_COUNT_TAG() {
        return PREF_ADS_COUNT_TAG;
    }

    public final String getPREF_COUNT_CHECK_RATE() {
        return PREF_COUNT_CHECK_RATE;
    }

    public final String getPREF_COUNT_CLICK() {
        return PREF_COUNT_CLICK;
    }

    public final String getPREF_RATE_COUNT_TAG() {
        return PREF_RATE_COUNT_TAG;
    }

    public final String getPREF_SAVE_ADS() {
        return PREF_SAVE_ADS;
    }

    public final String getPREF_SAVE_TIME_SHOW_FULL() {
        return PREF_SAVE_TIME_SHOW_FULL;
    }

    public final String getPREF_TIME_ClICK() {
        return PREF_TIME_ClICK;
    }

    public static String getValue(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key yields the empty string.
        String string = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
        // A null result from getString throws NullPointerException instead of being returned, so
        // callers always receive a non-null String.
        if (string != null) {
            return string;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public static int getValueInt(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key reads as 0; a key stored with another type makes getInt throw
        // ClassCastException.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static long getValueLong(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key reads as 0L, and a key stored with another type makes getLong throw
        // ClassCastException.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void setValue(Context context, String key, String value) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value but a failed disk write is not reported to the
        // caller.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setValueInt(Context context, String key, int value) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(key, "key");
        // Same asynchronous apply() as the string setter; overwrites any earlier value stored
        // under the key.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void setValueLong(Context context, String key, long value) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(key, "key");
        // Same asynchronous apply(); a later getValueLong with this key returns the value stored
        // here.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
