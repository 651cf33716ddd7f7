// Stand-in for the ad library's internal viewability tracker (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.t;

import android.view.View;

import java.util.Map;

/**
 * Tracks whether a view is seen. There is no screen to measure here: once started, the view counts
 * as seen and the callback is told.
 */
public class a {

    public interface a_2 {
        void a();
    }

    private final View view;

    private final int checkInterval;

    private final a_2 callback;

    private int viewablePercent;

    private int minVisibleMillis;

    private boolean stopped;

    private int seen;

    public a(View view, int checkInterval, a_2 callback) {
        this.view = view;
        this.checkInterval = checkInterval;
        this.callback = callback;
    }

    public void a(int percent) {
        viewablePercent = percent;
    }

    public void b(int millis) {
        minVisibleMillis = millis;
    }

    /** Starts tracking; the view counts as seen. */
    public void a() {
        stopped = false;
        seen++;
        callback.a();
    }

    /** Stops tracking. */
    public void c() {
        stopped = true;
    }

    /** Whether tracking was stopped. */
    public boolean b() {
        return stopped;
    }

    /** Adds the tracker's figures to the map. */
    public void a(Map map) {
        map.put("viewable_percent", String.valueOf(viewablePercent));
        map.put("min_visible_ms", String.valueOf(minVisibleMillis));
        map.put("check_interval", String.valueOf(checkInterval));
        map.put("seen", String.valueOf(seen));
    }
}
