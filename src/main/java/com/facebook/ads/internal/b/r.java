package com.facebook.ads.internal.b;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.ads.internal.view.c_2;

import java.util.List;

public class r extends RecyclerView.Adapter {
    // colour set on the image view once its image has loaded
    private static final int LOADED_BACKGROUND_COLOR = Color.argb(51, 0, 0, 0);
    private a listener;
    private final com.facebook.ads.internal.t.a.a_2 firstImpressionCallback = new com.facebook.ads.internal.t.a.a_2() {
        @Override
        public void a() {
            if (r.this.listener != null) {
                r.this.listener.a();
            }
        }
    };
    private final List<com.facebook.ads.internal.o.d> items;
    private final int padding;
    private final int spacing;

    public r(com.facebook.ads.internal.view.hscroll.b hscroll, List<com.facebook.ads.internal.o.d> items) {
        float density = hscroll.getContext().getResources().getDisplayMetrics().density;
        this.items = items;
        this.padding = Math.round(density * 1.0f);
        this.spacing = hscroll.getChildSpacing();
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
        a((c_2) holder, position);
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(c_2 holder, final int position) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // first and last items get double spacing on their outer edge
        params.setMargins(position == 0 ? this.spacing * 2 : this.spacing, 0, position >= this.items.size() - 1 ? this.spacing * 2 : this.spacing, 0);
        com.facebook.ads.internal.view.l contentView = (com.facebook.ads.internal.view.l) holder.itemView;
        contentView.setLayoutParams(params);
        contentView.setPadding(this.padding, this.padding, this.padding, this.padding);
        final com.facebook.ads.internal.view.o imageView = (com.facebook.ads.internal.view.o) contentView.getAdContentsView();
        com.facebook.ads.internal.s.a.v.a(imageView, 0);
        imageView.setImageDrawable(null);
        final com.facebook.ads.internal.o.d item = this.items.get(position);
        item.a(contentView, contentView);
        com.facebook.ads.internal.o.f icon = item.c();
        if (icon != null) {
            com.facebook.ads.internal.view.b.d loader = new com.facebook.ads.internal.view.b.d(imageView).a();
            loader.a(new com.facebook.ads.internal.view.b.e() {
                @Override
                public void a(boolean success) {
                    if (position == 0) {
                        item.a(r.this.firstImpressionCallback);
                    }
                    item.a(success, true);
                    com.facebook.ads.internal.s.a.v.a(imageView, r.LOADED_BACKGROUND_COLOR);
                }
            });
            loader.a(icon.a());
        }
    }

    public c_2 c(ViewGroup parent, int viewType) {
        return new c_2(new com.facebook.ads.internal.view.l(parent.getContext()));
    }

    public interface a {
        void a();
    }
}
