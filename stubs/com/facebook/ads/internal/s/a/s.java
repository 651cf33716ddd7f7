// Stand-in for the ad library's internal event manager (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.s.a;

import java.util.Map;

/** Keeps the touch data given to it. */
public class s {

    private final Map<String, String> touchData;

    public s(Map<String, String> touchData) {
        this.touchData = touchData;
    }

    public Map<String, String> e() {
        return touchData;
    }
}
