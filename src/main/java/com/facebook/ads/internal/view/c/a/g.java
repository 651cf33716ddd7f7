/*
 * Binds one item to a card view. It sets edge or inner horizontal margins by position, chooses
 * video or image content from the item's URLs, fills in text and extra data, then sets up a
 * tracker for this holder. The tracker's callback reports through the ad configuration with the
 * item's extra data plus a touch entry, and marks the holder so later binds build no new tracker.
 * Holders from one adapter share the viewability tracker passed in; the item at position 0 calls
 * it once the card's assets have loaded.
 */
package com.facebook.ads.internal.view.c.a;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.ads.internal.s.a.k;
import com.facebook.ads.internal.s.a.s;

import java.util.Map;

class g extends RecyclerView.ViewHolder {
    /**
     * The tracker watching adView for this holder; each bind replaces it until its callback has
     * run.
     */
    private com.facebook.ads.internal.t.a tracker;
    private com.facebook.ads.internal.t.a.a_2 trackerCallback;
    // set once the tracker callback has run; no new tracker is set up afterwards
    private boolean trackerCallbackRan = false;
    private final com.facebook.ads.internal.view.component.a.a.b adView;
    /**
     * Shared with the other holders from the same adapter; its b() result decides whether the
     * callback reports.
     */
    private com.facebook.ads.internal.t.a viewabilityTracker;
    private final int itemWidth;
    private final int edgeMargin;
    private final int innerMargin;
    /**
     * The item count at creation time, used only to find the last position.
     */
    private final int itemCount;

    g(com.facebook.ads.internal.view.component.a.a.b adView, com.facebook.ads.internal.t.a viewabilityTracker, int itemWidth, int edgeMargin, int innerMargin, int itemCount) {
        super(adView);
        this.adView = adView;
        this.viewabilityTracker = viewabilityTracker;
        this.itemWidth = itemWidth;
        this.edgeMargin = edgeMargin;
        this.innerMargin = innerMargin;
        this.itemCount = itemCount;
    }

    // returns the metadata's replacement for the text, or the text itself when there is none
    private String a(com.facebook.ads.internal.e.b metadata, String text) {
        // With null metadata or null text, the text comes back unchanged, including null.
        String overrideText = "";
        if (metadata != null && text != null) {
            overrideText = metadata.b(text);
        }
        return TextUtils.isEmpty(overrideText) ? text : overrideText;
    }

    private void a(final com.facebook.ads.internal.n.c adConfig, final s eventManager, final String placementId, final b item) {
        // A recycled holder releases its previous tracker with c() before building one for the
        // newly bound item.
        if (!this.trackerCallbackRan) {
            if (this.tracker != null) {
                this.tracker.c();
                this.tracker = null;
            }
            // Captured for the callback, which adds the touch entry to this map before passing it
            // to the configuration.
            final Map extraData = item.a();
            this.trackerCallback = new com.facebook.ads.internal.t.a.a_2() {
                @Override
                public void a() {
                    // Reports only when viewabilityTracker.b() is false and a placement id is
                    // given. trackerCallbackRan is set either way, so a skipped report is not
                    // retried by this holder.
                    if (!g.this.viewabilityTracker.b() && !TextUtils.isEmpty(placementId)) {
                        if (g.this.tracker != null) {
                            g.this.tracker.a(extraData);
                        }
                        extraData.put("touch", k.a(eventManager.e()));
                        adConfig.a(placementId, extraData);
                    }
                    g.this.trackerCallbackRan = true;
                }
            };
            this.tracker = new com.facebook.ads.internal.t.a(this.adView, 10, this.trackerCallback);
            this.tracker.a(100);
            this.tracker.b(100);
            this.adView.setOnAssetsLoadedListener(new com.facebook.ads.internal.view.component.a.a.b.a() {
                @Override
                public void a() {
                    // Only the item whose b() is 0 calls the shared viewability tracker. Each item
                    // then calls a() on its own tracker, so that call waits until the card reports
                    // its assets loaded.
                    if (item.b() == 0) {
                        g.this.viewabilityTracker.a();
                    }
                    g.this.tracker.a();
                }
            });
        }
    }

    void a(b item, com.facebook.ads.internal.n.c adConfig, com.facebook.ads.internal.e.b metadata, s eventManager, String placementId, boolean autoplay) {
        int position = item.b();
        this.adView.setTag(-1593835536, position);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(this.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With itemCount 3, edgeMargin 16 and innerMargin 8, position 0 gets left 16 and right 8,
        // and position 2 gets left 8 and right 16. A single item gets 16 on both sides.
        params.setMargins(position == 0 ? this.edgeMargin : this.innerMargin, 0, position >= this.itemCount - 1 ? this.edgeMargin : this.innerMargin, 0);
        String imageUrl = item.c().c().f();
        String videoUrl = item.c().c().a();
        this.adView.setIsVideo(!TextUtils.isEmpty(videoUrl));
        // The branch follows adView.d(), read after setIsVideo. Only the video URL goes through
        // the metadata replacement; the image URL is used as given.
        if (this.adView.d()) {
            this.adView.setVideoPlaceholderUrl(imageUrl);
            this.adView.setVideoUrl(a(metadata, videoUrl));
            if (autoplay) {
                this.adView.f();
            }
        } else {
            this.adView.setImageUrl(imageUrl);
        }
        this.adView.setLayoutParams(params);
        this.adView.a(item.c().a().a(), item.c().a().c());
        this.adView.a(item.c().b().b(), item.c().b().a(), item.a());
        this.adView.a(item.a());
        // Runs last on every bind, but builds a tracker only while trackerCallbackRan is false.
        a(adConfig, eventManager, placementId, item);
    }
}
