/** Stand-in for the uikit widget library's Toast: its TBToast, a short toast whose text view and place can be set. */
package com.taobao.uikit.extend.component.unify;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class Toast {
    public static class TBToast {
        private final Context mContext;
        private final android.widget.Toast mToast;
        private final TextView mTextView;

        private TBToast(Context context, String text) {
            mContext = context;
            mTextView = new TextView(context);
            mTextView.setText(text);
            mToast = new android.widget.Toast(context);
            mToast.setView(mTextView);
            mToast.setDuration(android.widget.Toast.LENGTH_SHORT);
        }

        public static TBToast makeText(Context context, String text) {
            return new TBToast(context, text);
        }

        /** A toast shown for the given milliseconds (at most the long length). */
        public static TBToast makeText(Context context, String text, long durationMs) {
            TBToast toast = new TBToast(context, text);
            toast.mToast.setDuration(durationMs > 2000L ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
            return toast;
        }

        public void setText(CharSequence text) {
            mTextView.setText(text);
        }

        public View getTextView() {
            return mTextView;
        }

        public WindowManager getWindowManager() {
            return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }

        public void setGravity(int gravity, int xOffset, int yOffset) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }

        public void show() {
            mToast.show();
        }
    }
}
