/*
 * Robolectric tests that start HomeScreen with a fresh session, press its menu buttons and follow
 * each started intent into the next activity. press() reads the intent the click recorded, and
 * builds and runs the activity it names, passing that same intent. line() reads the expected text
 * straight from the question files under src/main/assets, so each test checks the screen against
 * the file. The saved question counters are written through AppSession's preferences before a
 * press, and read back afterwards to check what was saved.
 */
package com.welvetor.kbcquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.session.AppSession;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import paris.kbcquiz.R;

/** The home menu and what its buttons start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private HomeScreen home;

    @Before
    public void startApp() {
        // The static field outlives a single test, so clearing it stops a session, and the
        // language or counters kept in it, from leaking into the next test.
        AppSession.instance = null;
        // setupActivity runs create, start and resume, so the layout sizing and ad loading in the
        // activity have already happened when each test begins.
        home = Robolectric.setupActivity(HomeScreen.class);
    }

    static int backgroundOf(View view) {
        // Gives the resource id the drawable was inflated from, so the tests compare ids rather
        // than pixels.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** A finger's tap, which a disabled view ignores. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one time and sit at (1,1) inside the view, so the view's own touch
        // handling decides whether a click follows; a disabled view consumes both events without
        // clicking.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // On ACTION_UP, View posts its click to the main looper rather than running it, so the
        // click only happens once idle() runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button and starts, as the device would, the activity that it asked for. */
    static Activity press(Activity from, int buttonId) {
        // performClick calls the listener directly, even on a disabled view; use tap() where being
        // enabled matters.
        from.findViewById(buttonId).performClick();
        // Robolectric only records a started intent; this pops it, so a second press reads its own
        // intent. If the button started nothing, next is null and classOf throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The recorded intent is passed on, so its extras reach the new activity as they would on
        // a device.
        return Robolectric.buildActivity((Class<? extends Activity>) classOf(next), next).setup().get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so callers need not declare it.
            throw new AssertionError(e);
        }
    }

    static String[] line(String asset, int index) throws Exception {
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(
                new java.io.FileInputStream("src/main/assets/" + asset), "UTF-8"));
        // The index is zero-based: line(asset, 3) is the fourth line. The pipe is escaped because
        // split takes a regex. An index past the end makes get() throw NoSuchElementException.
        return reader.lines().skip(index).findFirst().get().split("\\|");
    }

    @Test
    public void opensOnTheMenuSizedToTheScreenAndShowsTheAd() {
        int width = home.getResources().getDisplayMetrics().widthPixels;
        // Widths scale against a 960-pixel design, multiplying before dividing: at 480 px the icon
        // is 480*260/960 = 130 and the finger button 480*485/960 = 242, with the half truncated.
        assertEquals(width * 260 / 960, home.findViewById(R.id.kbcIcon).getLayoutParams().width);
        assertEquals(width * 485 / 960, home.findViewById(R.id.fingerFirstBtn).getLayoutParams().width);
        // The ad is a private field of the activity; shown is set only by the stub's show().
        InterstitialAd ad = ReflectionHelpers.getField(home, "interstitialAd");
        assertTrue("the loaded interstitial is shown", ad.shown);
    }

    @Test
    public void languageButtonSwapsTheSixViewsToHindiAndBack() {
        int[] views = { R.id.languageSwitchBtn, R.id.shareBtn, R.id.fbLikeBtn, R.id.kbcIcon, R.id.normalPlayBtn,
                R.id.fingerFirstBtn };
        // The three arrays are parallel by index. In Hindi the language button shows the english
        // drawable, the language that a press switches to.
        int[] hindi = { R.drawable.english, R.drawable.share_hindi, R.drawable.facebook_like_hindi,
                R.drawable.icon_hindi, R.drawable.normal_play_hindi, R.drawable.fastest_finger_play_hindi };
        int[] english = { R.drawable.hindi, R.drawable.share, R.drawable.facebook_like, R.drawable.icon_english,
                R.drawable.normal_play, R.drawable.fastest_finger_play };
        home.findViewById(R.id.languageSwitchBtn).performClick();
        for (int i = 0; i < views.length; i++) {
            assertEquals(hindi[i], backgroundOf(home.findViewById(views[i])));
        }
        // A second press must restore every English drawable, not just toggle the button.
        home.findViewById(R.id.languageSwitchBtn).performClick();
        for (int i = 0; i < views.length; i++) {
            assertEquals(english[i], backgroundOf(home.findViewById(views[i])));
        }
    }

    @Test
    public void shareOffersAChooserOverThePlainText() {
        home.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Quiz App"));
    }

    @Test
    public void normalPlayInEnglishOpensTheSavedQuestionAndSavesTheNext() throws Exception {
        // commit() writes synchronously, so the value is stored before the press reads it.
        AppSession.getInstance(home).getPrefs().edit().putInt("questioncounter", 3).commit();
        Activity game = press(home, R.id.normalPlayBtn);
        assertEquals(GameScreen.class, game.getClass());
        String[] question = line("kbcdb_eng.txt", 3);
        assertEquals(question[0], ((TextView) game.findViewById(R.id.questionStrip)).getText().toString());
        // Field 0 of a line is the question; field 4 is the text the test expects in optionDans.
        assertEquals(question[4], ((TextView) game.findViewById(R.id.optionDans)).getText().toString());
        assertEquals(4, AppSession.getInstance(home).getPrefs().getInt("questioncounter", 0));
    }

    @Test
    public void normalPlayInHindiOpensTheHindiScreenOnTheHindiBank() throws Exception {
        // Hindi keeps its own counter under a separate key, so setting the English one would not
        // affect this test.
        AppSession.getInstance(home).getPrefs().edit().putInt("quescounter_hindi", 5).commit();
        home.findViewById(R.id.languageSwitchBtn).performClick();
        Activity game = press(home, R.id.normalPlayBtn);
        assertEquals(GameScreenHindi.class, game.getClass());
        assertEquals(line("kbcdb_hindi.txt", 5)[0],
                ((TextView) game.findViewById(R.id.questionStrip)).getText().toString());
        assertEquals(6, AppSession.getInstance(home).getPrefs().getInt("quescounter_hindi", 0));
    }

    @Test
    public void savedNumbersPastTheBankWrapAroundIt() throws Exception {
        // 20 is past the 18 questions shipped: question 2 shows; past 487 the count starts again.
        AppSession.getInstance(home).getPrefs().edit().putInt("questioncounter", 20).commit();
        Activity game = press(home, R.id.normalPlayBtn);
        assertEquals(line("kbcdb_eng.txt", 2)[0], ((TextView) game.findViewById(R.id.questionStrip)).getText().toString());
        AppSession.getInstance(home).getPrefs().edit().putInt("questioncounter", 488).commit();
        game = press(home, R.id.normalPlayBtn);
        assertEquals(line("kbcdb_eng.txt", 0)[0], ((TextView) game.findViewById(R.id.questionStrip)).getText().toString());
        assertEquals(1, AppSession.getInstance(home).getPrefs().getInt("questioncounter", 0));
    }

    @Test
    public void fastestFingerOpensTheScreenOfTheLanguageOnItsFile() throws Exception {
        Activity english = press(home, R.id.fingerFirstBtn);
        assertEquals(FastestFinger.class, english.getClass());
        assertEquals(line("fastest.txt", 0)[0],
                ((TextView) english.findViewById(R.id.questionStripFast)).getText().toString());
        home.findViewById(R.id.languageSwitchBtn).performClick();
        Activity hindi = press(home, R.id.fingerFirstBtn);
        assertEquals(FastestFingerHindi.class, hindi.getClass());
        // the second opening shows the next question
        assertEquals(line("fastest_hindi.txt", 1)[0],
                ((TextView) hindi.findViewById(R.id.questionStripFast)).getText().toString());
    }
}
