/*
 * An AppCompat edit text that reports the Back key to an optional listener before the input method
 * handles it.
 */
package com.valrinor.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class HSEditText extends AppCompatEditText {

    public interface KeyDownListener {
        void keyDown();
    }

    /**
     * Public and nullable; when it is null, Back is handled as usual with no callback.
     */
    public KeyDownListener listener;

    public void setKeyDownListener(KeyDownListener listener) {
        this.listener = listener;
    }

    public HSEditText(Context context) {
        super(context);
    }

    public HSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Back triggers the callback; the press and other keys go straight to
        // super. Super still runs first, and false is returned whatever it answered, so the event
        // is not marked consumed here and continues to the input method.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            if (null != listener) {
                listener.keyDown();
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
