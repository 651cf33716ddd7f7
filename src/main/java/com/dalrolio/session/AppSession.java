/*
 * Keeps one process-wide session that owns shared helpers and a sound pool. It is built from the
 * first activity passed to getInstance. Construction creates the sound pool and registers fifteen
 * raw sound resources under ids 0 to 14. The preferences store and the other helpers are created
 * on first request, and the helper constructors receive the session itself, so they can reach the
 * other helpers through it.
 */
package com.dalrolio.session;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.helper.AudioHelper;
import com.dalrolio.helper.CacheHelper;
import com.dalrolio.layout.LayoutHelper;
import com.dalrolio.sound.SoundPoolManager;

import paris.kbcquiz.R;

public class AppSession {

    /**
     * This field is public and mutable, and getInstance fills it only while it is null.
     */
    public static AppSession instance;

    private Activity activity;

    private SharedPreferences prefs;

    private AudioHelper audioHelper;

    private CacheHelper cacheHelper;

    private SoundPoolManager soundPool;

    private LayoutHelper layoutHelper;

    private AppSession(Activity activity) {
        this.activity = activity;

        // Called for its side effect of creating soundPool, which is still null here; without it
        // the init call below would throw a NullPointerException.
        getSoundPool();
        soundPool.init(activity);
        soundPool.addSound(0, R.raw.audions_poll);
        soundPool.addSound(1, R.raw.button_click);
        soundPool.addSound(2, R.raw.clock_sound);
        soundPool.addSound(3, R.raw.double_tip);
        soundPool.addSound(4, R.raw.fifty_fifty);
        soundPool.addSound(5, R.raw.flip);
        soundPool.addSound(6, R.raw.game_padao);
        soundPool.addSound(7, R.raw.game_start);
        soundPool.addSound(8, R.raw.hindi_english_convert);
        soundPool.addSound(9, R.raw.question_start);
        soundPool.addSound(10, R.raw.right_answer);
        soundPool.addSound(11, R.raw.time_up);
        soundPool.addSound(12, R.raw.wrong_answer);
        soundPool.addSound(13, R.raw.fon_ring);
        soundPool.addSound(14, R.raw.fon_ring6sec);


    }

    /**
     * Only the first call's activity is used. Later calls return the existing session and ignore
     * their argument, so getPrefs and getLayoutHelper always work against that first activity.
     */
    public static AppSession getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppSession(activity);
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            // Opens one private preferences file named after the app package on first use and
            // reuses it after that.
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public CacheHelper getCacheHelper() {
        if (cacheHelper == null) {
            cacheHelper = new CacheHelper(this);
        }
        return cacheHelper;
    }

    public AudioHelper getAudioHelper() {
        if (audioHelper == null) {
            audioHelper = new AudioHelper(this);
        }
        return audioHelper;
    }

    public SoundPoolManager getSoundPool() {
        if (soundPool == null) {
            soundPool = new SoundPoolManager();
        }
        return soundPool;
    }

    public LayoutHelper getLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LayoutHelper(this, activity);
        }
        return layoutHelper;
    }
}
