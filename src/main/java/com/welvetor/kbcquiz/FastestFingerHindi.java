/*
 * Changes only the two verdict string ids, set in an instance initializer so they are in place
 * before onCreate or onClick runs.
 */
package com.welvetor.kbcquiz;

import paris.kbcquiz.R;

/**
 * The fastest-finger round with its verdicts in Hindi; HomeScreen loads it with the Hindi questions.
 */
public class FastestFingerHindi extends FastestFinger {

	{
		rightText = R.string.fastest_right_hindi;
		wrongText = R.string.fastest_wrong_hindi;
	}
}
