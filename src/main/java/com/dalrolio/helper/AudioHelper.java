package com.dalrolio.helper;

import com.dalrolio.session.AppSession;

public class AudioHelper {

    private final AppSession session;

    public AudioHelper(AppSession session) {
        this.session = session;
    }
}
