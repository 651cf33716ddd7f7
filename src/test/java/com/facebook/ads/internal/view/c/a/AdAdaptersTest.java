/*
 * Binds items through two adapters as a RecyclerView would, by calling onCreateViewHolder and
 * onBindViewHolder directly, then prints and asserts what each produced. The first test gives
 * three ads, the middle one without an image, and expects edge margins, icons and a single
 * first-impression call. The second gives three cards, only the middle one with a video. It
 * expects width, margins, the replaced video address, no autoplay, and a report for the placement
 * that carries the touch data.
 */
package com.facebook.ads.internal.view.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.ads.internal.o.f;
import com.facebook.ads.internal.view.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The example for the two ad adapters: binds a few items through each as a RecyclerView would and
 * prints what the adapters computed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {

    /**
     * The relative path resolves against the working directory, so the file exists only when the
     * tests run from the module root.
     */
    private static final String IMAGE = new File("src/main/res/drawable/wave.png").getAbsolutePath();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Always asks for view type 0 and makes a fresh holder per position, so no holder is reused
     * between binds.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void listAdapterSpacesTheAdsLoadsTheirIconsAndReportsTheFirstImpression() {
        com.facebook.ads.internal.view.hscroll.b list = new com.facebook.ads.internal.view.hscroll.b(context, 8);
        // The null in the middle is the case the loop checks at position 1: no drawable and a
        // fully transparent background.
        List<com.facebook.ads.internal.o.d> ads = Arrays.asList(new com.facebook.ads.internal.o.d(new f(IMAGE)),
                new com.facebook.ads.internal.o.d(null), new com.facebook.ads.internal.o.d(new f(IMAGE)));
        com.facebook.ads.internal.b.r adapter = new com.facebook.ads.internal.b.r(list, ads);
        // A one-element array lets the lambda change the count, since a captured local must be
        // effectively final.
        final int[] firstImpressions = { 0 };
        adapter.a(() -> firstImpressions[0]++);
        list.setAdapter(adapter);

        // Expected left and right margins per position: 16 on the outer edge of the first and last
        // ad, 8 everywhere else.
        int[][] margins = { { 16, 8 }, { 8, 8 }, { 8, 16 } };
        for (int position = 0; position < ads.size(); position++) {
            l card = (l) bind(adapter, list, position).itemView;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            com.facebook.ads.internal.view.o icon = (com.facebook.ads.internal.view.o) card.getAdContentsView();
            System.out.printf("r, ad %d: margins %d/%d, padding %d, icon %s%n", position, params.leftMargin,
                    params.rightMargin, card.getPaddingLeft(), icon.getDrawable() != null ? "loaded" : "none");
            assertEquals(margins[position][0], params.leftMargin);
            assertEquals(margins[position][1], params.rightMargin);
            assertEquals(1, card.getPaddingTop());
            if (position == 1) {
                assertNull(icon.getDrawable());
                assertEquals(0, ((ColorDrawable) icon.getBackground()).getColor());
            } else {
                assertNotNull(icon.getDrawable());
                // Black at alpha 51 of 255, about 20% opaque, behind every icon that has an image.
                assertEquals(Color.argb(51, 0, 0, 0), ((ColorDrawable) icon.getBackground()).getColor());
                // Each ad with an image is expected to count exactly one impression from its own
                // bind.
                assertEquals(1, ads.get(position).impressions);
            }
        }
        System.out.println("r, first impressions told: " + firstImpressions[0]);
        // Three binds must call the listener once, for the first impression only.
        assertEquals(1, firstImpressions[0]);
    }

    @Test
    public void cardAdapterSetsMarginsImageOrVideoAndReportsTheImpressionWithTouchData() {
        com.facebook.ads.internal.n.c client = new com.facebook.ads.internal.n.c();
        Map<String, String> replacements = new HashMap<>();
        // Card 1's video address is expected to come back as the replacement, so the lookup is
        // applied to the bound card.
        replacements.put("file:/videos/1.mp4", "file:/videos/1-small.mp4");
        Map<String, String> touch = new HashMap<>();
        touch.put("x", "120");
        RecyclerView list = new RecyclerView(context);
        com.facebook.ads.internal.t.a listTracker = new com.facebook.ads.internal.t.a(list, 10, () -> { });
        List<b> cards = new ArrayList<>();
        for (int position = 0; position < 3; position++) {
            b.Texts texts = new b.Texts("Title " + position, "", "Body " + position);
            b.Texts action = new b.Texts("https://example.invalid/" + position, "Install", "");
            // Only position 1 gets a video; the others pass an empty string and are expected to
            // show an image with a null videoUrl.
            String video = position == 1 ? "file:/videos/1.mp4" : "";
            cards.add(new b(position, new HashMap<>(), new b.Content(texts, action, new b.Media(IMAGE, video))));
        }
        d adapter = new d(cards, client, new com.facebook.ads.internal.e.b(replacements), listTracker,
                new com.facebook.ads.internal.s.a.s(touch), new com.facebook.ads.internal.view.a_2.a() { },
                new com.facebook.ads.internal.b.a.d(), "placement-7", 200, 4, 12, 0, new a());

        // With the 200, 4 and 12 given to the adapter, every card is expected 200 wide, with 12 on
        // the outer edge of the first and last and 4 elsewhere.
        int[][] margins = { { 12, 4 }, { 4, 4 }, { 4, 12 } };
        for (int position = 0; position < cards.size(); position++) {
            com.facebook.ads.internal.view.component.a.a.b card = (com.facebook.ads.internal.view.component.a.a.b)
                    bind(adapter, list, position).itemView;
            // Cleared after binding and before running the posted work, so the next assertions see
            // what this card's work set rather than what the previous card left.
            client.placementId = null;
            // Runs the tasks the bind posted to the paused main looper.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            System.out.printf("d/g, card %d: width %d, margins %d/%d, %s, report for %s: %s%n", position,
                    params.width, params.leftMargin, params.rightMargin,
                    card.d() ? "video " + card.videoUrl : "image", client.placementId, client.report);
            assertEquals(200, params.width);
            assertEquals(margins[position][0], params.leftMargin);
            assertEquals(margins[position][1], params.rightMargin);
            assertEquals(position == 1, card.d());
            assertEquals(position == 1 ? "file:/videos/1-small.mp4" : null, card.videoUrl);
            assertFalse("autoplay is off", card.playing);
            assertNotNull(card.image.getDrawable());
            assertEquals("Title " + position, card.title);
            assertEquals("placement-7", client.placementId);
            // An identity check: the report must be the very map the card returned, not an equal
            // copy.
            assertTrue(client.report == cards.get(position).a());
            // The touch entries are expected as a JSON object string under the key touch.
            assertEquals("{\"x\":\"120\"}", client.report.get("touch"));
        }
    }
}
