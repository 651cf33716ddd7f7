// Stand-in for the ad library's internal card builder (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view.component.a.d;

import android.content.Context;

import com.facebook.ads.internal.n.c;
import com.facebook.ads.internal.s.a.s;
import com.facebook.ads.internal.view.a_2;

/** Gathers what a card is built from; the plain card here needs only the context. */
public class a {

    public final Context context;

    public a(Context context, c adConfig, a_2.a listener, Object clickHandler, Object mediaHandler,
            com.facebook.ads.internal.t.a tracker, s eventManager) {
        this.context = context;
    }

    public a a() {
        return this;
    }
}
