// Stand-in for the ad library's internal card view provider (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view.c.a;

/** Handed on to the card factory; nothing here calls it. */
public class a {
}
