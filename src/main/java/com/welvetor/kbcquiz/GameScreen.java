/*
 * Runs one play-through of a fifteen-level quiz. It loads a question by index from the shared
 * AppSession cache, shows four options under a 60-second countdown, checks each tap against the
 * answer letter and climbs a prize ladder. Methods share questionParts (question text at 0,
 * options A to D at 1 to 4, answer letter at 5), prizeLevelsLeft, timeLeft and the lifeline flags.
 * prizeLevelsLeft counts down from 15 and indexes both prizeRows and prizeAmounts. onCreate calls
 * initViews before loadQuestion, and the countdown first starts from onWindowFocusChanged once
 * options are enabled; onClick routes every button, and wrong answers and timeouts also request an
 * interstitial ad.
 */
package com.welvetor.kbcquiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.animation.flip.FlipAnimation;
import com.dalrolio.session.AppSession;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import paris.kbcquiz.R;

public class GameScreen extends Activity implements InterstitialAdListener, OnClickListener {

	private LinearLayout prizeLayout;

	private RelativeLayout prizeMain;

	private TextView questionStrip;
	private TextView questionStripFake;
	private RelativeLayout prizePannel;
	/**
	 * Indexes 0 to 3 stand for options A to D here and in optionLayouts; the letter-to-index
	 * mapping in onClick, useFiftyFifty and highlightCorrectOption relies on this order.
	 */
	private TextView[] optionViews = new TextView[4];
	private RelativeLayout[] optionLayouts = new RelativeLayout[4];

	private RelativeLayout rightAnswerDialog;

	private RelativeLayout quitPopUp;

	private RelativeLayout wrongAnswerDialog;

	private TextView winningAmountText;

	private TextView wrongWinningAmount;

	private TextView wrongAnsTitle;

	/**
	 * Filled by loadQuestion: element 0 is the question, 1 to 4 the option texts, and 5 the
	 * correct letter, which is compared case-insensitively.
	 */
	private String[] questionParts;

	private TextView timerText;

	/**
	 * Misses still allowed under double tip; it is decremented in the delayed step of checkAnswer
	 * and shown in doubleTipCountText.
	 */
	private int doubleTipsLeft = 2;

	private TextView doubleTipCountText;

	private RelativeLayout doubleTipLayout;

	private ImageView[] prizeImagesArray = new ImageView[15];

	private RelativeLayout askFriendLayout;

	private TextView askFriendText;

	/**
	 * Set once flip is used; the poll and phone steps then leave lifelineButtons[2] disabled
	 * instead of enabling it again.
	 */
	private boolean flipUsedFlag = false;

	/**
	 * The order fixes the index used elsewhere: 0 fifty-fifty, 1 double tip, 2 flip, 3 audience
	 * poll, 4 phone a friend.
	 */
	private Button[] lifelineButtons = new Button[5];

	private Button closePrizeButton;

	private int screenHeight;

	private int screenWidth;

	/**
	 * Built in initViews with index 0 as the top prize; checkAnswer marks
	 * prizeRows[prizeLevelsLeft] as won.
	 */
	private LinearLayout[] prizeRows = new LinearLayout[15];

	/**
	 * Highest first, so index i names the prize of prizeRows[i]; showPrize relies on a single
	 * space between the currency and the amount.
	 */
	String[] prizeAmounts = new String[] { "INR 7,00,00,000",
			"INR 5,00,00,000", "INR 3,00,00,000", "INR 1,00,00,000",
			"INR 50,00,000", "INR 25,00,000", "INR 12,50,000", "INR 6,40,000",
			"INR 3,20,000", "INR 1,60,000", "INR 80,000", "INR 40,000",
			"INR 20,000", "INR 10,000", "INR 5,000" };

	/**
	 * Seconds shown by the countdown. timeLeft is at most 60 and is decremented before this is
	 * computed, so the value equals timeLeft.
	 */
	private int displaySeconds;

	/**
	 * Index of the current question in the cache; it is read from and written back to the
	 * "questioncounter" preference.
	 */
	private int questionCounter;

	private ImageView waveImage;

	/**
	 * Seconds left. It is written on the Timer thread and read on the UI thread, and the callers
	 * that load a new question reset it to 60.
	 */
	private int timeLeft = 60;

	private Timer countdownTimer;

	/**
	 * Open/close state of the prize panel: 0 means closed and 2 means open; see the
	 * closePrizePannelBtn case.
	 */
	private int prizeStep = 0;

	private ImageView friendPic;

	private Dialog lastTextDialog;

	private RelativeLayout pollingLayout;

	private ImageView pollBar1;

	private ImageView pollBar2;

	private ImageView pollBar3;

	private ImageView pollBar4;

	/**
	 * Poll shares for the three wrong options; together with correctPollPercent they sum to 100.
	 */
	private int pollFourth;

	private int pollThird;

	private int pollSecond;

	private int correctPollPercent;

	/**
	 * doubleTipUsed and doubleTipActive are both set by the double-tip button and both cleared by
	 * loadQuestion, so they hold for the current question only.
	 */
	private boolean doubleTipUsed;

