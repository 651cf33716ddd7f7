// Stand-in for the ad library's internal card factory (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view.component.a.a;

/** Makes the card view for the gathered parameters. */
public class c {

    public static b a(com.facebook.ads.internal.view.component.a.d.a params, int style,
            com.facebook.ads.internal.b.a.d renderer, String placementId,
            com.facebook.ads.internal.view.c.a.a viewProvider) {
        return new b(params.context);
    }
}
