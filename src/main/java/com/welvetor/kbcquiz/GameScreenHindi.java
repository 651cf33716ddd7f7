package com.welvetor.kbcquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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

/**
 * Game screen for one run up the prize ladder. Options are A to D, and rows run from index 0 (top
 * prize) to 14 (lowest prize). currentPrizeIndex starts at 15, meaning nothing won yet; each right
 * answer lowers it by one, and reaching 0 ends the game with the final dialog.
 */
public class GameScreenHindi extends Activity implements OnClickListener, InterstitialAdListener {

	private InterstitialAd interstitialAd;
	private AppSession dataManager;
	private TextView[] optionTexts = new TextView[4];// four textviews for question and options
	private RelativeLayout[] optionLayouts = new RelativeLayout[4];
	private TextView questionStrip, questionStripFake;
	private RelativeLayout prizePannel, prizeMain, rightAnswerDialog, wrongAnswerDialog, quitPopUp, doubleTipLayout;
	private LinearLayout prizeLayout;
	/**
	 * prizeRows[currentPrizeIndex - 1] is the row of the question being played, e.g. 15 gives row
	 * 14, the lowest amount. doubleTipsLeft counts across the whole game, not per question.
	 */
	private int currentPrizeIndex = 15, questionIndex, doubleTipsLeft = 2;
	private String[] questionData;
	private TextView winningAmtView, wrongAnsTitleView, wrongWinningAmtView;
	private ImageView[] prizeIcons = new ImageView[15];
	private Button[] lifelineButtons = new Button[5];
	private LinearLayout[] prizeRows = new LinearLayout[15];
	private TextView doubleTipCountView;
	/**
	 * Every entry must be "INR", one space, then the amount, because setPrizeText keeps only the
	 * part after the space. Indices 7 and 11 are the safe amounts used by checkAnswer.
	 */
	String[] prizeAmounts = { "INR 7,00,00,000", "INR 5,00,00,000", "INR 3,00,00,000", "INR 1,00,00,000",
			"INR 50,00,000", "INR 25,00,000", "INR 12,50,000", "INR 6,40,000", "INR 3,20,000", "INR 1,60,000",
			"INR 80,000", "INR 40,000", "INR 20,000", "INR 10,000", "INR 5,000" };
	/**
	 * Holds the number of the next question to load, so a new session continues the question bank
	 * instead of repeating it.
	 */
	private final String questionCounterKey = "quescounter_hindi";
	private Timer countdownTimer;
	private MediaPlayer clockSound;
	private int screenHeight, screenWidth;
	private RelativeLayout askFriendLayout, pollingLayout;
	private Handler handler;
	private ImageView friendPicView, waveImageView, bar1, bar2, bar3, bar4;
	private TextView askFriendTextView, timerCounter;
	/**
	 * Seconds left for the current question; every path that loads a new question sets it back to
	 * 60.
	 */
	private int timeLeft = 60;
	private int displaySeconds;
	String rupeeSymbol = "\u20B9";
	private int correctPollPercent, pollPercentSecond, pollPercentThird, pollPercentFourth;
	private boolean fiftyFiftyUsed, doubleTipUsed, flipUsed, fiftyFiftyActive, doubleTipActive;
	private Button closePrizeButton;
	private int prizeClickCount = 0;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.closePrizePannelBtn:
			// Marks the row of the question now being played before the panel moves in either
			// direction.
			prizeRows[currentPrizeIndex - 1].setBackgroundResource(R.drawable.current_answer);
			// prizeClickCount cycles 0 -> 2 -> 0. The first click gives 1, is bumped to 2 and
			// slides the panel in. The next click gives 3, which resets to 0 and slides the panel
			// out, so each click toggles the panel.
			prizeClickCount++;
			if (prizeClickCount == 1) {
				prizeClickCount++;
				slidePrizePanel(prizePannel.getWidth(), 0, true);
			} else if (prizeClickCount == 3) {
				prizeClickCount = 0;
				slidePrizePanel(0, prizePannel.getWidth(), false);
			}
			break;

