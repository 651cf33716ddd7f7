// Stand-in for the ad service's interstitial listener; see README, "Stand-ins".
package com.facebook.ads;

public interface InterstitialAdListener {

    /** An ad has loaded. */
    void a(Ad ad);

    void onError(Ad ad, AdError error);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
