// Stand-in for the ad library's internal card view (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view.component.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.ads.internal.view.o;

import java.util.Map;

/**
 * A card: its image (or a video's placeholder image), texts and extra data. Its image loads from a
 * local file after the call that sets it, as a download would, and then the listener is told.
 */
public class b extends FrameLayout {

    public interface a {
        void a();
    }

    public final o image;

    private a listener;

    private boolean video;

    public boolean playing;

    public String videoUrl, title, body, actionText, actionUrl;

    public Map extraData;

    public b(Context context) {
        super(context);
        image = new o(context);
        addView(image);
    }

    public void setOnAssetsLoadedListener(a listener) {
        this.listener = listener;
    }

    public void setIsVideo(boolean video) {
        this.video = video;
    }

    public boolean d() {
        return video;
    }

    public void setVideoPlaceholderUrl(String url) {
        load(url);
    }

    public void setVideoUrl(String url) {
        videoUrl = url;
    }

    /** Starts the video. */
    public void f() {
        playing = true;
    }

    public void setImageUrl(String url) {
        load(url);
    }

    public void a(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public void a(String actionText, String actionUrl, Map extraData) {
        this.actionText = actionText;
        this.actionUrl = actionUrl;
        this.extraData = extraData;
    }

    public void a(Map extraData) {
        this.extraData = extraData;
    }

    private void load(final String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                new com.facebook.ads.internal.view.b.d(image).a(new com.facebook.ads.internal.view.b.e() {

                    @Override
                    public void a(boolean success) {
                        if (success && listener != null) {
                            listener.a();
                        }
                    }
                }).a(url);
            }
        });
    }
}
