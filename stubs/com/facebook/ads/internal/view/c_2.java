// Stand-in for the ad library's internal list item holder (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class c_2 extends RecyclerView.ViewHolder {

    public c_2(View itemView) {
        super(itemView);
    }
}
