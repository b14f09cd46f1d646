/*
 * Extends an EditText so that it reports when the back key is released while the input method is
 * active. Code can fire the same report through notifyOnKeyBoardHide, and one listener receives
 * both.
 */
package com.alibaba.triver.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class TBEditText extends AppCompatEditText {

    public interface OnKeyBordHideListener {
        public void onKeyBoardHidden();
    }

    private OnKeyBordHideListener keyBordHideListener;

    public TBEditText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBEditText(Context context) {
        super(context);
    }

    public void notifyOnKeyBoardHide() {
        if (keyBordHideListener != null) {
            keyBordHideListener.onKeyBoardHidden();
        }
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning false after notifying lets the back event keep going to the input method, so
        // the keyboard still closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            notifyOnKeyBoardHide();
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setKeyBordHideListener(OnKeyBordHideListener keyListener) {
        this.keyBordHideListener = keyListener;
    }
}
