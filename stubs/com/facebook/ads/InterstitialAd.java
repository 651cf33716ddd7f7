// Stand-in for the ad service's full-screen ad: there is no ad server, so a load always succeeds and
// showing only records that the ad was shown. See README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    private boolean loaded;

    /** Set by show(): the ad was shown. */
    public boolean shown;

    /** The placement is not checked: there is no ad server to ask. */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad and tells the listener that it loaded. */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            // The listener is called at once, inside loadAd, and never with onError, while the
            // library loads over the network and reports later.
            listener.onAdLoaded(this);
        }
    }

    /** Whether an ad is loaded and not yet destroyed. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        shown = true;
    }

    /** Destroys the ad. */
    public void destroy() {
        loaded = false;
        listener = null;
    }
}
