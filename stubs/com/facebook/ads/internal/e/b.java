// Stand-in for the ad library's internal ad metadata (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.e;

import java.util.Map;

/** Replacement texts, by the text they replace. */
public class b {

    private final Map<String, String> replacements;

    public b(Map<String, String> replacements) {
        this.replacements = replacements;
    }

    /** The replacement for the text, or empty when there is none. */
    public String b(String text) {
        String replacement = replacements.get(text);
        return replacement == null ? "" : replacement;
    }
}
