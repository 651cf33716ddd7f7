/*
 * Keeps one lazily made instance holding two QuestionList objects for the life of the process. The
 * lists are handed out by reference, so a load or clear through one getter is seen by every later
 * caller.
 */
package com.app.data;

import android.content.Context;

/**
 * One instance per process, holding the questions that the home screen loads before it starts a
 * play screen.
 */
public class QuestionRepository {

    private static QuestionRepository instance;

    private final QuestionList gameQuestions = new QuestionList();

    private final QuestionList fastestFingerQuestions = new QuestionList();

    private QuestionRepository() {
    }

    public static QuestionRepository getInstance(Context context) {
        // The context is never used. The first call makes the instance and every later call
        // returns that same one.
        if (instance == null) {
            instance = new QuestionRepository();
        }
        return instance;
    }

    public QuestionList getGameQuestions() {
        return gameQuestions;
    }

    public QuestionList getFastestFingerQuestions() {
        return fastestFingerQuestions;
    }
}
