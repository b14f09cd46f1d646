/**
 * Stand-in for the publisher SDK's TipManager: a tip text shown in a popup at a place over an
 * anchor view; the listener is told when it goes away.
 */
package com.taobao.android.publisher.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TipManager {

    public interface ITipWinsowDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private final String text;
    private final int offset;
    private final ITipWinsowDismissListener listener;
    private PopupWindow popup;

    public TipManager(Activity activity, String text, int offset, ITipWinsowDismissListener listener) {
        this.activity = activity;
        this.text = text;
        this.offset = offset;
        this.listener = listener;
    }

    /** Shows the tip at x, y of the anchor's window; a tap anywhere outside it closes it. */
    public void showTip(View anchor, int gravity, int x, int y, boolean focusable) {
        if (activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        TextView tip = new TextView(activity);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xCC000000);
        tip.setPadding(offset / 4, offset / 8, offset / 4, offset / 8);
        popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        popup.showAtLocation(anchor, gravity, x, y);
    }
}
