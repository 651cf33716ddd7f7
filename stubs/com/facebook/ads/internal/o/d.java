// Stand-in for the ad library's internal ad item (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.o;

import android.util.Log;
import android.view.View;

/** One ad of a list: its icon, the views it is shown in, and its impressions. */
public class d {

    private final f icon;

    private View mediaView;

    private View clickView;

    private com.facebook.ads.internal.t.a.a_2 impressionCallback;

    /** How many impressions were logged. */
    public int impressions;

    public d(f icon) {
        this.icon = icon;
    }

    /** Registers the views the ad is shown in. */
    public void a(View mediaView, View clickView) {
        this.mediaView = mediaView;
        this.clickView = clickView;
    }

    /** The icon, or null. */
    public f c() {
        return icon;
    }

    public void a(com.facebook.ads.internal.t.a.a_2 callback) {
        this.impressionCallback = callback;
    }

    /** Logs an impression and tells the kept callback, if any. */
    public void a(boolean imageLoaded, boolean visible) {
        impressions++;
        Log.d("ad", "impression, image loaded: " + imageLoaded + ", visible: " + visible);
        if (impressionCallback != null) {
            impressionCallback.a();
        }
    }
}
