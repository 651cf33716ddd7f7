/*
 * Wraps one SoundPool whose sounds are known by numbers the caller picks. init must run before
 * addSound, play or stop, since they use the pool and the context it stores. play records the
 * stream it starts, so stop can halt the latest play of the same number.
 */
package com.dalrolio.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short sounds kept in one SoundPool, each under the number it was added with.
 */
public class SoundPoolManager {

    private Context context;

    private SoundPool soundPool;

    // number given to addSound -> id that SoundPool gave the loaded sound
    private final SparseIntArray soundIds = new SparseIntArray();

    // number given to play -> id of the stream it last started
    private final SparseIntArray streamIds = new SparseIntArray();

    public void init(Context context) {
        this.context = context;
        // At most four streams sound at once, with the pool's game usage attributes.
        soundPool = new SoundPool.Builder().setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
    }

    public void addSound(int index, int resId) {
        // SoundPool loads asynchronously, so a play issued before loading finishes may make no
        // sound.
        soundIds.put(index, soundPool.load(context, resId, 1));
    }

    public void play(int index) {
        // A number never added reads as sound id 0 from the SparseIntArray. The call plays at full
        // volume on both channels, priority 1, no loop, normal rate, and the stream id it returns
        // replaces any earlier one.
        streamIds.put(index, soundPool.play(soundIds.get(index), 1f, 1f, 1, 0, 1f));
    }

    public void stop(int index) {
        // Only the stream of the latest play of that number is stopped. Earlier overlapping plays
        // keep going, and a number never played stops stream id 0.
        soundPool.stop(streamIds.get(index));
    }
}
