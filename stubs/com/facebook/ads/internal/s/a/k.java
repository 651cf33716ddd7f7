// Stand-in for the ad library's internal data encoder (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.s.a;

import org.json.JSONObject;

import java.util.Map;

public class k {

    /** The data as a JSON text. */
    public static String a(Map<String, String> data) {
        return new JSONObject(data).toString();
    }
}
