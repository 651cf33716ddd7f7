/*
 * Looks up the repository's game list on every load and keeps the one question chosen, so
 * getQuestion returns whatever the last loadQuestion picked, and null before any load.
 */
package com.dalrolio.helper;

import android.content.Context;

import com.app.data.QuestionRepository;
import com.dalrolio.session.AppSession;

import java.util.List;

/**
 * Hands the game screens one question at a time from the game questions the home screen loaded.
 */
public class CacheHelper {

    /** The loaded game questions; a game screen clears them when it goes away. */
    public List<String[]> questions;

    private String[] question;

    /** Made by the session; the questions come from the repository at each load. */
    public CacheHelper(AppSession session) {
    }

    /**
     * Takes question index of the loaded bank. The screens count past the bank's size, so the
     * index wraps around the number of questions loaded.
     */
    public void loadQuestion(int index, Context context) {
        // Reading the list again at each load makes the field follow any reload of the bank.
        questions = QuestionRepository.getInstance(context).getGameQuestions();
        // With 15 questions loaded, index 17 gives 17 % 15 = 2, the third line. An empty list
        // makes the modulo divide by zero and throw ArithmeticException.
        question = questions.get(index % questions.size());
    }

    /** [0] the question, [1] to [4] options A to D, [5] the right letter. */
    public String[] getQuestion() {
        return question;
    }
}
