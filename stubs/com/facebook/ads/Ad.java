// Stand-in for the ad service's Ad type (no ad service here); see README, "Stand-ins".
package com.facebook.ads;

/**
 * Declares nothing in this stub, while the library's Ad interface declares methods such as loadAd
 * and destroy.
 */
public interface Ad {
}
