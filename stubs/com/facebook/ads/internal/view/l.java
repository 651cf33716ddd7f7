// Stand-in for the ad library's internal ad contents view (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A frame around the ad's image. */
public class l extends FrameLayout {

    private final o image;

    public l(Context context) {
        super(context);
        image = new o(context);
        addView(image);
    }

    public View getAdContentsView() {
        return image;
    }
}
