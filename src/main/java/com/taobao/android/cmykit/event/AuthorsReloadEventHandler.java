/*
 * Broadcasts a local reload intent with ACTION_RELOAD when a template event fires and records a
 * custom "UserList.Change" event. Because needAutoTrack returns true, the base class then also
 * sends a click event built from the params list.
 */
package com.taobao.android.cmykit.event;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.taobao.android.cmykit.utils.UTUtils;

public class AuthorsReloadEventHandler extends BaseEventHandler{
    public static final String ACTION_RELOAD = "com.taobao.android.cmykit.event.ACTION_RELOAD";

    @Override
    public void onHandleEvent(View view, String schema, Object params, Object thisObject,Object contextObject) {
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent(ACTION_RELOAD));
        UTUtils.customEventTrack(mPageName,"UserList.Change",null);

    }

    @Override
    public boolean needAutoTrack() {
        return true;
    }
}
