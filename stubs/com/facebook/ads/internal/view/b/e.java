// Stand-in for the ad library's internal image load listener (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view.b;

public interface e {

    void a(boolean success);
}
