/*
 * Adapts a list of items into card views, each held by a g. When a holder is created, its card is
 * built through a component factory from the adapter's shared configuration, viewability tracker,
 * event manager, style, renderer and placement id. The holder also gets the item width, the edge
 * and inner margins, and the current item count. Binding passes the item at the position, with the
 * configuration, metadata, event manager and placement id, to the holder, which does all the
 * per-item work.
 */
package com.facebook.ads.internal.view.c.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.ads.internal.s.a.s;
import com.facebook.ads.internal.view.a_2;

import java.util.List;

public class d extends RecyclerView.Adapter {
    private final com.facebook.ads.internal.n.c adConfig;
    private final com.facebook.ads.internal.e.b metadata;
    private final com.facebook.ads.internal.t.a viewabilityTracker;
    private final s eventManager;
    private a_2.a adViewListener;
    private List<b> items;
    private int itemWidth;
    private final com.facebook.ads.internal.b.a.d renderer;
    private int componentStyle;
    private String placementId;
    private int edgeMargin;
    private int innerMargin;
    private final com.facebook.ads.internal.view.c.a.a viewProvider;

    d(List<b> items, com.facebook.ads.internal.n.c adConfig, com.facebook.ads.internal.e.b metadata, com.facebook.ads.internal.t.a viewabilityTracker,
            s eventManager, a_2.a adViewListener, com.facebook.ads.internal.b.a.d renderer, String placementId, int itemWidth, int innerMargin,
            int edgeMargin, int componentStyle, com.facebook.ads.internal.view.c.a.a viewProvider) {
        this.adConfig = adConfig;
        this.metadata = metadata;
        this.viewabilityTracker = viewabilityTracker;
        this.eventManager = eventManager;
        this.adViewListener = adViewListener;
        // The given list is stored itself, not copied, so getItemCount reflects later changes to
        // that same list.
        this.items = items;
        this.itemWidth = itemWidth;
        this.renderer = renderer;
        this.componentStyle = componentStyle;
        this.placementId = placementId;
        this.edgeMargin = edgeMargin;
        this.innerMargin = innerMargin;
        this.viewProvider = viewProvider;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return c(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because c is the only place this adapter creates holders.
        a((g) holder, position);
    }

    public void a(g holder, int position) {
        // Autoplay is always false here, so the holder's autoplay branch is never taken from this
        // adapter.
        holder.a(this.items.get(position), this.adConfig, this.metadata, this.eventManager, this.placementId, false);
    }

    public g c(ViewGroup parent, int viewType) {
        com.facebook.ads.internal.view.component.a.a.b cardView = com.facebook.ads.internal.view.component.a.a.c.a(new com.facebook.ads.internal.view.component.a.d.a(parent.getContext(),
                this.adConfig, this.adViewListener, null, null, this.viewabilityTracker, this.eventManager).a(), this.componentStyle, this.renderer, this.placementId, this.viewProvider);
        // Every holder gets the same viewabilityTracker instance. The item count is captured at
        // creation, and a recycled holder keeps that count when deciding which position gets the
        // trailing edge margin.
        return new g(cardView, this.viewabilityTracker, this.itemWidth, this.edgeMargin, this.innerMargin, this.items.size());
    }

    public interface a {
        void a(int position);
    }
}
