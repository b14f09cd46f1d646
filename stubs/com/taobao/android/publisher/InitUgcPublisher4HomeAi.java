package com.taobao.android.publisher;

import android.app.Application;

import java.util.HashMap;

/**
 * Stand-in for the UGC publisher SDK's InitUgcPublisher4HomeAi: the publisher's start-up for
 * this app. The publisher's own services (upload, editor, draft box) are not in this program, so
 * there is nothing to start.
 */
public class InitUgcPublisher4HomeAi {
    public void init(Application application, HashMap<String, Object> params) {
    }
}
