// Stand-in for the ad library's internal ad icon (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.o;

public class f {

    private final String url;

    public f(String url) {
        this.url = url;
    }

    /** The icon's URL. */
    public String a() {
        return url;
    }
}
