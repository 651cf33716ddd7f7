package com.facebook.ads.internal.b;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.ads.internal.view.c_2;

import java.util.List;

public class r extends RecyclerView.Adapter {
    // colour set on the image view once its image has loaded
    private static final int a = Color.argb(51, 0, 0, 0);
    private a f;
    private final com.facebook.ads.internal.t.a.a_2 b = new com.facebook.ads.internal.t.a.a_2() {
        @Override
        public void a() {
            if (r.this.f != null) {
                r.this.f.a();
            }
        }
    };
    private final List<com.facebook.ads.internal.o.d> c;
    private final int d;
    private final int e;

    public r(com.facebook.ads.internal.view.hscroll.b hscroll, List<com.facebook.ads.internal.o.d> items) {
        float density = hscroll.getContext().getResources().getDisplayMetrics().density;
        this.c = items;
        this.d = Math.round(density * 1.0f);
        this.e = hscroll.getChildSpacing();
    }

    @Override
    public int getItemCount() {
        return this.c.size();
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
        this.f = listener;
    }

    public void a(c_2 holder, final int position) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -1);
        // first and last items get double spacing on their outer edge
        params.setMargins(position == 0 ? this.e * 2 : this.e, 0, position >= this.c.size() - 1 ? this.e * 2 : this.e, 0);
        com.facebook.ads.internal.view.l contentView = (com.facebook.ads.internal.view.l) holder.itemView;
        contentView.setLayoutParams(params);
        contentView.setPadding(this.d, this.d, this.d, this.d);
        final com.facebook.ads.internal.view.o imageView = (com.facebook.ads.internal.view.o) contentView.getAdContentsView();
        com.facebook.ads.internal.s.a.v.a(imageView, 0);
        imageView.setImageDrawable(null);
        final com.facebook.ads.internal.o.d item = this.c.get(position);
        item.a(contentView, contentView);
        com.facebook.ads.internal.o.f icon = item.c();
        if (icon != null) {
            com.facebook.ads.internal.view.b.d loader = new com.facebook.ads.internal.view.b.d(imageView).a();
            loader.a(new com.facebook.ads.internal.view.b.e() {
                @Override
                public void a(boolean success) {
                    if (position == 0) {
                        item.a(r.this.b);
                    }
                    item.a(success, true);
                    com.facebook.ads.internal.s.a.v.a(imageView, r.a);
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
