// Stand-in for the ad library's internal view utility (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.s.a;

import android.view.View;

public class v {

    /** Sets the view's background colour. */
    public static void a(View view, int color) {
        view.setBackgroundColor(color);
    }
}
