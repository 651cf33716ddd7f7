// Stand-in for the ad library's internal ad client that receives impression reports (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.n;

import java.util.Map;

/** Keeps the last impression report it receives; there is no server to send it to. */
public class c {

    public String placementId;

    public Map report;

    public void a(String placementId, Map report) {
        this.placementId = placementId;
        this.report = report;
    }
}
