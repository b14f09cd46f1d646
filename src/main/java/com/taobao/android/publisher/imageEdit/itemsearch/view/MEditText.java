/*
 * Builds an EditText whose input connection turns a keyboard's one-character backspace into
 * KEYCODE_DEL key events. That way OnKeyListeners on it see the press even when the keyboard
 * deletes text directly. Every other input call goes through to the connection the superclass
 * creates.
 */
package com.taobao.android.publisher.imageEdit.itemsearch.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class MEditText extends AppCompatEditText
{
    public MEditText(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public MEditText(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public MEditText(final Context context) {
        super(context);
    }

    public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        // Passing true makes the wrapper mutable, so its target connection may be replaced later
        // with setTarget.
        return new DeleteAwareInputConnection(super.onCreateInputConnection(editorInfo), true);
    }

    /**
     * Wraps the framework connection; only deleteSurroundingText changes behaviour, and key events
     * are forwarded unchanged.
     */
    private class DeleteAwareInputConnection extends InputConnectionWrapper
    {
        public DeleteAwareInputConnection(final InputConnection inputConnection, final boolean mutable) {
            super(inputConnection, mutable);
        }

        public boolean sendKeyEvent(final KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                final int keyCode = keyEvent.getKeyCode();
            }
            return super.sendKeyEvent(keyEvent);
        }

        // A single-character backspace is sent as DEL key events so key listeners see it
        public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
            if (beforeLength == 1 && afterLength == 0) {
                // A KEYCODE_DEL down is sent, then an up only if the down succeeded.
                // Longer deletions or deletions after the cursor go through unchanged.
                return this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