	/**
	 * Set together with fiftyFiftyActive but not cleared here; only fiftyFiftyActive, which
	 * loadQuestion resets, limits the blocking checks to the current question.
	 */
	private boolean fiftyFiftyUsed;

	/**
	 * Runs the delayed steps on the main thread, since it is created in onCreate.
	 */
	private Handler handler;

	private AppSession dataHelper;

	private boolean fiftyFiftyActive;

	private boolean doubleTipActive;

	/**
	 * Levels not yet won: 15 at the start and 0 once the top prize is won.
	 */
	private int prizeLevelsLeft = 15;

	/**
	 * Latest ad requested by showInterstitialAd; onDestroy destroys it.
	 */
	private InterstitialAd interstitialAd;

	private MediaPlayer tickPlayer;

	/**
	 * Screen size is read first because animateWave and showEndDialog size their views from it.
	 * dataHelper, which loadQuestion needs, is set inside initViews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_screen);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		handler = new Handler();

		initViews();

		loadQuestion(questionCounter);
	}

	/**
	 * Fills the screen for the question at index and resets per-question state. It does not reset
	 * timeLeft or start the timer, so callers do both.
	 */
	private void loadQuestion(int index) {
		// The cache helper loads the question first; getQuestion then returns its split parts,
		// which must have at least six entries.
		dataHelper.getCacheHelper().loadQuestion(index, this);

		questionParts = dataHelper.getCacheHelper().getQuestion();

		questionStrip.setText(questionParts[0]);
		// Both strips carry the same text, so either face of the flip animation shows the current
		// question.
		questionStripFake.setText(questionParts[0]);
		optionViews[0].setText(questionParts[1]);
		optionViews[1].setText(questionParts[2]);
		optionViews[2].setText(questionParts[3]);
		optionViews[3].setText(questionParts[4]);

		// Also makes options visible again after fifty-fifty hid two of them, and unlocks those
		// locked by the last answer.
		enableOptions();

		for (RelativeLayout option : optionLayouts) {
			option.setBackgroundResource(R.drawable.answer_strip);
		}

		// Undoes the red colour set when the countdown reached nine.
		timerText.setTextColor(Color.parseColor("#ffe7de01"));
		doubleTipUsed = false;
		fiftyFiftyActive = false;
		doubleTipActive = false;

		timerText.setText("60");

		dataHelper.getSoundPool().play(9);

		// remember where to continue next time
		dataHelper.getPrefs().edit().putInt("questioncounter", questionCounter + 1).commit();
	}

