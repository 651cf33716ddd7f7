/*
 * Works out one text size from the screen height when it is built, and keeps it in a public field
 * for the game screens to read.
 */
package com.dalrolio.layout;

import android.app.Activity;

import com.dalrolio.session.AppSession;

/**
 * Sizes shared by the game screens, scaled from the 960x640 reference that MainScreenLayout uses.
 */
public class LayoutHelper {

    /**
     * Text size in sp for the prize rows: 16 px at the reference height of 640 px, scaled to the
     * screen, so it fits a row 5.3% of the screen high (34 px at 640).
     */
    public float textSize;

    public LayoutHelper(AppSession session, Activity activity) {
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        // On a 1280 px high screen with scaledDensity 2, 1280 * 16 / 640 = 32 px, and 32 / 2 = 16
        // sp. Given to setTextSize in sp, that scales back to 32 px.
        textSize = (screenHeight * 16f / 640) / scaledDensity;
    }
}
