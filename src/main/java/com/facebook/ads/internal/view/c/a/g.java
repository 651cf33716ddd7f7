package com.facebook.ads.internal.view.c.a;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.ads.internal.s.a.k;
import com.facebook.ads.internal.s.a.s;

import java.util.Map;

class g extends RecyclerView.ViewHolder {
    private com.facebook.ads.internal.t.a t;
    private com.facebook.ads.internal.t.a.a_2 u;
    // set once the tracker callback has run; no new tracker is set up afterwards
    private boolean s = false;
    private final com.facebook.ads.internal.view.component.a.a.b n;
    private com.facebook.ads.internal.t.a v;
    private final int o;
    private final int p;
    private final int q;
    private final int r;

    g(com.facebook.ads.internal.view.component.a.a.b adView, com.facebook.ads.internal.t.a viewabilityTracker, int itemWidth, int edgeMargin, int innerMargin, int itemCount) {
        super(adView);
        this.n = adView;
        this.v = viewabilityTracker;
        this.o = itemWidth;
        this.p = edgeMargin;
        this.q = innerMargin;
        this.r = itemCount;
    }

    // returns the metadata's replacement for the text, or the text itself when there is none
    private String a(com.facebook.ads.internal.e.b metadata, String text) {
        // Null metadata or null text skips the lookup, so null text comes back unchanged.
        String overrideText = "";
        if (metadata != null && text != null) {
            overrideText = metadata.b(text);
        }
        return TextUtils.isEmpty(overrideText) ? text : overrideText;
    }

    /**
     * Builds viewability tracking only until the first callback has run. Any earlier tracker gets
     * c() and is dropped before a new one replaces it.
     */
    private void a(final com.facebook.ads.internal.n.c adConfig, final s eventManager, final String placementId, final b item) {
        if (!this.s) {
            if (this.t != null) {
                this.t.c();
                this.t = null;
            }
            final Map extraData = item.a();
            this.u = new com.facebook.ads.internal.t.a.a_2() {
                @Override
                public void a() {
                    // Reports only when v.b() is false and a placement id is given. s is set
                    // either way, so a skipped report is not retried by this holder.
                    if (!g.this.v.b() && !TextUtils.isEmpty(placementId)) {
                        if (g.this.t != null) {
                            g.this.t.a(extraData);
                        }
                        extraData.put("touch", k.a(eventManager.e()));
                        adConfig.a(placementId, extraData);
                    }
                    g.this.s = true;
                }
            };
            this.t = new com.facebook.ads.internal.t.a(this.n, 10, this.u);
            this.t.a(100);
            this.t.b(100);
            this.n.setOnAssetsLoadedListener(new com.facebook.ads.internal.view.component.a.a.b.a() {
                @Override
                public void a() {
                    if (item.b() == 0) {
                        g.this.v.a();
                    }
                    // Reads the field when the assets load, so it uses whichever tracker the
                    // holder holds at that moment.
                    g.this.t.a();
                }
            });
        }
    }

    void a(b item, com.facebook.ads.internal.n.c adConfig, com.facebook.ads.internal.e.b metadata, s eventManager, String placementId, boolean autoplay) {
        int position = item.b();
        this.n.setTag(-1593835536, Integer.valueOf(position));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(this.o, -2);
        // Outer edges use the edge margin. With 5 items, position 0 gets it on the left and
        // position 4 on the right; a single item gets it on both sides.
        params.setMargins(position == 0 ? this.p : this.q, 0, position >= this.r - 1 ? this.p : this.q, 0);
        String imageUrl = item.c().c().f();
        String videoUrl = item.c().c().a();
        // A non-empty video URL marks the card as video; the image URL then serves as its
        // placeholder.
        this.n.setIsVideo(!TextUtils.isEmpty(videoUrl));
        if (this.n.d()) {
            this.n.setVideoPlaceholderUrl(imageUrl);
            this.n.setVideoUrl(a(metadata, videoUrl));
            if (autoplay) {
                this.n.f();
            }
        } else {
            this.n.setImageUrl(imageUrl);
        }
        this.n.setLayoutParams(params);
        this.n.a(item.c().a().a(), item.c().a().c());
        this.n.a(item.c().b().b(), item.c().b().a(), item.a());
        this.n.a(item.a());
        a(adConfig, eventManager, placementId, item);
    }
}
