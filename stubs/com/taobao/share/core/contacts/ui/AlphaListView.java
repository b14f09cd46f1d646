/**
 * Stand-in for the share SDK's AlphaListView: the letter bar beside the contacts list, the letters A to Z and #
 * drawn top to bottom; touching it tells the listener the letter pressed, each letter moved onto, and the release.
 */
package com.taobao.share.core.contacts.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AlphaListView extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private String current;

    public AlphaListView(Context context) {
        super(context);
    }

    public AlphaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The screen the bar serves (null on its end). */
    public void setContext(Context context) { }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getHeight() / (float) LETTERS.length();
        paint.setTextSize(Math.max(1f, step * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, step * (i + 1) - step * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int index = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() / getHeight() * LETTERS.length())));
        String letter = LETTERS.substring(index, index + 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = letter;
                listener.onTouchingLetterDown(letter);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!letter.equals(current)) {
                    current = letter;
                    listener.onTouchingLetterChanged(letter);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                listener.onTouchingLetterUp(letter);
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);

        void onTouchingLetterDown(String letter);

        void onTouchingLetterUp(String letter);
    }
}
