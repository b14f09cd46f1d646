/*
 * Posted by MiniappEngineImpl.showPrefetchDebugPanel onto the main looper with a 2000 ms delay, it
 * overlays a debug label whose clicks go to a PrefetchButtonClickListener that is given this
 * runnable.
 */
package com.alibaba.triver.miniapp.engine;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.api.node.Node;

/**
 * Adds a red "Prefetch" label to the activity's decor view. The engine argument is not kept. A
 * null activity or a non-ViewGroup decor view adds nothing, and errors are only printed.
 */
class PrefetchDebugButton implements Runnable {
    /**
     * run never reads node. The click listener can reach it, and the activity, through the
     * runnable it is given.
     */
    final Activity activity;
    final Node node;

    PrefetchDebugButton(MiniappEngineImpl miniappEngineImpl, Activity activity, Node node) {
        this.activity = activity;
        this.node = node;
    }

    @Override
    public void run() {
        Activity currentActivity = this.activity;
        if (currentActivity == null) {
            return;
        }
        try {
            // A null window throws here and lands in the catch below, so nothing is added.
            View decorView = currentActivity.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            if (decorView instanceof ViewGroup) {
                TextView textView = new TextView(this.activity);
                textView.setText("Prefetch");
                textView.setTextColor(Color.RED);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The label sits at the start edge and is vertically centred in the decor view.
                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                ((ViewGroup) decorView).addView(textView, layoutParams);
                // The listener is attached only after the label is in the view tree.
                textView.setOnClickListener(new PrefetchButtonClickListener(this));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
