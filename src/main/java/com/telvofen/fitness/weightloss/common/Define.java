/*
 * Holds app-wide constants in static fields, with a singleton INSTANCE that exposes each one
 * through a getter: an app id, tag and key strings, the open-ad interval, the tab titles and
 * toolbar strings. Most fields are public and not final, so they can be reassigned at runtime, and
 * each getter returns whatever value the field holds at that moment.
 */
package com.telvofen.fitness.weightloss.common;

import android.text.format.DateUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class Define {
    public static int APP_ID = 47;
    public static String FROM_TITAHO_TAG = "from_titaho";
    public static final Define INSTANCE = new Define();
    public static String RECIPE_CATE_ID = "recipe_category_id";
    public static String RECIPE_CATE_NAME = "recipe_category_name";
    public static String RECIPE_DETAIL_ID_TAG = "detail_id";
    public static String RECIPE_NAME_TAG = "recipeame_tag";
    public static String STEP_TAG = "step_tag";
    /**
     * One day in milliseconds, 86,400,000, taken from DateUtils.DAY_IN_MILLIS.
     */
    public static long TIME_OPEN_AD = DateUtils.DAY_IN_MILLIS;
    /**
     * Five titles in a fixed order; getTITLES returns this same mutable list, so a change made
     * through it is seen by every caller.
     */
    private static final ArrayList<String> TITLES = CollectionsKt.arrayListOf(new String[]{"Home", "Categories", "Shopping List", "Favorites", "Search"});
    private static String TITLE_XUOC = "/";
    private static String TOOLBAR_TITLE = "toolbar_title";

    private Define() {
    }

    public final int getAPP_ID() {
        return APP_ID;
    }

    public final String getFROM_TITAHO_TAG() {
        return FROM_TITAHO_TAG;
    }

    public final String getRECIPE_CATE_ID() {
        return RECIPE_CATE_ID;
    }

    public final String getRECIPE_CATE_NAME() {
        return RECIPE_CATE_NAME;
    }

    public final String getRECIPE_DETAIL_ID_TAG() {
        return RECIPE_DETAIL_ID_TAG;
    }

    public final String getRECIPE_NAME_TAG() {
        return RECIPE_NAME_TAG;
    }

    public final String getSTEP_TAG() {
        return STEP_TAG;
    }

    public final long getTIME_OPEN_AD() {
        return TIME_OPEN_AD;
    }

    public final ArrayList<String> getTITLES() {
        return TITLES;
    }

    public final String getTITLE_XUOC() {
        return TITLE_XUOC;
    }

    public final String getTOOLBAR_TITLE() {
        return TOOLBAR_TITLE;
    }
}