		case R.id.fiftyBtn:
			// The block only lasts for the current question, since loadQuestion clears
			// doubleTipActive and doubleTipUsed.
			if (doubleTipUsed && doubleTipActive) {
				Toast toast = Toast.makeText(getApplicationContext(), "You Cannot Use Fifty Fifty  with Double Tip",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();
			} else {
				// fiftyFiftyUsed is never cleared, while fiftyFiftyActive is cleared on each new
				// question. Together they block other lifelines only on the question where
				// fifty-fifty was used.
				fiftyFiftyUsed = true;
				fiftyFiftyActive = true;
				dataManager.getSoundPool().play(4);
				removeWrongOptions();
				lifelineButtons[0].setBackgroundResource(R.drawable.fifty_fifty_used);
				lifelineButtons[0].setClickable(false);
				lifelineButtons[0].setEnabled(false);
			}
			break;
		case R.id.doubleTipBtn:
			if (fiftyFiftyActive && fiftyFiftyUsed) {
				Toast toast = Toast.makeText(getApplicationContext(), "You Cannot Use Double Tip with Fifty Fifty",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();
			} else {
				// While doubleTipActive is set, checkAnswer lets a first wrong pick pass instead
				// of ending the game.
				doubleTipActive = true;
				doubleTipUsed = true;
				doubleTipLayout.setVisibility(View.VISIBLE);
				dataManager.getSoundPool().play(3);
				lifelineButtons[1].setBackgroundResource(R.drawable.double_tip_used);
				lifelineButtons[1].setClickable(false);
				lifelineButtons[1].setEnabled(false);
			}
			break;
		case R.id.flipBtn:
			flipUsed = true;
			doubleTipLayout.setVisibility(View.GONE);
			dataManager.getSoundPool().play(5);
			lifelineButtons[2].setBackgroundResource(R.drawable.flip_used);
			lifelineButtons[2].setClickable(false);
			lifelineButtons[2].setEnabled(false);
			// Flip replaces the question with the next one in the bank. Advancing questionIndex
			// also advances the stored counter through loadQuestion.
			questionIndex++;
			// The running timer keeps ticking, so the new question starts counting down from 60
			// without a restart.
			timeLeft = 60;
			FlipAnimation flipAnimation = new FlipAnimation(questionStrip);
			flipAnimation.setFlipToView(questionStripFake).setInterpolator(new LinearInterpolator()).animate();
			loadQuestion(questionIndex);
			loadQuestion(questionIndex);
			enableOptions();
			break;

		case R.id.audienceBtn:
			if (fiftyFiftyActive && fiftyFiftyUsed) {
				Toast toast = Toast.makeText(getApplicationContext(), "You Cannot Use Audience Poll with Fifty Fifty",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();
			} else if (doubleTipUsed && doubleTipActive) {
				Toast toast = Toast.makeText(getApplicationContext(), "You Cannot Use Fifty Fifty  with Double Tip",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();
			} else {

				// Options and flip stay locked while the poll animates. They are unlocked in
				// animatePollResult's delayed step, and flip only if it is still unused.
				disableOptions();
				if (flipUsed == false) {
					lifelineButtons[2].setClickable(false);
					lifelineButtons[2].setEnabled(false);
				}
				dataManager.getSoundPool().play(0);
				generatePollNumbers();
				lifelineButtons[3].setBackgroundResource(R.drawable.audience_used);
				lifelineButtons[3].setClickable(false);
				lifelineButtons[3].setEnabled(false);
				pollingLayout.setVisibility(View.VISIBLE);
				// The bars bounce to different depths at different speeds. Each bar restarts
				// itself when it ends, so they loop until replaced.
				animatePollBar(bar1, 300, 700, 1);
				animatePollBar(bar2, 150, 500, 2);
				animatePollBar(bar3, 50, 100, 3);
				animatePollBar(bar4, 250, 700, 4);
				// The countdown pauses during the poll and resumes after 3 s with timeLeft
				// unchanged, so poll time is not charged.
				countdownTimer.cancel();
				countdownTimer.purge();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						startTimer();
						// Starting and cancelling a fresh animation on each bar replaces its
						// looping bounce before showAudienceResults starts the result animation on
						// the same bars.
						animatePollBar(bar1, 300, 700, 1).cancel();
						animatePollBar(bar2, 150, 500, 2).cancel();
						animatePollBar(bar3, 50, 100, 3).cancel();
						animatePollBar(bar4, 250, 700, 4).cancel();
						showAudienceResults();
					}
				}, 3000);

			}
			break;

		case R.id.phoneBtn:
			if (fiftyFiftyActive && fiftyFiftyUsed) {
				Toast toast = Toast.makeText(getApplicationContext(), "You Cannot Use Phone a Friend  with Fifty Fifty",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();
			} else if (doubleTipUsed && doubleTipActive) {
				Toast toast = Toast.makeText(getApplicationContext(), "You Cannot Use Fifty Fifty  with Double Tip",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
				toast.show();
			} else {
				// The friend sequence runs 5 s of wave, then 2.5 s of text, then gives back the
				// options, the timer and flip if unused. The countdown is paused for that time.
				disableOptions();
				if (flipUsed == false) {
					lifelineButtons[2].setClickable(false);
					lifelineButtons[2].setEnabled(false);
				}
				dataManager.getSoundPool().play(14);
				countdownTimer.cancel();
				countdownTimer.purge();
				lifelineButtons[4].setBackgroundResource(R.drawable.fon_friend_used);
				lifelineButtons[4].setClickable(false);
				lifelineButtons[4].setEnabled(false);
				askFriendLayout.setVisibility(View.VISIBLE);
				// questionData[5] holds the correct option letter, so the friend always shows the
				// right answer.
				askFriendTextView.setText(questionData[5].trim());
				animateWave();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The wave re-starts itself on each end, so clearAnimation is what
						// actually stops the loop.
						animateWave().cancel();
						waveImageView.clearAnimation();
						waveImageView.setBackgroundResource(R.drawable.wave);
						friendPicView.setVisibility(View.GONE);
						askFriendTextView.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								askFriendLayout.setVisibility(View.GONE);
								startTimer();
								enableOptions();
								if (flipUsed == false) {
									lifelineButtons[2].setClickable(true);
									lifelineButtons[2].setEnabled(true);
								}

							}
						}, 2500);
					}
				}, 5000);
			}
			break;
		// Layouts 0 to 3 must match letters A to D, the same order as questionData[1] to [4].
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
			rightAnswerDialog.setVisibility(RelativeLayout.GONE);
			quitPopUp.setVisibility(RelativeLayout.VISIBLE);
			break;
		case R.id.nextQuesBtnRightDialog:
			// loadQuestion stores questionIndex + 1, so the stored counter stays one ahead of the
			// question on screen.
			questionIndex++;
			loadQuestion(questionIndex);
			timeLeft = 60;
			startTimer();
			rightAnswerDialog.setVisibility(RelativeLayout.GONE);
			break;
		case R.id.quitNoBtn:
			// The quit popup is only reached from the right-answer dialog, so answering "no"
			// continues exactly like "next question".
			questionIndex++;
			loadQuestion(questionIndex);
			timeLeft = 60;
			startTimer();
			quitPopUp.setVisibility(RelativeLayout.GONE);
			break;
		case R.id.quitYesBtn:
			quitPopUp.setVisibility(RelativeLayout.GONE);
			finish();
			overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
			break;
		case R.id.wrongHomeBtn:
			finish();
			overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
			break;
		default:
			break;
		}

	}

	/**
	 * load and initialise all views
	 */
	private void initViews() {
		dataManager = AppSession.getInstance(this);// Initialise session manager
		// Since loadQuestion stores questionIndex + 1, a relaunch starts at the question after the
		// last one shown.
		questionIndex = dataManager.getPrefs().getInt(questionCounterKey, 0);// retrieve
																				// last
																				// question
																				// number
		// if user have taken all the questions reset the questionIndex to 0
		if (questionIndex > 434) {
			questionIndex = 0;
			dataManager.getPrefs().edit().putInt(questionCounterKey, questionIndex).commit();
		}
		// initialise LinearLayout which contains the prize rows 0-14
		prizeLayout = (LinearLayout) findViewById(R.id.prizeLayout);
		// For example, a 1080 px wide screen gives 10 px icons.
		int imgSize = (int) (0.01 * screenWidth);// image size equivalent 1% of
													// screen width
		int rowLeftMargin = 5;
		LayoutParams prizeAmtViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);// layout params for prize amount
		// These LayoutParams objects are shared by all 15 rows. The margins and gravity set inside
		// the loop are the same on every pass.
		LayoutParams imgParams = new LinearLayout.LayoutParams(imgSize, imgSize);// layout
																					// params
		LayoutParams rowParams = new LinearLayout.LayoutParams((int) (0.21f * screenWidth),
				(int) (0.053f * screenHeight));// layout
																											// params

		// loop to write prize amounts e.g. INR 7,00,00,000
		for (int i = 0; i < 15; i++) {
			// A linear layout is created for each prize row and styles are added
			// to this linear layout
			prizeRows[i] = new LinearLayout(this);
			prizeRows[i].setOrientation(LinearLayout.HORIZONTAL);
			prizeRows[i].setLayoutParams(rowParams);
			prizeRows[i].setBackgroundResource(R.drawable.up_answer);

			prizeIcons[i] = new ImageView(this);// new ImageView is created for
												// every linear layout
			imgParams.leftMargin = rowLeftMargin;
			imgParams.gravity = Gravity.CENTER_VERTICAL;
			prizeIcons[i].setLayoutParams(imgParams);

			prizeRows[i].addView(prizeIcons[i]);
			TextView prizeAmtView = new TextView(this);// new TextView is
														// created for every
														// linear layout
			prizeAmtView.setText(prizeAmounts[i]);// the text view contains the
													// prize amount set it
			prizeAmtView.setTextSize(dataManager.getLayoutHelper().textSize);
			prizeAmtViewParams.leftMargin = rowLeftMargin;
			prizeAmtViewParams.gravity = Gravity.CENTER_VERTICAL;
			// change color of prizes because prize at the index 0,7,11 are safe
			// prizes
			if (((i == 0) || (i == 7) || (i == 11))) {
				prizeAmtView.setTextColor(Color.GREEN);
			} else {
				prizeAmtView.setTextColor(Color.WHITE);
			}
			prizeAmtView.setLayoutParams(prizeAmtViewParams);
			prizeRows[i].addView(prizeAmtView);
			prizeLayout.addView(prizeRows[i]);
		}

		// initialize views from the main layout
		questionStrip = (TextView) findViewById(R.id.questionStrip);// display
																	// question
		questionStripFake = (TextView) findViewById(R.id.questionStripFake);// hidden
																			// view
																			// to
																			// hide
																			// question
																			// View
		prizePannel = (RelativeLayout) findViewById(R.id.prizePannel);// containes
																		// the
																		// complete
																		// prizePannel
																		// layout
																		// initially
																		// gone
		prizePannel.setVisibility(View.GONE);
		prizeMain = (RelativeLayout) findViewById(R.id.prizeMain);// containes
																	// prizes
																	// layout
																	// from
																	// 0-14
		prizeMain.bringToFront();
		// Index order must match optionLayouts and the letters A to D.
		optionTexts[0] = (TextView) findViewById(R.id.optionAans);
		optionTexts[1] = (TextView) findViewById(R.id.optionBans);
		optionTexts[2] = (TextView) findViewById(R.id.optionCans);
		optionTexts[3] = (TextView) findViewById(R.id.optionDans);
		optionLayouts[0] = (RelativeLayout) findViewById(R.id.optionLayoutA);
		optionLayouts[1] = (RelativeLayout) findViewById(R.id.optionLayoutB);
		optionLayouts[2] = (RelativeLayout) findViewById(R.id.optionLayoutC);
		optionLayouts[3] = (RelativeLayout) findViewById(R.id.optionLayoutD);
		// set on click listener on all four optionLayouts
		for (RelativeLayout layout : optionLayouts) {
			layout.setOnClickListener(this);
		}
		rightAnswerDialog = (RelativeLayout) findViewById(R.id.rightAnswerDialog);// containes
																					// correct
																					// answer
																					// text
																					// layout
																					// with
																					// background
		quitPopUp = (RelativeLayout) findViewById(R.id.quitPopUp);// layout
																	// resembling
																	// quit
																	// button
																	// layout
		wrongAnswerDialog = (RelativeLayout) findViewById(R.id.wrongAnswerDialog);// layout
																					// containes
																					// all
																					// wrong
																					// answer
																					// stuff
		doubleTipLayout = (RelativeLayout) findViewById(R.id.doubleTipLayout);// layout
																				// containes
																				// double
																				// tip
																				// stuff
		// correct answer dialog buttons i.e quit and next question
		findViewById(R.id.quitBtnRightDialog).setOnClickListener(this);
		findViewById(R.id.nextQuesBtnRightDialog).setOnClickListener(this);
		findViewById(R.id.wrongHomeBtn).setOnClickListener(this);
		lifelineButtons[0] = (Button) findViewById(R.id.fiftyBtn);
		lifelineButtons[1] = (Button) findViewById(R.id.doubleTipBtn);
		lifelineButtons[2] = (Button) findViewById(R.id.flipBtn);
		lifelineButtons[3] = (Button) findViewById(R.id.audienceBtn);
		lifelineButtons[4] = (Button) findViewById(R.id.phoneBtn);
		// set onclick listeners on all lifeline buttons
		for (Button button : lifelineButtons) {
			button.setOnClickListener(this);
		}
		// set on click listener on no and yes button
		findViewById(R.id.quitNoBtn).setOnClickListener(this);
		findViewById(R.id.quitYesBtn).setOnClickListener(this);
		winningAmtView = (TextView) findViewById(R.id.winningAmtView);
		wrongWinningAmtView = (TextView) findViewById(R.id.wrongwinningAmtView);
		wrongAnsTitleView = (TextView) findViewById(R.id.wrongAnsTitleView);
		timerCounter = (TextView) findViewById(R.id.timerCounter);
		doubleTipCountView = (TextView) findViewById(R.id.doubleTipCountView);
		askFriendLayout = (RelativeLayout) findViewById(R.id.ask_frndLayout);
		askFriendTextView = (TextView) findViewById(R.id.askFrndTextView);
		friendPicView = (ImageView) findViewById(R.id.frndPic);
		waveImageView = (ImageView) findViewById(R.id.waveImageView);
		pollingLayout = (RelativeLayout) findViewById(R.id.pollingLayout);
		bar1 = (ImageView) findViewById(R.id.bar1);
		bar2 = (ImageView) findViewById(R.id.bar2);
		bar3 = (ImageView) findViewById(R.id.bar3);
		bar4 = (ImageView) findViewById(R.id.bar4);
		closePrizeButton = (Button) findViewById(R.id.closePrizePannelBtn);
		closePrizeButton.setOnClickListener(this);
	}

	/**
	 * Load and display Questions
	 * 
	 * @param questionNumber
	 *            question number to be loaded
	 */
	private void loadQuestion(int questionNumber) {
		// Load Questions from Cache
		dataManager.getCacheHelper().loadQuestion(questionNumber, this);
		questionData = dataManager.getCacheHelper().getQuestion();
		questionStrip.setText(questionData[0]);
		questionStripFake.setText(questionData[0]);// initialialise second text
													// view with same question
		optionTexts[0].setText(questionData[1]);
		optionTexts[1].setText(questionData[2]);
		optionTexts[2].setText(questionData[3]);
		optionTexts[3].setText(questionData[4]);
		enableOptions();// enable all the options
		// clear colors of optionslayour
		for (RelativeLayout layout : optionLayouts) {
			layout.setBackgroundResource(R.drawable.answer_strip);
		}
		timerCounter.setTextColor(Color.parseColor("#ffe7de01"));
		doubleTipActive = false;
		fiftyFiftyActive = false;
		doubleTipUsed = false;
		timerCounter.setText("60");
		dataManager.getSoundPool().play(9);// play question sound
		// Writes questionIndex + 1 rather than questionNumber. Every caller passes questionIndex,
		// so both give the same value.
		dataManager.getPrefs().edit().putInt(questionCounterKey, (questionIndex + 1)).commit();// increment
																								// question
																								// number

	}

	/**
	 * The panel is made visible when the slide starts so the slide-in can be seen. It is hidden
	 * again only after a slide-out finishes.
	 */
	private void slidePrizePanel(int fromX, int toX, final boolean showPanel) {
		final TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
		anim.setDuration(1000);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		prizeMain.startAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				prizePannel.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				anim.cancel();
				prizeMain.clearAnimation();
				if (showPanel) {
					closePrizeButton.setBackgroundResource(R.drawable.slide_arrow_back);
				} else {
					prizePannel.setVisibility(View.GONE);
					closePrizeButton.setBackgroundResource(R.drawable.slide_arrow);
				}

			}
		});
	}

	/**
	 * splits the prizeAmount[] array value to get the winning amount. prizeAmounts[] contains the complete text e.g.
	 * INR 7,00,00,000 so to get the winning amount the string is split from the space and second value is taken i.e.
	 * the winning amount to be displayed
	 * 
	 * @param index
	 *            the prize index to display e.g 7
	 * @param view
	 *            the textview to display the winning amount
	 */
	private void setPrizeText(int index, TextView view) {
		// For example, "INR 50,00,000" splits into "INR" and "50,00,000", and the second part is
		// shown.
		String[] prizeAmountText = prizeAmounts[index].split(" ");
		view.setText(prizeAmountText[1]);

	}

	/**
	 * Each run is 1500 ms out by 28% of the width (302 px on 1080) and 1500 ms back, showing wave1
	 * on the return. onAnimationEnd starts a new run, so the wave loops until its animation is
	 * cleared.
	 */
	private TranslateAnimation animateWave() {
		TranslateAnimation waveAnimation = new TranslateAnimation(0, (int) (0.28f * screenWidth), 0, 0);
		waveAnimation.setDuration(1500);
		waveAnimation.setRepeatCount(1);
		waveAnimation.setRepeatMode(TranslateAnimation.REVERSE);
		waveAnimation.setInterpolator(new LinearInterpolator());
		waveImageView.startAnimation(waveAnimation);
		waveAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				waveImageView.setBackgroundResource(R.drawable.wave);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				waveImageView.setBackgroundResource(R.drawable.wave1);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				waveImageView.setBackgroundResource(R.drawable.wave);
				animateWave();
			}
		});
		return waveAnimation;
	}

	/**
	 * animate bar like you see in settings volume
	 * 
	 * @param bar
	 *            the ImageView to animate
	 * @param bottomY
	 *            the distance that it should travel in y-Axis (down)
	 * @param duration
	 *            the duartion of animation
	 * @param barNumber
	 *            the bar number (1-4) whose animation is started again when this animation ends
	 * @return the started animation
	 */
	private TranslateAnimation animatePollBar(final ImageView bar, float bottomY, long duration, final int barNumber) {
		// Only the first down-and-back cycle uses the given depth and duration. Every restart from
		// the listener uses 300 px and 1000 ms.
		TranslateAnimation barAnimation = new TranslateAnimation(0, 0, 0, bottomY);
		barAnimation.setInterpolator(new LinearInterpolator());
		barAnimation.setRepeatMode(TranslateAnimation.REVERSE);
		barAnimation.setDuration(duration);
		barAnimation.setRepeatCount(1);
		bar.startAnimation(barAnimation);
		barAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (barNumber == 1) {
					animatePollBar(bar1, 300, 1000, 1);
				} else if (barNumber == 2) {
					animatePollBar(bar2, 300, 1000, 2);
				} else if (barNumber == 3) {
					animatePollBar(bar3, 300, 1000, 3);
				} else if (barNumber == 4) {
					animatePollBar(bar4, 300, 1000, 4);
				}
			}
		});
		return barAnimation;
	}

	/**
	 * The letter is compared case-insensitively with the trimmed answer in questionData[5].
	 */
	private void checkAnswer(String selectedAnswer, RelativeLayout optionLayout) {
		dataManager.getSoundPool().stop(2);
		if (selectedAnswer.equalsIgnoreCase(questionData[5].trim())) {
			dataManager.getSoundPool().play(10);
			countdownTimer.cancel();
			countdownTimer.purge();
			disableOptions();
			doubleTipLayout.setVisibility(View.GONE);
			// The index is lowered before use, e.g. 15 becomes 14 after the first right answer,
			// marking row 14 as won.
			currentPrizeIndex--;// decrease prize index after right answer
								// because current prize index will be of next
								// question
			prizeRows[currentPrizeIndex].setBackgroundResource(R.drawable.back_answer);
			setPrizeText(currentPrizeIndex, winningAmtView);// set winning
															// amount
			optionLayout.setBackgroundResource(R.drawable.right_answer);
			// The 1 s delay lets the green option show before the dialog covers it.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// display the last text board if user completed all
					// questions
					if (currentPrizeIndex == 0) {
						dataManager.getSoundPool().play(6);
						showLastQuestionDialog();
					} else {
						// show right answer dialog
						rightAnswerDialog.setVisibility(View.VISIBLE);
					}
				}
			}, 1000);
			// conditions for safe ammounts
			if ((currentPrizeIndex == 7) || (currentPrizeIndex == 11)) {
				dataManager.getSoundPool().play(6);
				setPrizeText(currentPrizeIndex, wrongWinningAmtView);// set
																		// wrong
																		// screen
																		// textview
																		// winning
																		// amount
			}
		} else {
			loadInterstitialAd();// also load interstitial ads behind the
									// wrong answer dialog
			optionLayout.setBackgroundResource(R.drawable.wrong_answer);
			dataManager.getSoundPool().play(12);
			// Example with double tip: doubleTipsLeft is 2 on the first wrong pick, so the timer
			// keeps running and the delayed step only drops it to 1. A second wrong pick sees 1,
			// reveals the answer, stops the timer, and the delayed step reaches 0 and ends the
			// game.
			// Once the right option is marked, every option is locked.
			if (!doubleTipActive) {// if double tip not active
				highlightCorrectAnswer();
				disableOptions();
				countdownTimer.cancel();
				countdownTimer.purge();
			} else if (doubleTipActive && doubleTipsLeft == 1) {
				highlightCorrectAnswer();
				disableOptions();
				countdownTimer.cancel();
				countdownTimer.purge();
			}
			// Only the chosen wrong option is locked, so the others stay open while tips remain.
			optionLayout.setEnabled(false);
			optionLayout.setClickable(false);

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (doubleTipActive) {
						doubleTipsLeft--;
						doubleTipCountView.setText(doubleTipsLeft + "");
						if (doubleTipsLeft == 0) {
							wrongAnswerDialog.setVisibility(View.VISIBLE);
							highlightCorrectAnswer();
							wrongAnsTitleView.setText(getString(R.string.galat_uttar));
							disableOptions();
							doubleTipLayout.setVisibility(View.GONE);
							disableLifelines();
						}
					} else {
						wrongAnswerDialog.setVisibility(View.VISIBLE);
						highlightCorrectAnswer();
						wrongAnsTitleView.setText(getString(R.string.galat_uttar));
						disableOptions();
						disableLifelines();
					}
				}

			}, 1000);

		}
	}

	/**
	 * disable all the lifelines
	 */
	private void disableLifelines() {
		for (int i = 0; i < lifelineButtons.length; i++) {
			lifelineButtons[i].setEnabled(false);
			lifelineButtons[i].setClickable(false);
		}

	}

	/**
	 * generate numbers for 4 bars such that sum of all four numbers should be equal to 100 and one of the option
	 * containes 65-70
	 */

	private void generatePollNumbers() {
		// Math.random() * 70 truncates to 0-69, so this loop only accepts 65 to 69.
		do {
			correctPollPercent = (int) (Math.random() * 70);// get number lesser
															// then 70
		} while (!(correctPollPercent >= 65 && correctPollPercent <= 70));// containes
																			// correct
																			// answer
		System.out.println("first number = " + correctPollPercent);
		// loop runs repeatedly until sum of all four number= 100
		do {

			// The remainder, e.g. 100 - 67 = 33, is split into three values of 0-32 each. Draws
			// repeat until they add up to exactly 33, so all four values total 100.
			pollPercentSecond = (int) (Math.random() * (100 - correctPollPercent));
			pollPercentThird = (int) (Math.random() * (100 - correctPollPercent));
			pollPercentFourth = (int) (Math.random() * (100 - correctPollPercent));
		} while (!((pollPercentSecond + pollPercentThird + pollPercentFourth) == (100 - correctPollPercent)));// remaining
																												// percentage
																												// is
																												// distributed
																												// randomly
																												// between
																												// other
																												// 3
																												// answers
		System.out.println("second number = " + pollPercentSecond);
		System.out.println("third number = " + pollPercentThird);
		System.out.println("fourth number = " + pollPercentFourth);

	}

	/**
	 * this method shows result after audience poll is used
	 */
	private void showAudienceResults() {
		// The correct letter's bar gets correctPollPercent, and the other three values go to the
		// remaining bars.
		String rightAnswer = questionData[5].trim();
		if (rightAnswer.equalsIgnoreCase("A")) {
			animatePollResult(bar1, correctPollPercent);
			animatePollResult(bar2, pollPercentSecond);
			animatePollResult(bar3, pollPercentThird);
			animatePollResult(bar4, pollPercentFourth);

		} else if (rightAnswer.equalsIgnoreCase("B")) {
			animatePollResult(bar1, pollPercentSecond);
			animatePollResult(bar2, correctPollPercent);
			animatePollResult(bar3, pollPercentThird);
			animatePollResult(bar4, pollPercentFourth);
		} else if (rightAnswer.equalsIgnoreCase("C")) {
			animatePollResult(bar1, pollPercentSecond);
			animatePollResult(bar2, pollPercentThird);
			animatePollResult(bar3, correctPollPercent);
			animatePollResult(bar4, pollPercentFourth);
		} else if (rightAnswer.equalsIgnoreCase("D")) {
			animatePollResult(bar1, pollPercentSecond);
			animatePollResult(bar2, pollPercentFourth);
			animatePollResult(bar3, pollPercentThird);
			animatePollResult(bar4, correctPollPercent);
		}
	}

	private void animatePollResult(final ImageView bar, int percentage) {
		// The bar moves down by (100 - p)% of its height, using integer division. For example,
		// height 200 and p = 67 give a move of 66 px, leaving about 67% in view.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, (bar.getHeight() * (100 - percentage)) / 100);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(500);
		anim.setFillAfter(true);
		anim.setFillEnabled(true);
		bar.startAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Results stay on screen for 2 s before the options come back.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						pollingLayout.setVisibility(View.GONE);
						enableOptions();
						if (flipUsed == false) {
							lifelineButtons[2].setClickable(true);
							lifelineButtons[2].setEnabled(true);
						}
					}
				}, 2000);

			}
		});
	}

	/**
	 * this method deactivates all the options
	 */

	private void disableOptions() {
		for (int i = 0; i < 4; i++) {
			optionLayouts[i].setEnabled(false);
			optionLayouts[i].setClickable(false);
		}
	}

	/**
	 * this method activates all the options
	 */

	private void enableOptions() {
		for (int i = 0; i < 4; i++) {
			optionLayouts[i].setEnabled(true);
			optionLayouts[i].setClickable(true);
			// Setting visibility also undoes fifty-fifty's hidden options, so a new or flipped
			// question shows all four.
			optionLayouts[i].setVisibility(View.VISIBLE);
		}

	}

	/**
	 * this method highlights correct answer and is used when wrone answer is chosen
	 */
	private void highlightCorrectAnswer() {

		String rightAnswer = questionData[5].trim();
		if (rightAnswer.equalsIgnoreCase("A")) {
			optionLayouts[0].setBackgroundResource(R.drawable.right_answer);
		} else if (rightAnswer.equalsIgnoreCase("B")) {
			optionLayouts[1].setBackgroundResource(R.drawable.right_answer);
		} else if (rightAnswer.equalsIgnoreCase("C")) {
			optionLayouts[2].setBackgroundResource(R.drawable.right_answer);
		} else if (rightAnswer.equalsIgnoreCase("D")) {
			optionLayouts[3].setBackgroundResource(R.drawable.right_answer);
		}
	}

	/**
	 * this method removes two of the wrong answers used in fiffty fifty lifeline
	 */
	private void removeWrongOptions() {
		// The three letters other than the correct one are collected, and two are then hidden at
		// random.
		String rightAnswer = questionData[5].trim();
		String[] wrongAnswers = new String[3];
		if (rightAnswer.equalsIgnoreCase("A")) {
			wrongAnswers[0] = "B";
			wrongAnswers[1] = "C";
			wrongAnswers[2] = "D";
		} else if (rightAnswer.equalsIgnoreCase("B")) {
			wrongAnswers[0] = "A";
			wrongAnswers[1] = "C";
			wrongAnswers[2] = "D";
		} else if (rightAnswer.equalsIgnoreCase("C")) {
			wrongAnswers[0] = "A";
			wrongAnswers[1] = "B";
			wrongAnswers[2] = "D";
		} else if (rightAnswer.equalsIgnoreCase("D")) {
			wrongAnswers[0] = "A";
			wrongAnswers[1] = "C";
			wrongAnswers[2] = "B";
		}
		// pick two random elements from the wrongAnswers array
		String[] randomizedOptionsToRemove = pickRandomOptions(wrongAnswers, 2);
		for (int i = 0; i < randomizedOptionsToRemove.length; i++) {
			if (randomizedOptionsToRemove[i].equalsIgnoreCase("A")) {
				optionLayouts[0].setVisibility(View.INVISIBLE);
			} else if (randomizedOptionsToRemove[i].equalsIgnoreCase("B")) {
				optionLayouts[1].setVisibility(View.INVISIBLE);
			} else if (randomizedOptionsToRemove[i].equalsIgnoreCase("C")) {
				optionLayouts[2].setVisibility(View.INVISIBLE);
			} else if (randomizedOptionsToRemove[i].equalsIgnoreCase("D")) {
				optionLayouts[3].setVisibility(View.INVISIBLE);
			}
		}

	}

	/**
	 * 
	 * this method takes string array and returs randomized string array containing equal elements as randomizedStrings
	 * till elementsPicked
	 * 
	 * @param strings
	 *            the strings to pick from
	 * @param elementsPicked
	 *            the number of strings to pick
	 * @return the picked strings, sorted
	 */
	public String[] pickRandomOptions(String[] strings, int elementsPicked) {
		// elementsPicked must not exceed strings.length. The input array is copied, so the
		// caller's array keeps its order.
		List<String> stringList = new ArrayList<String>(strings.length);// stringList
																		// contains
																		// list
																		// of
																		// strings
																		// passed
																		// freom
																		// parameter
		for (String string : strings) {
			stringList.add(string);
		}
		Collections.shuffle(stringList); // shuffle list of strings
		String[] randomizedStrings = new String[elementsPicked];// create string
																// array of
																// equal size as
																// elementsPicked
		for (int j = 0; j < elementsPicked; j++) {// transfer n elements in
													// strarray where n=
													// number of elements pciked
			randomizedStrings[j] = stringList.get(j);
		}

		// The picks come back in alphabetical order, e.g. a shuffle starting C, A returns {A, C}.
		Arrays.sort(randomizedStrings);

		return randomizedStrings;// send random array to end user of this method
	}

	/**
	 * shows time on timer count in game screen.
	 */

	private void startTimer() {
		// Every call makes a new Timer and cancels the one before it, or two timers would both
		// lower timeLeft. Ticks come every 1 s after a 1 s delay on a background thread, and view
		// updates go through runOnUiThread. The clock sound is made once and released in onDestroy.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (clockSound == null) {
			clockSound = MediaPlayer.create(getApplicationContext(), R.raw.clock_sound);
		}
		countdownTimer = new Timer();
		countdownTimer.scheduleAtFixedRate(new TimerTask() {
			private String displayText;

			@Override
			public void run() {
				// decrement time as each second passes
				if (timeLeft > 0) {
					timeLeft--;
					// timeLeft is lowered before display, so 60 is never shown, only 59 down to
					// 00. Single digits are padded, e.g. 7 shows as "07".
					displaySeconds = timeLeft % 60;
					if (displaySeconds < 10) {
						displayText = "0" + displaySeconds;
					} else {
						displayText = "" + displaySeconds;
					}
					clockSound.start();
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						clockSound.start();
						timerCounter.setText(displayText + "");
						// The display turns red for the last nine seconds.
						if (timeLeft == 9) {
							timerCounter.setTextColor(Color.RED);
						}
						// A timeout ends the game through the same wrong-answer dialog, with the
						// time-up title.
						if (timeLeft == 0) {
							loadInterstitialAd();
							clockSound.stop();
							countdownTimer.cancel();
							countdownTimer.purge();
							disableOptions();
							timerCounter.setText("00");
							dataManager.getSoundPool().play(11);
							wrongAnswerDialog.setVisibility(View.VISIBLE);
							wrongAnsTitleView.setText(getString(R.string.time_up_hindi));
							doubleTipLayout.setVisibility(View.GONE);
							disableLifelines();
						}
					}
				});
			}
		}, 1000, 1000);

	}

	/**
	 * shows the last congrats text image if the user have won the game by answering all questions correctly
	 */

	private void showLastQuestionDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.last_text_dialog);
		ImageView lastTextImage = (ImageView) dialog.findViewById(R.id.lastTextImage);
		lastTextImage.setBackgroundResource(R.drawable.last_text_hindi);
		dialog.show();
		// The size is applied after show(), at 60% x 30% of the screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (0.6f * screenWidth),
				(int) (0.3f * screenHeight));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		lastTextImage.setLayoutParams(params);
		// Dismissing the final dialog in any way closes the game screen.
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {// when the dilog is
															// dismissed
				dialog.dismiss();
				finish();// activity finishes
				// call activity switching transitions
				overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

			}
		});

	}

	/*************************************************************************************************
	 * Facebook related Functions
	 ******/

	private void loadInterstitialAd() {
		// A new ad object is made on every wrong answer or timeout, with this activity as its
		// listener.
		interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// A D loaded successfully show it
		if ((interstitialAd != null) && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}

	}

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

	// Facebook related functions end

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// call activity switching transitions
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_screen_hindi);
		// Screen sizes must be read before initViews, which sizes the prize rows from them.
		DisplayMetrics metrics = getResources().getDisplayMetrics();// retrieve
																	// screen
																	// dimentions
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// The handler must exist before any lifeline or answer posts delayed work.
		handler = new Handler();
		initViews();
		// No timer is started here; the first window focus starts it.
		loadQuestion(questionIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the cached question entries when the screen goes away.
		dataManager.getCacheHelper().questions.clear();
		countdownTimer.cancel();
		countdownTimer.purge();
		if (clockSound != null) {
			clockSound.release();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		countdownTimer.cancel();
		countdownTimer.purge();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * this method starts the timer again or cancels timer. if user left game screen without finishing activity and navigate back to game screen again
	 */

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!hasFocus) {
			countdownTimer.cancel();
			countdownTimer.purge();
		} else if (hasFocus) {
			// It restarts only while an option can still be answered: not over a result board, nor
			// during a lifeline, whose own delayed step restarts it.
			for (RelativeLayout layout : optionLayouts) {
				if (layout.isEnabled()) {
					startTimer();
					break;
				}
			}
		}
	}

}
