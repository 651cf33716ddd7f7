/*
 * Runs every test once per language. Each run resets the shared session, opens the home screen,
 * switches language for Hindi, presses the fastest-finger button and checks that the first
 * question shows. The tests move the main looper's fake clock by set amounts, so the ticking
 * counter and the seconds in the verdict are predictable. They also check the verdict text, the
 * freeze after the fourth tap and the sound played.
 */
package com.welvetor.kbcquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.session.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import paris.kbcquiz.R;

/** The fastest-finger round in each language, opened from the home menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FastestFingerTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> languages() {
        // Each row is a label, used as the test name through {0}, then the right and wrong verdict
        // string ids.
        return Arrays.asList(new Object[][] { { "English", R.string.fastest_right, R.string.fastest_wrong },
                { "Hindi", R.string.fastest_right_hindi, R.string.fastest_wrong_hindi } });
    }

    private final boolean hindi;
    private final int rightText, wrongText;
    private Activity round;

    public FastestFingerTest(String language, int rightText, int wrongText) {
        this.hindi = language.equals("Hindi");
        this.rightText = rightText;
        this.wrongText = wrongText;
    }

    @Before
    public void openFromTheMenu() {
        // Dropping the stored instance makes this run build its own session and sound pool instead
        // of reusing one from an earlier test.
        AppSession.instance = null;
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        if (hindi) {
            home.findViewById(R.id.languageSwitchBtn).performClick();
        }
        round = HomeScreenTest.press(home, R.id.fingerFirstBtn);
        // the first question of both files: 20|40|10|30, in the order CADB
        assertEquals("20", ((TextView) round.findViewById(R.id.optionAansFast)).getText().toString());
    }

    private void tap(int id) {
        HomeScreenTest.tap(round.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) round.findViewById(id)).getText().toString();
    }

    private boolean played(int sound) {
        // Reads the manager's private pool by reflection so its shadow can say which resources
        // were played.
        SoundPool pool = ReflectionHelpers.getField(AppSession.instance.getSoundPool(), "soundPool");
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    @Test
    public void tappingTheRightOrderShowsRightWithTheSecondsAndCountsATapOnce() {
        // Moving the paused clock 2500 ms runs the ticks at 0, 1000 and 2000 ms, so the counter
        // shows "2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("2", text(R.id.timerCounterFast));
        tap(R.id.optionLayoutCFast);
        // The second tap on C must add nothing, or the order could never match CADB.
        tap(R.id.optionLayoutCFast);
        assertFalse(round.findViewById(R.id.optionLayoutCFast).isEnabled());
        tap(R.id.optionLayoutAFast);
        tap(R.id.optionLayoutDFast);
        tap(R.id.optionLayoutBFast);
        String seconds = text(R.id.timerCounterFast);
        // The fake clock stood at about 2.5 s, so the verdict's seconds are expected between 2.50
        // and 2.99.
        assertTrue(seconds, seconds.matches("2\\.[5-9]\\d"));
        assertEquals(round.getString(rightText, seconds), text(R.id.resultFast));
        assertTrue(played(R.raw.right_answer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // A further 3 s would move a running counter, so an unchanged value shows the tick was
        // removed.
        assertEquals("the clock stops at the fourth tap", seconds, text(R.id.timerCounterFast));
    }

    @Test
    public void tappingAWrongOrderShowsWrongAndTheRightOrder() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        tap(R.id.optionLayoutAFast);
        tap(R.id.optionLayoutBFast);
        tap(R.id.optionLayoutCFast);
        // Three taps leave the verdict empty, since judging waits for the fourth.
        assertEquals("", text(R.id.resultFast));
        tap(R.id.optionLayoutDFast);
        String seconds = text(R.id.timerCounterFast);
        assertTrue(seconds, seconds.matches("1\\.\\d\\d"));
        // A, B, C, D against CADB is wrong, and the verdict must carry the right order.
        assertEquals(round.getString(wrongText, seconds, "CADB"), text(R.id.resultFast));
        assertTrue(played(R.raw.wrong_answer));
    }
}
