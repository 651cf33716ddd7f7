package com.facebook.ads.internal.view.c.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.ads.internal.s.a.s;
import com.facebook.ads.internal.view.a_2;

import java.util.List;

public class d extends RecyclerView.Adapter {
    private final com.facebook.ads.internal.n.c a;
    private final com.facebook.ads.internal.e.b b;
    private final com.facebook.ads.internal.t.a c_3;
    private final s d;
    private a_2.a f;
    private List<b> l;
    private int h;
    private final com.facebook.ads.internal.b.a.d e;
    private int j;
    private String i;
    private int g;
    private int k;
    private final com.facebook.ads.internal.view.c.a.a m;

    /**
     * Mind the argument order: innerMargin comes before edgeMargin here, but g takes them the
     * other way round.
     */
    d(List<b> items, com.facebook.ads.internal.n.c adConfig, com.facebook.ads.internal.e.b metadata, com.facebook.ads.internal.t.a viewabilityTracker,
            s eventManager, a_2.a adViewListener, com.facebook.ads.internal.b.a.d renderer, String placementId, int itemWidth, int innerMargin,
            int edgeMargin, int componentStyle, com.facebook.ads.internal.view.c.a.a viewProvider) {
        this.a = adConfig;
        this.b = metadata;
        this.c_3 = viewabilityTracker;
        this.d = eventManager;
        this.f = adViewListener;
        this.l = items;
        this.h = itemWidth;
        this.e = renderer;
        this.j = componentStyle;
        this.i = placementId;
        this.g = edgeMargin;
        this.k = innerMargin;
        this.m = viewProvider;
    }

    @Override
    public int getItemCount() {
        return this.l.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return c(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because c() is the only holder factory and always returns g.
        a((g) holder, position);
    }

    public void a(g holder, int position) {
        // Autoplay is always off for items bound through this adapter.
        holder.a(this.l.get(position), this.a, this.b, this.d, this.i, false);
    }

    public g c(ViewGroup parent, int viewType) {
        com.facebook.ads.internal.view.component.a.a.b cardView = com.facebook.ads.internal.view.component.a.a.c.a(new com.facebook.ads.internal.view.component.a.d.a(parent.getContext(),
                this.a, this.f, null, null, this.c_3, this.d).a(), this.j, this.e, this.i, this.m);
        // The item count is fixed when the holder is created; it decides which position gets the
        // edge margin on its right.
        return new g(cardView, this.c_3, this.h, this.g, this.k, this.l.size());
    }

    public interface a {
        void a(int position);
    }
}
