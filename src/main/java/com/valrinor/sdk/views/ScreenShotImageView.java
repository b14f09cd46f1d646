/*
 * Shows a bitmap in an image view that is hidden and white-backed by default, then hides the view
 * again after a delay. setAnimImage makes the view visible and cancels any hide still pending from
 * an earlier call. It then creates a new main-looper Handler and posts a delayed runnable that
 * sends an empty message to it. The handler hides the view only when the message's what equals
 * whatMsg.
 */
package com.valrinor.sdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

@Keep
public class ScreenShotImageView extends AppCompatImageView {

    private Handler handler;
    /**
     * Never changed from 0, so every message sent here matches it.
     */
    private int whatMsg = 0;

    public ScreenShotImageView(Context context) {
        super(context);
        init();
    }

    public ScreenShotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenShotImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVisibility(GONE);
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
    }

    public void setAnimImage(Bitmap bitmap, long msgTime) {
        // A null bitmap leaves the visibility and any pending hide unchanged.
        if (bitmap == null) {
            return;
        }
        setVisibility(VISIBLE);
        setImageBitmap(bitmap);
        // Each call creates a new Handler. A dismissal scheduled by an earlier call is cancelled
        // first.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (whatMsg == msg.what) {
                    dismiss();
                }
            }
        };
        // msgTime is the postDelayed delay in milliseconds, and the message is then sent with no
        // further delay. Example: 3000 hides the view about three seconds later.
        handler.postDelayed(() -> handler.sendEmptyMessage(whatMsg), msgTime);
    }

    private void dismiss() {
        // Only the visibility changes; the bitmap stays set on the view.
        setVisibility(GONE);
    }

}