	/**
	 * Plays a one-second horizontal slide on prizeMain. The listener shows the panel as the slide
	 * starts and, only when closing, hides it at the end, then swaps the arrow image for the next
	 * direction.
	 */
	private void slidePrizePanel(int fromX, int toX, boolean open) {

		// fromX and toX are horizontal offsets in pixels. Opening slides in from the panel's
		// width to 0, and closing does the reverse.
		final TranslateAnimation slide = new TranslateAnimation(fromX, toX, 0,
				0);
		slide.setDuration(1000);
		slide.setFillEnabled(true);
		slide.setFillAfter(true);
		prizeMain.startAnimation(slide);

		slide.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				prizePannel.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				slide.cancel();
				// When closing, the panel is hidden right after this, so its jump back to the
				// laid-out position is not seen.
				prizeMain.clearAnimation();
				if (open == true) {
					closePrizeButton.setBackgroundResource(R.drawable.slide_arrow_back);
				} else {
					prizePannel.setVisibility(View.GONE);
					closePrizeButton.setBackgroundResource(R.drawable.slide_arrow);
				}

			}
		});
	}

	/**
	 * Shows only the text after the first space: prizeAmounts[14], "INR 5,000", shows as 5,000.
	 */
	private void showPrize(int position, TextView amountView) {
		String prizeText = prizeAmounts[position];

		String[] prizeParts = prizeText.split(" ");
		amountView.setText(prizeParts[1]);
	}

	/**
	 * Judges one tap. selectedAnswer is the tapped letter and answerKey is its option layout,
	 * which gets the right or wrong background.
	 */
	private void checkAnswer(String selectedAnswer, RelativeLayout answerKey) {
		dataHelper.getSoundPool().stop(2);

		if (selectedAnswer.equalsIgnoreCase((questionParts[5]).trim())) {
			dataHelper.getSoundPool().play(10);

			// The countdown stops first so a tick cannot reach a timeout while the result is
			// showing.
			countdownTimer.cancel();
			countdownTimer.purge();
			disableOptions();
			doubleTipLayout.setVisibility(View.GONE);

			// The level won is the one just below the old count: the first right answer takes 15
			// to 14 and marks prizeRows[14], INR 5,000.
			--prizeLevelsLeft;

			Log.e("right answer counter", "== " + prizeLevelsLeft);
			prizeRows[prizeLevelsLeft]
					.setBackgroundResource(R.drawable.back_answer);
			showPrize(prizeLevelsLeft, winningAmountText);
			answerKey.setBackgroundResource(R.drawable.right_answer);

			// After one second, a count of 0 opens the end dialog; any other count shows the
			// right-answer board, whose buttons lead to the next question or the quit prompt.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (prizeLevelsLeft == 0) {
						dataHelper.getSoundPool().play(6);
						showEndDialog();
					} else {
						rightAnswerDialog.setVisibility(View.VISIBLE);
					}
				}
			}, 1000);

			// safe levels
			if ((prizeLevelsLeft == 7) || (prizeLevelsLeft == 11)) {
				dataHelper.getSoundPool().play(6);
				// wrongWinningAmount then holds the amount of the last safe level reached: 40,000
				// at count 11 and 6,40,000 at count 7.
				showPrize(prizeLevelsLeft, wrongWinningAmount);
			}

		} else {
			// Requested on every wrong tap, including a first miss under double tip; the ad shows
			// itself from onAdLoaded.
			showInterstitialAd();
			answerKey.setBackgroundResource(R.drawable.wrong_answer);
			dataHelper.getSoundPool().play(12);

			// Without double tip, a wrong answer ends the question at once. With double tip, the
			// first miss keeps the timer running and only disables the tapped option; the second
			// miss, at doubleTipsLeft 1, stops it.
			// Once the right option is marked, every option is locked.
			if (doubleTipUsed == false) {

				highlightCorrectOption();
				disableOptions();
				countdownTimer.cancel();
				countdownTimer.purge();

			} else if (doubleTipUsed == true && doubleTipsLeft == 1) {
				highlightCorrectOption();
				disableOptions();
				countdownTimer.cancel();
				countdownTimer.purge();
			}
			// The tapped option is locked in every case, so under double tip the same wrong option
			// cannot be tried twice.
			answerKey.setEnabled(false);
			answerKey.setClickable(false);

			// Example with doubleTipsLeft at 2: the first miss brings it to 1 and play goes on,
			// and the second brings it to 0 and opens the wrong-answer board. Without double tip
			// the board opens on the first miss.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					if (doubleTipUsed == true) {
						doubleTipsLeft--;
						doubleTipCountText.setText("" + doubleTipsLeft);
						if (doubleTipsLeft == 0) {
							wrongAnswerDialog.setVisibility(View.VISIBLE);
							highlightCorrectOption();
							wrongAnsTitle.setText("Wrong Answer");
							disableOptions();
							doubleTipLayout.setVisibility(View.GONE);
							disableLifelines();
						}

					} else {
						wrongAnswerDialog.setVisibility(View.VISIBLE);
						highlightCorrectOption();
						wrongAnsTitle.setText("Wrong Answer");
						disableOptions();
						disableLifelines();
					}
				}
			}, 1000);

		}
	}

	/**
	 * Binds every view, builds the fifteen prize rows in code, and registers this activity as the
	 * click listener for options, lifelines, board buttons and the panel arrow.
	 */
	@SuppressLint({ "NewApi", "InlinedApi" })
	private void initViews() {

		dataHelper = AppSession.getInstance(this);

		// Resumes from the stored question index. Above 487 the count wraps to 0 and is saved, so
		// a stored 488 becomes 0.
		questionCounter = dataHelper.getPrefs().getInt("questioncounter",0);

		if (questionCounter > 487) {
			questionCounter = 0;
			dataHelper.getPrefs().edit().putInt("questioncounter", questionCounter).commit();
		}

		prizeLayout = (LinearLayout) findViewById(R.id.prizeLayout);

		// These two LayoutParams objects are shared by all rows; each loop pass writes the same
		// values, so every row gets the same settings.
		LinearLayout.LayoutParams prizeTextParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The image is 50 by 50 pixels, since LayoutParams sizes are given in pixels.
		LinearLayout.LayoutParams prizeImageParams = new LinearLayout.LayoutParams(50, 50);

		// one row per prize level, top prize first
		for (int i = 0; i < 15; i++) {
			prizeRows[i] = new LinearLayout(this);
			prizeRows[i].setOrientation(LinearLayout.HORIZONTAL);
			prizeRows[i].setBackgroundResource(R.drawable.up_answer);
			prizeImagesArray[i] = new ImageView(this);
			prizeImageParams.leftMargin = 2;
			prizeImageParams.gravity = Gravity.CENTER_VERTICAL;
			prizeImagesArray[i].setLayoutParams(prizeImageParams);
			prizeRows[i].addView(prizeImagesArray[i]);

			TextView prizeAmountText = new TextView(this);
			prizeAmountText.setText(prizeAmounts[i]);
			prizeAmountText.setTextSize(dataHelper.getLayoutHelper().textSize);
			prizeTextParams.gravity = Gravity.CENTER_VERTICAL;
			// Green marks the top prize and the two safe levels at indexes 7 and 11, which
			// checkAnswer treats specially.
			if (i == 0 || i == 7 || i == 11) {
				prizeAmountText.setTextColor(Color.GREEN);
			} else {
				prizeAmountText.setTextColor(Color.WHITE);
			}
			prizeAmountText.setLayoutParams(prizeTextParams);
			prizeRows[i].addView(prizeAmountText);

			prizeLayout.addView(prizeRows[i]);

		}

		questionStrip = (TextView) findViewById(R.id.questionStrip);
		questionStripFake = (TextView) findViewById(R.id.questionStripFake);

		prizePannel = (RelativeLayout) findViewById(R.id.prizePannel);
		// Hidden until the arrow button first slides it in.
		prizePannel.setVisibility(View.GONE);

		prizeMain = (RelativeLayout) findViewById(R.id.prizeMain);
		// Keeps the sliding panel drawn above the rest of the screen.
		prizeMain.bringToFront();

		optionViews[0] = (TextView) findViewById(R.id.optionAans);
		optionViews[1] = (TextView) findViewById(R.id.optionBans);
		optionViews[2] = (TextView) findViewById(R.id.optionCans);
		optionViews[3] = (TextView) findViewById(R.id.optionDans);

		optionLayouts[0] = (RelativeLayout) findViewById(R.id.optionLayoutA);
		optionLayouts[1] = (RelativeLayout) findViewById(R.id.optionLayoutB);
		optionLayouts[2] = (RelativeLayout) findViewById(R.id.optionLayoutC);
		optionLayouts[3] = (RelativeLayout) findViewById(R.id.optionLayoutD);

		// All clicks go to onClick, which tells them apart by view id.
		for (RelativeLayout option : optionLayouts) {
			option.setOnClickListener(this);
		}

		rightAnswerDialog = (RelativeLayout) findViewById(R.id.rightAnswerDialog);
		quitPopUp = (RelativeLayout) findViewById(R.id.quitPopUp);
		wrongAnswerDialog = (RelativeLayout) findViewById(R.id.wrongAnswerDialog);
		doubleTipLayout = (RelativeLayout) findViewById(R.id.doubleTipLayout);

		findViewById(R.id.quitBtnRightDialog).setOnClickListener(this);
		findViewById(R.id.nextQuesBtnRightDialog).setOnClickListener(this);

		findViewById(R.id.wrongHomeBtn).setOnClickListener(this);

		lifelineButtons[0] = (Button) findViewById(R.id.fiftyBtn);
		lifelineButtons[1] = (Button) findViewById(R.id.doubleTipBtn);
		lifelineButtons[2] = (Button) findViewById(R.id.flipBtn);
		lifelineButtons[3] = (Button) findViewById(R.id.audienceBtn);
		lifelineButtons[4] = (Button) findViewById(R.id.phoneBtn);

		for (Button lifeline : lifelineButtons) {
			lifeline.setOnClickListener(this);
		}

		findViewById(R.id.quitNoBtn).setOnClickListener(this);
		findViewById(R.id.quitYesBtn).setOnClickListener(this);

		winningAmountText = (TextView) findViewById(R.id.winningAmtView);
		wrongWinningAmount = (TextView) findViewById(R.id.wrongwinningAmtView);
		wrongAnsTitle = (TextView) findViewById(R.id.wrongAnsTitleView);

		timerText = (TextView) findViewById(R.id.timerCounter);

		doubleTipCountText = (TextView) findViewById(R.id.doubleTipCountView);

		askFriendLayout = (RelativeLayout) findViewById(R.id.ask_frndLayout);
		askFriendText = (TextView) findViewById(R.id.askFrndTextView);
		friendPic = (ImageView) findViewById(R.id.frndPic);
		waveImage = (ImageView) findViewById(R.id.waveImageView);

		pollingLayout = (RelativeLayout) findViewById(R.id.pollingLayout);
		pollBar1 = (ImageView) findViewById(R.id.bar1);
		pollBar2 = (ImageView) findViewById(R.id.bar2);
		pollBar3 = (ImageView) findViewById(R.id.bar3);
		pollBar4 = (ImageView) findViewById(R.id.bar4);

		closePrizeButton = (Button) findViewById(R.id.closePrizePannelBtn);
		closePrizeButton.setOnClickListener(this);
	}

	/**
	 * Puts correctPollPercent on the bar of the correct letter and the three other shares on the
	 * rest. An answer letter outside A to D moves no bar.
	 */
	private void arrangePollBars() {
		String correctAnswer = questionParts[5];

		if (correctAnswer.equalsIgnoreCase("A")) {

			animateBarToPercent(pollBar1, correctPollPercent);
			animateBarToPercent(pollBar2, pollSecond);
			animateBarToPercent(pollBar3, pollThird);
			animateBarToPercent(pollBar4, pollFourth);

		} else if (correctAnswer.equalsIgnoreCase("B")) {

			animateBarToPercent(pollBar1, pollSecond);
			animateBarToPercent(pollBar2, correctPollPercent);
			animateBarToPercent(pollBar3, pollThird);
			animateBarToPercent(pollBar4, pollFourth);

		} else if (correctAnswer.equalsIgnoreCase("C")) {

			animateBarToPercent(pollBar1, pollSecond);
			animateBarToPercent(pollBar2, pollThird);
			animateBarToPercent(pollBar3, correctPollPercent);
			animateBarToPercent(pollBar4, pollFourth);

		} else if (correctAnswer.equalsIgnoreCase("D")) {

			animateBarToPercent(pollBar1, pollSecond);
			animateBarToPercent(pollBar2, pollFourth);
			animateBarToPercent(pollBar3, pollThird);
			animateBarToPercent(pollBar4, correctPollPercent);

		}
	}

	/**
	 * Moves the bar down by the share not voted, so a higher percent leaves more of it visible.
	 * For a 200 px bar and 67, the offset is 200 * 33 / 100 = 66 px, in integer arithmetic.
	 */
	private void animateBarToPercent(ImageView bar, int progress) {

		TranslateAnimation slide = new TranslateAnimation(0, 0, 0,
				bar.getHeight() * (100 - (progress)) / 100);
		slide.setInterpolator(new LinearInterpolator());
		slide.setDuration(500);
		slide.setFillAfter(true);
		slide.setFillEnabled(true);
		bar.startAnimation(slide);

		slide.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Two seconds after each bar settles, the poll closes and options unlock. All four
				// bars post this step, so it runs four times with the same effect.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						pollingLayout.setVisibility(View.GONE);

						enableOptions();
						if (!flipUsedFlag) {
							lifelineButtons[2].setClickable(true);
							lifelineButtons[2].setEnabled(true);
						}

					}
				}, 2000);

			}
		});
	}

	// the correct answer gets 65-69 percent, the rest is split over the other three
	private void generatePollNumbers() {

		// Math.random() * 70 stays below 70, so the loop accepts only 65 to 69 and redraws
		// anything lower.
		do {
			correctPollPercent = (int) (Math.random() * 70);
		} while (correctPollPercent < 65 || correctPollPercent > 70);
		System.out.println("first number = " + correctPollPercent);

		// Redraws all three until they fill the rest exactly. With 67 for the correct option the
		// rest is 33, each draw is 0 to 32, and a set such as 10, 15 and 8 ends the loop.
		do {
			pollSecond = (int) (Math.random() * (100 - correctPollPercent));
			pollThird = (int) (Math.random() * (100 - correctPollPercent));
			pollFourth = (int) (Math.random() * (100 - correctPollPercent));
		} while ((pollSecond + pollThird + pollFourth) != (100 - correctPollPercent));

		System.out.println("second number = " + pollSecond);
		System.out.println("third number = " + pollThird);
		System.out.println("fourth number = " + pollFourth);
	}

	/**
	 * Slides the wave 28 percent of the screen width right and back, 1.5 s each way, swapping the
	 * image at the turn. The end callback starts a new run, so the wave loops until its animation
	 * is cleared; the run just started is returned.
	 */
	private TranslateAnimation animateWave() {

		TranslateAnimation slide = new TranslateAnimation(0,
				(int) (screenWidth * .28f), 0, 0);
		slide.setDuration(1500);
		slide.setRepeatCount(1);
		slide.setRepeatMode(Animation.REVERSE);
		slide.setInterpolator(new LinearInterpolator());
		waveImage.startAnimation(slide);

		slide.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationRepeat(Animation animation) {
				waveImage.setBackgroundResource(R.drawable.wave1);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				waveImage.setBackgroundResource(R.drawable.wave);
				animateWave();

			}

			@Override
			public void onAnimationStart(Animation animation) {
				waveImage.setBackgroundResource(R.drawable.wave);
			}
		});
		return slide;
	}

	/**
	 * Hides two of the three wrong options at random. For answer C the candidates are A, B and D,
	 * and a shuffle giving D then A hides options A and D.
	 */
	private void useFiftyFifty() {

		String correctAnswer = (questionParts[5]).trim();
		String[] choices = new String[3];

		if (correctAnswer.equalsIgnoreCase("A")) {
			choices[0] = "B";
			choices[1] = "C";
			choices[2] = "D";
		} else if (correctAnswer.equalsIgnoreCase("B")) {
			choices[0] = "A";
			choices[1] = "C";
			choices[2] = "D";
		} else if (correctAnswer.equalsIgnoreCase("C")) {
			choices[0] = "A";
			choices[1] = "B";
			choices[2] = "D";
		} else if (correctAnswer.equalsIgnoreCase("D")) {
			choices[0] = "A";
			choices[1] = "C";
			choices[2] = "B";
		}

		String[] hiddenOptions = pickRandomOptions(choices, 2);

		// INVISIBLE keeps the hidden options' space in the layout; enableOptions in the next
		// loadQuestion shows them again.
		for (int index = 0; index < hiddenOptions.length; index++) {
			if (hiddenOptions[index].equalsIgnoreCase("A")) {
				optionLayouts[0].setVisibility(View.INVISIBLE);

			} else if (hiddenOptions[index].equalsIgnoreCase("B")) {
				optionLayouts[1].setVisibility(View.INVISIBLE);
			} else if (hiddenOptions[index].equalsIgnoreCase("C")) {
				optionLayouts[2].setVisibility(View.INVISIBLE);
			} else if (hiddenOptions[index].equalsIgnoreCase("D")) {
				optionLayouts[3].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Returns numberOfItems distinct entries chosen at random. numberOfItems must not exceed
	 * choices.length, and the entries must be non-null because the result is sorted.
	 */
	public String[] pickRandomOptions(String[] choices, int numberOfItems) {
		List<String> list = new ArrayList<String>(choices.length);
		for (String choice : choices) {
			list.add(choice);
		}
		Collections.shuffle(list);
		String[] finalItems = new String[numberOfItems];
		for (int i = 0; i < numberOfItems; i++) {
			finalItems[i] = list.get(i);
		}

		// putting random choices in ascending order
		Arrays.sort(finalItems);

		return finalItems;
	}

	/**
	 * Locks all four options without hiding them; enableOptions is the counterpart and also
	 * restores visibility.
	 */
	private void disableOptions() {

		for (int i = 0; i < 4; i++) {
			optionLayouts[i].setEnabled(false);
			optionLayouts[i].setClickable(false);

		}
	}

	private void enableOptions() {

		for (int i = 0; i < 4; i++) {
			optionLayouts[i].setEnabled(true);
			optionLayouts[i].setClickable(true);
			optionLayouts[i].setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Only marks the background; it does not lock the options.
	 */
	private void highlightCorrectOption() {

		if (questionParts[5].equalsIgnoreCase("A")) {

			optionLayouts[0].setBackgroundResource(R.drawable.right_answer);
		} else if (questionParts[5].equalsIgnoreCase("B")) {
			optionLayouts[1].setBackgroundResource(R.drawable.right_answer);
		} else if (questionParts[5].equalsIgnoreCase("C")) {
			optionLayouts[2].setBackgroundResource(R.drawable.right_answer);
		} else if (questionParts[5].equalsIgnoreCase("D")) {
			optionLayouts[3].setBackgroundResource(R.drawable.right_answer);
		}

	}

	private void startTimer() {

		// A fresh Timer is built on every start because a cancelled java.util.Timer cannot be
		// scheduled again. The one before it is cancelled, so only one counts down. The clock
		// sound is made once for the screen and released in onDestroy.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (tickPlayer == null) {
			tickPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.clock_sound);
		}
		countdownTimer = new Timer();
		// The first tick comes after one second, then one every second: from 60 it shows 59, and
		// at 9 it shows "09" and turns red.
		countdownTimer.scheduleAtFixedRate(new TimerTask() {
			private String displayText;

			@Override
			public void run() {
				if (timeLeft > 0) {
					--timeLeft;
					displaySeconds = (timeLeft % 60);

					if (displaySeconds < 10) {
						displayText = "0" + displaySeconds;
					} else {
						displayText = "" + displaySeconds;
					}
					tickPlayer.start();
				}
				// Views may only be changed on the UI thread, so the display update and the
				// timeout handling are posted there.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						timerText.setText("" + displayText);
						tickPlayer.start();

						if (timeLeft == 9) {

							timerText.setTextColor(Color.RED);
						}

						// Time out ends the question like a wrong answer and locks the options,
						// but leaves the correct option unmarked.
						if (timeLeft == 0) {
							showInterstitialAd();
							tickPlayer.stop();
							countdownTimer.cancel();
							countdownTimer.purge();
							disableOptions();
							timerText.setText("00");
							dataHelper.getSoundPool().play(11);

							wrongAnswerDialog.setVisibility(View.VISIBLE);
							wrongAnsTitle.setText("Time Out");
							doubleTipLayout.setVisibility(View.GONE);
							disableLifelines();

						}

					}
				});

			}
		}, 1000, 1000);

	}

	@Override
	protected void onPause() {

		super.onPause();
		// Stops the countdown while paused; onWindowFocusChanged starts a new Timer when the
		// window is focused again.
		countdownTimer.cancel();
		countdownTimer.purge();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Destroys the last ad, clears the shared question cache, and stops the timer and the clock
	 * sound.
	 */
	@Override
	protected void onDestroy() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();

		dataHelper.getCacheHelper().questions.clear();

		countdownTimer.cancel();
		countdownTimer.purge();
		if (tickPlayer != null) {
			tickPlayer.release();
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);

		// The countdown stops whenever the window loses focus and restarts with a new Timer when
		// focus returns, while an option can still be answered: not over a result board, nor
		// during a lifeline, whose own delayed step restarts it. timeLeft is not reset, so the
		// same question continues.
		if (!hasFocus) {
			countdownTimer.cancel();
			countdownTimer.purge();
		} else if (hasFocus) {
			for (RelativeLayout option : optionLayouts) {
				if (option.isEnabled()) {
					startTimer();
					break;
				}
			}
		}
	}

	/**
	 * Locks all five lifeline buttons once the question has ended by a wrong answer or timeout.
	 */
	private void disableLifelines() {

		for (int i = 0; i < lifelineButtons.length; i++) {

			lifelineButtons[i].setEnabled(false);
			lifelineButtons[i].setClickable(false);
		}
	}

	/**
	 * Dispatches by view id; the option cases pass the letter and the layout matching its index.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.optionLayoutA:
			checkAnswer("A", optionLayouts[0]);
			break;

		case R.id.optionLayoutB:
			checkAnswer("B", optionLayouts[1]);
			break;

		case R.id.optionLayoutC:
			checkAnswer("C", optionLayouts[2]);
			break;

		case R.id.optionLayoutD:
			checkAnswer("D", optionLayouts[3]);
			break;

		case R.id.quitBtnRightDialog:
			rightAnswerDialog.setVisibility(View.GONE);
			quitPopUp.setVisibility(View.VISIBLE);
			break;

		case R.id.nextQuesBtnRightDialog:

			// The counter is advanced before loading and timeLeft is reset before startTimer,
			// because loadQuestion does neither.
			++questionCounter;
			loadQuestion(questionCounter);
			timeLeft = 60;
			startTimer();
			rightAnswerDialog.setVisibility(View.GONE);
			break;

		case R.id.wrongHomeBtn:

			finish();
			overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
			break;

		case R.id.fiftyBtn:

			// Fifty-fifty is refused only while double tip is on for this question.
			if (doubleTipActive == true && doubleTipUsed == true) {

				Toast toast = Toast.makeText(getApplicationContext(),
						"You Cannot Use Fifty Fifty  with Double Tip",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();

			} else {
				fiftyFiftyUsed = true;
				fiftyFiftyActive = true;
				dataHelper.getSoundPool().play(4);
				useFiftyFifty();
				lifelineButtons[0]
						.setBackgroundResource(R.drawable.fifty_fifty_used);
				lifelineButtons[0].setClickable(false);
				lifelineButtons[0].setEnabled(false);
			}

			break;

		case R.id.doubleTipBtn:

			if (fiftyFiftyActive == true && fiftyFiftyUsed == true) {

				Toast toast = Toast.makeText(getApplicationContext(),
						"You Cannot Use Double Tip with Fifty Fifty",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();

			} else {
				// Only shows the double-tip counter; checkAnswer reads doubleTipUsed to allow a
				// second try.
				doubleTipUsed = true;
				doubleTipActive = true;
				doubleTipLayout.setVisibility(View.VISIBLE);
				dataHelper.getSoundPool().play(3);
				lifelineButtons[1]
						.setBackgroundResource(R.drawable.double_tip_used);
				lifelineButtons[1].setClickable(false);
				lifelineButtons[1].setEnabled(false);

			}

			break;

		case R.id.flipBtn:
			// Replaces the current question with the next one, and the running Timer keeps ticking
			// from the reset timeLeft. loadQuestion also clears doubleTipUsed, so a double tip
			// taken on the old question ends here.
			flipUsedFlag = true;

			doubleTipLayout.setVisibility(View.GONE);
			dataHelper.getSoundPool().play(5);

			lifelineButtons[2].setBackgroundResource(R.drawable.flip_used);
			lifelineButtons[2].setClickable(false);
			lifelineButtons[2].setEnabled(false);

			++questionCounter;
			timeLeft = 60;

			// The flip starts before loadQuestion, which then writes the new text to both strips.
			new FlipAnimation(questionStrip).setFlipToView(questionStripFake)

					.setInterpolator(new LinearInterpolator()).animate();

			loadQuestion(questionCounter);
			enableOptions();

			break;

		case R.id.audienceBtn:
			if (fiftyFiftyActive == true && fiftyFiftyUsed == true) {

				Toast toast = Toast.makeText(getApplicationContext(),
						"You Cannot Use Audience Poll with Fifty Fifty",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();

			} else if (doubleTipActive == true && doubleTipUsed == true) {

				Toast toast = Toast.makeText(getApplicationContext(),
						"You Cannot Use Fifty Fifty  with Double Tip",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();

			} else {
				// Options and an unused flip stay locked while the poll runs; arrangePollBars
				// unlocks them later.
				disableOptions();
				if (!flipUsedFlag) {
					lifelineButtons[2].setClickable(false);
					lifelineButtons[2].setEnabled(false);
				}
				dataHelper.getSoundPool().play(0);
				generatePollNumbers();

				lifelineButtons[3]
						.setBackgroundResource(R.drawable.audience_used);
				lifelineButtons[3].setClickable(false);
				lifelineButtons[3].setEnabled(false);
				pollingLayout.setVisibility(View.VISIBLE);

				// Bars first bounce with different heights and speeds; each repeat after that uses
				// 300 px and 1000 ms.
				animateBar(pollBar1, 300, 700, 1);
				animateBar(pollBar2, 150, 500, 2);
				animateBar(pollBar3, 50, 100, 3);
				animateBar(pollBar4, 250, 700, 4);

				countdownTimer.cancel();
				countdownTimer.purge();

				// After three seconds the countdown restarts. Each animateBar call starts a fresh
				// animation that replaces the bouncing one and is cancelled at once, and then
				// arrangePollBars moves each bar to its share.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						startTimer();

						animateBar(pollBar1, 300, 700, 1).cancel();
						animateBar(pollBar2, 150, 500, 2).cancel();
						animateBar(pollBar3, 50, 100, 3).cancel();
						animateBar(pollBar4, 250, 700, 4).cancel();

						arrangePollBars();
					}
				}, 3000);

			}

			break;

		case R.id.phoneBtn:

			if (fiftyFiftyActive == true && fiftyFiftyUsed == true) {

				Toast toast = Toast.makeText(getApplicationContext(),
						"You Cannot Use Phone a Friend  with Fifty Fifty",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();

			} else if (doubleTipActive == true && doubleTipUsed == true) {

				Toast toast = Toast.makeText(getApplicationContext(),
						"You Cannot Use Fifty Fifty  with Double Tip",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();

			} else {
				disableOptions();
				if (!flipUsedFlag) {
					lifelineButtons[2].setClickable(false);
					lifelineButtons[2].setEnabled(false);
				}
				dataHelper.getSoundPool().play(14);
				countdownTimer.cancel();
				countdownTimer.purge();
				lifelineButtons[4]
						.setBackgroundResource(R.drawable.fon_friend_used);
				lifelineButtons[4].setClickable(false);
				lifelineButtons[4].setEnabled(false);
				// The answer letter is the friend's reply, but it only shows after five seconds of
				// the wave animation.
				askFriendLayout.setVisibility(View.VISIBLE);
				askFriendText.setText(questionParts[5]);
				animateWave();

				// Five seconds later the wave stops and the reply shows; two seconds after that
				// the layout closes, the timer restarts and the options unlock.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						// animateWave starts a new run that is cancelled at once, and
						// clearAnimation then removes the wave animation from the view.
						animateWave().cancel();

						waveImage.clearAnimation();
						waveImage.setBackgroundResource(R.drawable.wave);
						friendPic.setVisibility(View.GONE);
						askFriendText.setVisibility(View.VISIBLE);

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								askFriendLayout.setVisibility(View.GONE);
								startTimer();
								enableOptions();
								if (!flipUsedFlag) {
									lifelineButtons[2].setClickable(true);
									lifelineButtons[2].setEnabled(true);
								}
							}

						}, 2000);

					}

				}, 5000);

			}
			break;

		case R.id.closePrizePannelBtn:

			// Highlights the level now being played: at the start prizeLevelsLeft is 15, so row
			// 14, INR 5,000, is marked.
			prizeRows[prizeLevelsLeft - 1]
					.setBackgroundResource(R.drawable.current_answer);
			// One click takes prizeStep from 0 to 2 and opens the panel; the next takes it from 2
			// to 3 and then 0 and closes it, so clicks alternate.
			prizeStep = prizeStep + 1;

			if (prizeStep == 1) {
				prizeStep += 1;
				slidePrizePanel(prizePannel.getWidth(), 0, true);
			} else if (prizeStep == 3) {
				prizeStep = 0;
				slidePrizePanel(0, prizePannel.getWidth(), false);
			}

			break;

		case R.id.quitNoBtn:

			// Declining to quit goes on to the next question the same way as the next-question
			// button.
			++questionCounter;
			loadQuestion(questionCounter);
			timeLeft = 60;
			startTimer();
			quitPopUp.setVisibility(View.GONE);

			break;
		case R.id.quitYesBtn:
			quitPopUp.setVisibility(View.GONE);
			finish();
			overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, and the transition applies to that exit.
		super.onBackPressed();
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}

	// bounces a poll bar until it is cancelled
	private TranslateAnimation animateBar(ImageView bar, float height,
			long duration, final int barId) {

		// The first call moves the bar height pixels down and back, taking duration each way. The
		// end callback restarts it for the same bar, chosen by barId, at 300 px and 1000 ms.
		TranslateAnimation slide = new TranslateAnimation(0, 0, 0, height);
		slide.setInterpolator(new LinearInterpolator());
		slide.setRepeatMode(Animation.REVERSE);
		slide.setDuration(duration);
		slide.setRepeatCount(1);
		bar.startAnimation(slide);

		slide.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (barId == 1) {
					animateBar(pollBar1, 300, 1000, 1);
				} else if (barId == 2) {
					animateBar(pollBar2, 300, 1000, 2);
				} else if (barId == 3) {
					animateBar(pollBar3, 300, 1000, 3);
				} else if (barId == 4) {
					animateBar(pollBar4, 300, 1000, 4);
				}

			}
		});
		return slide;
	}

	/**
	 * Shows the ad as soon as it loads, which can happen while a result board is up.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Builds a new ad on every call, using the placement id in R.string.fb_interstitial; the field
	 * then points to the newest ad.
	 */
	private void showInterstitialAd() {
		interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));

		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	/**
	 * Ends the game after all fifteen levels. The dialog cannot be closed by touching outside it,
	 * and its image is sized from the screen, for example 648 by 576 px on a 1080 by 1920 screen.
	 */
	private void showEndDialog() {

		lastTextDialog = new Dialog(this);
		lastTextDialog.setCanceledOnTouchOutside(false);
		lastTextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lastTextDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		lastTextDialog.setContentView(R.layout.last_text_dialog);
		lastTextDialog.show();

		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				(int) (screenWidth * .6f), (int) (screenHeight * .3f));
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		lastTextDialog.findViewById(R.id.lastTextImage)
				.setLayoutParams(imageParams);

		// Any dismissal, such as back, finishes the activity and leaves with the slide transition.
		lastTextDialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
				finish();
				overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

			}
		});

	}

	/**
	 * The remaining listener callbacks do nothing, so a failed load just means no ad is shown.
	 */
	@Override
	public void onError(Ad ad, AdError error) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}
}
