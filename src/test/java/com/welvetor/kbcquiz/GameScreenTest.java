/*
 * Runs every test on the English and on the Hindi game screen, each with its question asset and
 * dialog titles. Each test resets the session, opens home, switches language for Hindi, presses
 * normal play, and checks that the started intent names the right screen. It then builds that
 * screen from the intent and gives it window focus. The tests show that focus starts the countdown
 * and losing it stops it. Expected answers are read from the asset through HomeScreenTest.line, so
 * the checks follow the file's content.
 */
package com.welvetor.kbcquiz;

import static com.welvetor.kbcquiz.HomeScreenTest.backgroundOf;
import static com.welvetor.kbcquiz.HomeScreenTest.line;
import static com.welvetor.kbcquiz.HomeScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.session.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import paris.kbcquiz.R;

/** Both game screens, started from the home menu in their language. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * In letter order, so index i matches "ABCD".charAt(i), as rightOption returns.
     */
    private static final int[] OPTIONS = { R.id.optionLayoutA, R.id.optionLayoutB, R.id.optionLayoutC,
            R.id.optionLayoutD };

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> languages() {
        // Each row is a label, the bank asset, the wrong-answer title and the time-up title.
        return Arrays.asList(new Object[][] { { "English", "kbcdb_eng.txt", "Wrong Answer", "Time Out" },
                { "Hindi", "kbcdb_hindi.txt", "गलत उत्तर", "समय समाप्त" } });
    }

    private final boolean hindi;
    private final String bank, wrongTitle, timeUpTitle;
    private ActivityController<? extends Activity> controller;
    private Activity game;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    public GameScreenTest(String language, String bank, String wrongTitle, String timeUpTitle) {
        this.hindi = language.equals("Hindi");
        this.bank = bank;
        this.wrongTitle = wrongTitle;
        this.timeUpTitle = timeUpTitle;
    }

    @Before
    public void openFromTheMenu() {
        // the device's part: the clock sound can be played
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Records each player created, so one test can count them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AppSession.instance = null;
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        if (hindi) {
            home.findViewById(R.id.languageSwitchBtn).performClick();
        }
        home.findViewById(R.id.normalPlayBtn).performClick();
        // The intent the home screen asked to start; it is not launched here, the test builds the
        // screen from it below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        Class<? extends Activity> screen = hindi ? GameScreenHindi.class : GameScreen.class;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(screen, intent).setup();
        // Focus is given as a device would after the screen shows, which starts the countdown.
        controller.windowFocusChanged(true);
        game = controller.get();
    }

    @After
    public void stopTheClock() {
        // Taking focus away stops the countdown's thread so it can't run into the next test; a
        // destroyed screen gets no focus event.
        if (!game.isDestroyed()) {
            controller.windowFocusChanged(false);
        }
    }

    private View view(int id) {
        return game.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the countdown's thread, running what it posts, as the device's main loop would. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s. Each round runs what the countdown's thread
        // posted, since the paused main looper runs posted tasks only when told to.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The countdown's seconds do not move over 1.3 s. */
    private void assertCountdownStopped() throws InterruptedException {
        int left = ReflectionHelpers.getField(game, "timeLeft");
        // 1.3 s is longer than one second, so a running countdown would lower timeLeft at least
        // once.
        Thread.sleep(1300);
        assertEquals(left, (int) ReflectionHelpers.getField(game, "timeLeft"));
    }

    private int rightOption(int question) throws Exception {
        // A right letter of "C" gives 2; a letter outside ABCD gives -1, which OPTIONS can't
        // index.
        return "ABCD".indexOf(line(bank, question)[5].trim());
    }

    private int wrongOption(int question, int skip) throws Exception {
        // Steps cyclically past the right option, so skip 0 and skip 1 give two different wrong
        // options. With the right option at 3, they give (3 + 1 + 0) % 4 = 0 and (3 + 1 + 1) % 4 =
        // 1.
        return (rightOption(question) + 1 + skip) % 4;
    }

    private void answerRight(int question) throws Exception {
        view(OPTIONS[rightOption(question)]).performClick();
        // Advances the main looper a second so the answer's delayed outcome is on screen before
        // the checks.
        idleFor(1000);
    }

    private View prizeRow(int row) {
        // The tests treat row 14 as the first question's prize, so the ladder runs from the top
        // prize down to the first.
        return ((LinearLayout) view(R.id.prizeLayout)).getChildAt(row);
    }

    @Test
    public void rightAnswerMarksThePrizeRowAndOffersTheNextQuestion() throws Exception {
        answerRight(0);
        assertEquals(R.drawable.right_answer, backgroundOf(view(OPTIONS[rightOption(0)])));
        // back_answer on row 14 marks the first prize as won.
        assertEquals(R.drawable.back_answer, backgroundOf(prizeRow(14)));
        assertEquals(View.VISIBLE, view(R.id.rightAnswerDialog).getVisibility());
        assertEquals("5,000", text(R.id.winningAmtView));
        view(R.id.nextQuesBtnRightDialog).performClick();
        assertEquals(View.GONE, view(R.id.rightAnswerDialog).getVisibility());
        assertEquals(line(bank, 1)[0], text(R.id.questionStrip));
        assertEquals("60", text(R.id.timerCounter));
    }

    @Test
    public void wrongAnswerShowsTheRightOptionAndTheBoardWithHome() throws Exception {
        int wrong = wrongOption(0, 0);
        view(OPTIONS[wrong]).performClick();
        // a tap on the right option, marked at once, before the board shows wins nothing
        tap(view(OPTIONS[rightOption(0)]));
        idleFor(1000);
        // Though the right option was tapped after the wrong one, its dialog must stay hidden.
        assertEquals(View.GONE, view(R.id.rightAnswerDialog).getVisibility());
        assertEquals(R.drawable.up_answer, backgroundOf(prizeRow(14)));
        assertEquals(R.drawable.wrong_answer, backgroundOf(view(OPTIONS[wrong])));
        assertEquals(R.drawable.right_answer, backgroundOf(view(OPTIONS[rightOption(0)])));
        assertEquals(View.VISIBLE, view(R.id.wrongAnswerDialog).getVisibility());
        assertEquals(wrongTitle, text(R.id.wrongAnsTitleView));
        assertFalse(view(R.id.fiftyBtn).isEnabled());
        // the interstitial closes and gives the focus back: the countdown stays stopped
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        assertCountdownStopped();
        view(R.id.wrongHomeBtn).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void fifteenRightAnswersClimbTheLadderKeepTheSafeAmountsAndEndOnTheFinalBoard() throws Exception {
        // Amounts use Indian digit grouping, as the screen shows them.
        String[] won = { "5,000", "10,000", "20,000", "40,000", "80,000", "1,60,000", "3,20,000", "6,40,000",
                "12,50,000", "25,00,000", "50,00,000", "1,00,00,000", "3,00,00,000", "5,00,00,000", "7,00,00,000" };
        for (int question = 0; question < 15; question++) {
            answerRight(question);
            assertEquals(won[question], text(R.id.winningAmtView));
            // the safe amount is what a wrong answer later takes home
            if (question == 3) {
                assertEquals("40,000", text(R.id.wrongwinningAmtView));
            }
            // The fifteenth answer opens the final board instead of the next-question dialog.
            if (question < 14) {
                assertEquals(View.VISIBLE, view(R.id.rightAnswerDialog).getVisibility());
                view(R.id.nextQuesBtnRightDialog).performClick();
            }
        }
        // After all fifteen, a wrong answer would take home the eighth prize, the later safe
        // amount.
        assertEquals("6,40,000", text(R.id.wrongwinningAmtView));
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        // A positive width shows the board's image was given a size.
        assertTrue(board.findViewById(R.id.lastTextImage).getLayoutParams().width > 0);
        board.dismiss();
        // Running the tasks posted by dismiss lets the screen finish.
        idleFor(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void countdownTurnsRedAtNineEndsAtZeroAndWaitsWithoutFocus() throws Exception {
        // Waits in real time, since the countdown runs on its own thread.
        waitFor(() -> text(R.id.timerCounter).equals("59"));
        controller.windowFocusChanged(false);
        assertCountdownStopped();

        controller.windowFocusChanged(true);
        // Jumping timeLeft to 10 makes the next tick show "09", padded to two digits.
        ReflectionHelpers.setField(game, "timeLeft", 10);
        waitFor(() -> text(R.id.timerCounter).equals("09"));
        assertEquals(Color.RED, ((TextView) view(R.id.timerCounter)).getCurrentTextColor());
        // From 1 the countdown reaches "00" and opens the time-up dialog.
        ReflectionHelpers.setField(game, "timeLeft", 1);
        waitFor(() -> view(R.id.wrongAnswerDialog).getVisibility() == View.VISIBLE);
        assertEquals("00", text(R.id.timerCounter));
        assertEquals(timeUpTitle, text(R.id.wrongAnsTitleView));
        assertFalse(view(R.id.phoneBtn).isEnabled());
        tap(view(OPTIONS[rightOption(0)]));
        idleFor(1000);
        // After the time-up, a right tap must win nothing.
        assertEquals("too late", View.GONE, view(R.id.rightAnswerDialog).getVisibility());
    }

    @Test
    public void theClockSoundIsOnePlayerReleasedWithTheScreen() {
        // Three rounds of focus loss and gain must reuse the one player rather than make one per
        // gain.
        for (int i = 0; i < 3; i++) {
            controller.windowFocusChanged(false);
            controller.windowFocusChanged(true);
        }
        controller.pause().stop().destroy();
        assertEquals(1, players.size());
        // END is the state of a released player, so destroying the screen released the clock
        // sound.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void fiftyFiftyHidesTwoWrongOptionsAndRefusesTheLifelinesThatClash() throws Exception {
        view(R.id.fiftyBtn).performClick();
        int hidden = 0;
        for (int option : OPTIONS) {
            hidden += view(option).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(2, hidden);
        // Fifty-fifty must keep the right option among the two left.
        assertEquals(View.VISIBLE, view(OPTIONS[rightOption(0)]).getVisibility());
        assertEquals(R.drawable.fifty_fifty_used, backgroundOf(view(R.id.fiftyBtn)));
        assertFalse(view(R.id.fiftyBtn).isEnabled());

        view(R.id.doubleTipBtn).performClick();
        assertEquals("You Cannot Use Double Tip with Fifty Fifty", ShadowToast.getTextOfLatestToast());
        view(R.id.audienceBtn).performClick();
        assertEquals("You Cannot Use Audience Poll with Fifty Fifty", ShadowToast.getTextOfLatestToast());
        view(R.id.phoneBtn).performClick();
        assertEquals("You Cannot Use Phone a Friend  with Fifty Fifty", ShadowToast.getTextOfLatestToast());
        // The refusals must open neither the poll panel nor the phone panel.
        assertEquals(View.GONE, view(R.id.pollingLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.ask_frndLayout).getVisibility());
    }

    @Test
    public void doubleTipGivesOneMoreTryAndRefusesFiftyFifty() throws Exception {
        view(R.id.doubleTipBtn).performClick();
        assertEquals(View.VISIBLE, view(R.id.doubleTipLayout).getVisibility());
        view(R.id.fiftyBtn).performClick();
        assertEquals("You Cannot Use Fifty Fifty  with Double Tip", ShadowToast.getTextOfLatestToast());

        view(OPTIONS[wrongOption(0, 0)]).performClick();
        idleFor(1000);
        // After the first wrong try the count shows 1, the game stays open and the right option is
        // still tappable.
        assertEquals("1", text(R.id.doubleTipCountView));
        assertEquals(View.GONE, view(R.id.wrongAnswerDialog).getVisibility());
        assertTrue(view(OPTIONS[rightOption(0)]).isEnabled());

        // skip 1 picks a different wrong option for the second try.
        view(OPTIONS[wrongOption(0, 1)]).performClick();
        idleFor(1000);
        assertEquals("0", text(R.id.doubleTipCountView));
        assertEquals(View.VISIBLE, view(R.id.wrongAnswerDialog).getVisibility());
        assertEquals(R.drawable.right_answer, backgroundOf(view(OPTIONS[rightOption(0)])));
    }

    @Test
    public void flipTurnsToTheNextQuestion() throws Exception {
        view(R.id.flipBtn).performClick();
        // The next question is written into the fake strip and the options at once. The flip's two
        // 300 ms halves then end within the second waited, leaving the fake strip shown and the
        // real one hidden.
        assertEquals(line(bank, 1)[0], text(R.id.questionStripFake));
        assertEquals(line(bank, 1)[1], text(R.id.optionAans));
        idleFor(1000);
        assertEquals(View.VISIBLE, view(R.id.questionStripFake).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.questionStrip).getVisibility());
        assertEquals(R.drawable.flip_used, backgroundOf(view(R.id.flipBtn)));
        assertFalse(view(R.id.flipBtn).isEnabled());
    }

    @Test
    public void audiencePollShowsTheBarsThenGivesTheOptionsBack() {
        view(R.id.audienceBtn).performClick();
        assertEquals(View.VISIBLE, view(R.id.pollingLayout).getVisibility());
        assertFalse(view(R.id.optionLayoutA).isEnabled());
        assertFalse("flip waits for the poll", view(R.id.flipBtn).isEnabled());
        // The wait covers all the poll's delays plus 100 ms of margin.
        idleFor(3000 + 500 + 2000 + 100);
        assertEquals(View.GONE, view(R.id.pollingLayout).getVisibility());
        assertTrue(view(R.id.optionLayoutA).isEnabled());
        assertTrue(view(R.id.flipBtn).isEnabled());
        assertEquals(R.drawable.audience_used, backgroundOf(view(R.id.audienceBtn)));
    }

    @Test
    public void phoneAFriendGivesTheRightLetter() throws Exception {
        view(R.id.phoneBtn).performClick();
        assertEquals(View.VISIBLE, view(R.id.ask_frndLayout).getVisibility());
        assertFalse(view(R.id.optionLayoutA).isEnabled());
        idleFor(5000);
        assertEquals(View.VISIBLE, view(R.id.askFrndTextView).getVisibility());
        // The friend gives the right letter with spaces trimmed from the answer field.
        assertEquals(line(bank, 0)[5].trim(), text(R.id.askFrndTextView));
        idleFor(2500);
        // By 7.5 s the phone panel is gone and the options are given back.
        assertEquals(View.GONE, view(R.id.ask_frndLayout).getVisibility());
        assertTrue(view(R.id.optionLayoutA).isEnabled());
    }

    @Test
    public void lifelinesPauseTheCountdownAndLeaveOneTimerRunning() throws Exception {
        view(R.id.phoneBtn).performClick();
        // the focus comes back while the friend talks, and the poll is taken meanwhile
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        // The poll starts while the phone panel is still open, after focus went and came back.
        view(R.id.audienceBtn).performClick();
        idleFor(7500);
        assertTrue(view(R.id.optionLayoutA).isEnabled());
        controller.windowFocusChanged(false);
        // Losing focus must freeze the countdown, which holds only if a single countdown is left
        // running.
        assertCountdownStopped();
    }

    @Test
    public void prizePanelSlidesInAndOut() {
        // The first tap opens the panel; 1100 ms covers the slide.
        view(R.id.closePrizePannelBtn).performClick();
        idleFor(1100);
        assertEquals(View.VISIBLE, view(R.id.prizePannel).getVisibility());
        assertEquals(R.drawable.slide_arrow_back, backgroundOf(view(R.id.closePrizePannelBtn)));
        // current_answer on row 14 marks the prize now being played for.
        assertEquals(R.drawable.current_answer, backgroundOf(prizeRow(14)));
        view(R.id.closePrizePannelBtn).performClick();
        idleFor(1100);
        assertEquals(View.GONE, view(R.id.prizePannel).getVisibility());
        assertEquals(R.drawable.slide_arrow, backgroundOf(view(R.id.closePrizePannelBtn)));
    }

    @Test
    public void quitAsksThenNoGoesOnAndYesGoesHome() throws Exception {
        answerRight(0);
        view(R.id.quitBtnRightDialog).performClick();
        assertEquals(View.VISIBLE, view(R.id.quitPopUp).getVisibility());
        view(R.id.quitNoBtn).performClick();
        assertEquals(View.GONE, view(R.id.quitPopUp).getVisibility());
        // No goes back to the game, where the next question already shows.
        assertEquals(line(bank, 1)[0], text(R.id.questionStrip));

        answerRight(1);
        view(R.id.quitBtnRightDialog).performClick();
        view(R.id.quitYesBtn).performClick();
        // Yes ends the screen.
        assertTrue(game.isFinishing());
    }
}
