package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

/** Stand-in for the sign-in SDK's CountDownButton: a button that can count seconds down in its text and is disabled meanwhile. */
public class CountDownButton extends android.widget.Button {
    private CountDownTimer timer;
    private CharSequence idleText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown(long millis, long interval) {
        cancelCountDown();
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long left) {
                setText(String.valueOf(left / 1000));
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
            }
        }.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(idleText);
            setEnabled(true);
        }
    }
}
