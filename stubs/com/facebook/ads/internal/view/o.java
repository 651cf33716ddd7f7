// Stand-in for the ad library's internal image view (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view;

import android.content.Context;
import android.widget.ImageView;

public class o extends ImageView {

    public o(Context context) {
        super(context);
    }
}
