/*
 * Building it is its whole effect: it makes sure the shared session exists before the menu layout
 * is built, and it keeps a reference to neither.
 */
package com.app.util;

import android.app.Activity;

import com.dalrolio.layout.MainScreenLayout;
import com.dalrolio.session.AppSession;

/**
 * Sets the app up from the home screen, after its content view is set: the shared session first,
 * then the menu sized to the screen.
 */
public class AppInitializer {

    public AppInitializer(Activity activity) {
        AppSession.getInstance(activity);
        new MainScreenLayout(activity);
    }
}
