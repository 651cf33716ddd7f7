// Stand-in for the ad library's internal renderer (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.b.a;

/** Handed on to the card factory; nothing here calls it. */
public class d {
}
