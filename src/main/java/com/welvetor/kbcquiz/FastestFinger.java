/*
 * Picks one fastest-finger question by a counter kept in the session's preferences, shows it, and
 * starts a once-a-second clock on the main thread's Handler. Each tap on an option adds its letter
 * to tappedOrder. The fourth tap stops the clock, compares the order with the question's last
 * field, plays a sound and shows the verdict with the seconds to two decimals. onDestroy removes
 * the tick so it stops posting once the screen is gone.
 */
package com.welvetor.kbcquiz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.app.data.QuestionRepository;
import com.dalrolio.layout.FastScreenLayout;
import com.dalrolio.session.AppSession;

import java.util.List;
import java.util.Locale;

import paris.kbcquiz.R;

/**
 * Fastest-finger round: the player taps the four options in the order the question asks, against
 * the clock. Each question line ends with the right order of the letters, such as "BDAC".
 */
public class FastestFinger extends Activity implements OnClickListener {

	/** The verdicts shown after the fourth tap; FastestFingerHindi gives its own words. */
	protected int rightText = R.string.fastest_right, wrongText = R.string.fastest_wrong;

	/**
	 * Parallel with optionTextIds and letters: index i is the option letters.charAt(i).
	 */
	private final int[] optionLayoutIds = { R.id.optionLayoutAFast, R.id.optionLayoutBFast,
			R.id.optionLayoutCFast, R.id.optionLayoutDFast };
	private final int[] optionTextIds = { R.id.optionAansFast, R.id.optionBansFast, R.id.optionCansFast,
			R.id.optionDansFast };
	private final String letters = "ABCD";

	private AppSession session;
	private String[] question;
	/**
	 * Grows by one letter for each accepted tap; judging waits until it holds four.
	 */
	private final StringBuilder tappedOrder = new StringBuilder();
	private TextView timerCounter, result;
	private long startTime;
	private final Handler handler = new Handler();

	// shows the whole seconds since the question showed, once a second, until the fourth tap
	private final Runnable tick = new Runnable() {

		@Override
		public void run() {
			// Integer division truncates, so 2.5 s shows "2".
			timerCounter.setText("" + (SystemClock.uptimeMillis() - startTime) / 1000);
			// Posting itself again keeps the clock going until removeCallbacks takes it off the
			// queue.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fastest_finger);
		new FastScreenLayout(this);
		session = AppSession.getInstance(this);

		// A saved counter picks the next question of the loaded list at each opening.
		List<String[]> questions = QuestionRepository.getInstance(this).getFastestFingerQuestions();
		// Counter 7 with 5 questions gives 7 % 5 = 2, the third question. Storing 8 makes the next
		// opening show the fourth, and commit writes it at once.
		int counter = session.getPrefs().getInt("fastestcounter", 0);
		question = questions.get(counter % questions.size());
		session.getPrefs().edit().putInt("fastestcounter", counter + 1).commit();

		((TextView) findViewById(R.id.questionStripFast)).setText(question[0]);
		for (int i = 0; i < 4; i++) {
			((TextView) findViewById(optionTextIds[i])).setText(question[i + 1]);
			findViewById(optionLayoutIds[i]).setOnClickListener(this);
		}
		timerCounter = (TextView) findViewById(R.id.timerCounterFast);
		result = (TextView) findViewById(R.id.resultFast);

		session.getSoundPool().play(9);
		// Taken after the screen is set up, so the clock counts from when the question shows.
		startTime = SystemClock.uptimeMillis();
		handler.post(tick);
	}

	@Override
	public void onClick(View view) {
		// A tapped option is marked and can't be tapped again.
		view.setBackgroundResource(R.drawable.current_answer);
		// A disabled option ignores further taps, so its letter can't be added twice.
		view.setEnabled(false);
		view.setClickable(false);
		for (int i = 0; i < 4; i++) {
			if (view.getId() == optionLayoutIds[i]) {
				tappedOrder.append(letters.charAt(i));
			}
		}
		// Since every option disables itself, four letters means all four were tapped once each,
		// and this branch runs once.
		if (tappedOrder.length() == 4) {
			handler.removeCallbacks(tick);
			// 2563 ms gives 2.563 and shows "2.56". Locale.US keeps the decimal point whatever the
			// device's language.
			String seconds = String.format(Locale.US, "%.2f", (SystemClock.uptimeMillis() - startTime) / 1000f);
			String rightOrder = question[5].trim();
			timerCounter.setText(seconds);
			// Case is ignored, so a file answer of "bdac" matches the taps B, D, A, C.
			if (tappedOrder.toString().equalsIgnoreCase(rightOrder)) {
				session.getSoundPool().play(10);
				result.setText(getString(rightText, seconds));
			} else {
				session.getSoundPool().play(12);
				// The wrong verdict's format takes the seconds and then the right order, so the
				// player sees what it was.
				result.setText(getString(wrongText, seconds, rightOrder));
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Without this, the tick would keep posting itself every second after the screen is gone.
		handler.removeCallbacks(tick);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default transition with a slide back to the left.
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}
}
