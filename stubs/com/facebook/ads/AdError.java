// Stand-in for the ad service's error type (no ad service here); see README, "Stand-ins".
package com.facebook.ads;

/**
 * Empty in this stub; the library's AdError carries an error code and message.
 */
public class AdError {
}
