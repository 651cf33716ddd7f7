// Stand-in for the ad library's internal ad view (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view;

public class a_2 {

    /** Listener for the ad view; nothing here calls it. */
    public interface a {
    }
}
