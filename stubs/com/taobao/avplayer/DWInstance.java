/**
 * Stand-in for the video player SDK's DWInstance: one player. No video is decoded or shown; the
 * player is an empty view, and its one-letter members (the names the program calls) keep the
 * listeners the page hands it and do nothing else.
 */
package com.taobao.avplayer;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.avplayer.common.IDWHookVideoBackButtonListener;

public class DWInstance {
    protected final Activity activity;
    private FrameLayout view;
    private IDWVideoLifecycleListener lifecycleListener;
    private IDWHookVideoBackButtonListener backButtonListener;

    protected DWInstance(Activity activity) {
        this.activity = activity;
    }

    /** The player's view. */
    public View k() {
        if (view == null) {
            view = new FrameLayout(activity);
        }
        return view;
    }

    /** The listener of the player's lifecycle. */
    public void K(IDWVideoLifecycleListener listener) {
        lifecycleListener = listener;
    }

    public IDWVideoLifecycleListener getVideoLifecycleListener() {
        return lifecycleListener;
    }

    /** The listener that may take the player's back button. */
    public void F(IDWHookVideoBackButtonListener listener) {
        backButtonListener = listener;
    }

    public IDWHookVideoBackButtonListener getHookVideoBackButtonListener() {
        return backButtonListener;
    }

    /** Releases the player. */
    public void h() {
        lifecycleListener = null;
        backButtonListener = null;
    }

    public void l() {
    }

    public void n() {
    }

    public void o() {
    }

    public void N() {
    }

    public void P() {
    }

    public void Q() {
    }
}
