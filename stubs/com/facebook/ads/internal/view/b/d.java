// Stand-in for the ad library's internal image loader (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

/** Loads a local image (a file path or file: URL) into an image view; nothing is fetched. */
public class d {

    private final ImageView imageView;

    private e listener;

    public d(ImageView imageView) {
        this.imageView = imageView;
    }

    public d a() {
        return this;
    }

    public d a(e listener) {
        this.listener = listener;
        return this;
    }

    public void a(String url) {
        Bitmap bitmap = url == null ? null : BitmapFactory.decodeFile(Uri.parse(url).getPath());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.a(bitmap != null);
        }
    }
}
