// Stand-in for the ad library's internal card item (the library can't be had in this form); see README, "Stand-ins".
package com.facebook.ads.internal.view.c.a;

import java.util.Map;

/** One card of a card list: its position, its extra data and its content. */
public class b {

    private final int position;

    private final Map<String, String> extraData;

    private final Content content;

    public b(int position, Map<String, String> extraData, Content content) {
        this.position = position;
        this.extraData = extraData;
        this.content = content;
    }

    public int b() {
        return position;
    }

    public Map<String, String> a() {
        return extraData;
    }

    public Content c() {
        return content;
    }

    /** a(): title and body; b(): call to action; c(): image and video. */
    public static class Content {

        private final Texts texts;

        private final Texts action;

        private final Media media;

        public Content(Texts texts, Texts action, Media media) {
            this.texts = texts;
            this.action = action;
            this.media = media;
        }

        public Texts a() {
            return texts;
        }

        public Texts b() {
            return action;
        }

        public Media c() {
            return media;
        }
    }

    /** Three texts: a title, a subtitle and a body, or a link, a button text and a type. */
    public static class Texts {

        private final String a;

        private final String b;

        private final String c;

        public Texts(String a, String b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public String a() {
            return a;
        }

        public String b() {
            return b;
        }

        public String c() {
            return c;
        }
    }

    public static class Media {

        private final String imageUrl;

        private final String videoUrl;

        public Media(String imageUrl, String videoUrl) {
            this.imageUrl = imageUrl;
            this.videoUrl = videoUrl;
        }

        public String f() {
            return imageUrl;
        }

        public String a() {
            return videoUrl;
        }
    }
}
