/*
 * An empty type whose constructor takes the session and keeps nothing from it.
 */
package com.dalrolio.helper;

import com.dalrolio.session.AppSession;

/** Made by the session; nothing of it is used beyond that, the sounds play through SoundPoolManager. */
public class AudioHelper {

    public AudioHelper(AppSession session) {
    }
}
