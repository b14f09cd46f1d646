package com.taobao.android.publisher;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.taobao.android.publisher.publish.draft.WVFlippedDraftBox;

import java.util.HashMap;

/**
 * Stand-in for the UGC publisher SDK's InitUgcPublisher4HomeAi: the publisher's start-up for
 * this app. Of the publisher's own services only its draft box is in this program: its page
 * plugin is registered under its name, so the draft box page lists and reopens saved drafts.
 */
public class InitUgcPublisher4HomeAi {
    public void init(Application application, HashMap<String, Object> params) {
        WVPluginManager.registerPlugin("WVFlippedDraftBox", WVFlippedDraftBox.class);
    }
}
