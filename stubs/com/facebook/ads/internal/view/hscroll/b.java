// Stand-in for the ad library's internal horizontal list view (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view.hscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** A horizontal list whose children stand childSpacing pixels apart. */
public class b extends RecyclerView {

    private final int childSpacing;

    public b(Context context, int childSpacing) {
        super(context);
        this.childSpacing = childSpacing;
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public int getChildSpacing() {
        return childSpacing;
    }
}
