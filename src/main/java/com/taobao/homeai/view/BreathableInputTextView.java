/*
 * Draws a fixed number of input slots: a typed character appears centred in its slot, an empty
 * slot is drawn as a filled circle, and the first empty slot pulses. onTextChanged copies the text
 * into mInputContent, one upper-cased character per slot, and onDraw renders that array using the
 * slot geometry from onSizeChanged. The pulse radius comes from the animatedValue of one shared
 * ValueAnimator. When every slot is filled the pulse stops and the completion listener gets the
 * joined text. The animator is built on first use, so a duration or scale range set later through
 * setBuilder does not reach it.
 */
package com.taobao.homeai.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

/**
 * 类描述：输入指定个数后回调的EditText
 */

public class BreathableInputTextView extends AppCompatEditText implements View.OnKeyListener {

    /**
     * mMaxCount is both the number of slots and the input length limit; mCircleRadius is in
     * pixels.
     */
    private int mMaxCount = 6, mBreathDuration = 290, mCircleRadius;
    /**
     * Centre of slot 0; X is half a slot width, so each later slot centre is X plus a whole slot
     * width per step.
     */
    private float mFirstCircleX, mFirstCircleY;

    private OnPasswordCompleteListener mCompleteListener;
    /**
     * One entry per slot; null and "" both count as empty through TextUtils.isEmpty.
     */
    private String[] mInputContent;
    private Context mContext;
    private ValueAnimator valueAnimator;
    /**
     * Pulse scale applied to the first empty circle; it stays 0 until the animator first updates,
     * so that circle has radius 0 before then.
     */
    private float animatedValue;
    public float minScaleValue = 1f;
    public float maxScaleValue = 1.3f;

    public BreathableInputTextView(Context context) {
        this(context, null);
    }

    /**
     * Every field is copied by setBuilder, so any field left unset applies as 0.
     */
    public static class Builder {
        public int radius;
        public int color;
        public int textSize;
        public int duration;
        public float maxScaleValue;
        public float minScaleValue;
        public int maxCount;
    }

    /**
     * Called from onTextChanged each time a change leaves every slot filled.
     */
    public interface OnPasswordCompleteListener {
        /**
         * 完成输入回调
         *
         * @param result 密码
         */
        void onComplete(String result);
    }

    public BreathableInputTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The cursor is hidden because onDraw draws the slots itself; the length filter keeps input
     * within the 6 default slots, and reset() allocates the slot array.
     */
    public BreathableInputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setCursorVisible(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
        setBackgroundColor(Color.TRANSPARENT);
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setAntiAlias(true);
        mCircleRadius = dip2px(6f);
        setOnKeyListener(this);
        setSingleLine(true);
        setMaxLines(1);
        reset();
    }

    /**
     * Replaces the slot array, dropping what is shown, and reapplies the length filter. The paint
     * colour set here is replaced by the text colour when the text is emptied, since reset() does
     * that.
     */
    public void setBuilder(Builder builder) {
        if (builder != null) {
            mMaxCount = builder.maxCount;
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
            mInputContent = new String[mMaxCount];
            mBreathDuration = builder.duration;
            mCircleRadius = builder.radius;
            minScaleValue = builder.minScaleValue;
            maxScaleValue = builder.maxScaleValue;
            getPaint().setColor(builder.color);
            getPaint().setTextSize(builder.textSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Slot width is the inner width divided by the slot count; e.g. width 300, no padding, 6
        // slots gives 50, so slot centres sit at 25, 75, 125 and so on.
        int margin = (w - getPaddingLeft() - getPaddingRight()) / mMaxCount;
        mFirstCircleX = margin / 2;
        mFirstCircleY = (h - getPaddingTop() - getPaddingBottom()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int len = mInputContent.length;
        for (int i = 0; i < len; i++) {
            String str = mInputContent[i];
            // Adds one full slot width (2 × half-width) per index.
            float circle_center_x = mFirstCircleX + i * 2 * mFirstCircleX;
            float circle_center_y = mFirstCircleY;
            if (TextUtils.isEmpty(str)) {
                // The pulse scale applies only to slot 0 or to an empty slot whose left neighbour
                // is filled, so only the first empty slot pulses; later empty slots keep the base
                // radius.
                canvas.drawCircle(circle_center_x, circle_center_y, (i != 0 && TextUtils.isEmpty(mInputContent[i - 1])) ? mCircleRadius : mCircleRadius * animatedValue, getPaint());
            } else {
                float text_x = circle_center_x - getPaint().measureText(str) / 2;
                Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
                // Offset from the vertical centre to the baseline that centres the glyph box; e.g.
                // ascent -30 and descent 10 give 40 / 2 - 10 = 10, so the baseline sits 10 px
                // below the middle.
                float distance = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
                float text_y = getHeight() / 2 + distance;
                canvas.drawText(str, text_x, text_y, getPaint());
            }
        }
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mMaxCount > 0) {
            boolean isBreathing = false;
            // Empty text clears all slots and keeps pulsing.
            if (TextUtils.isEmpty(text)) {
                reset();
                isBreathing = true;
            } else {
                int len = mInputContent.length;
                for (int i = 0; i < len; i++) {
                    if (i < text.length()) {
                        // Slots past the text length are blanked and mark the input incomplete.
                        mInputContent[i] = String.valueOf(text.charAt(i)).toUpperCase();
                    } else {
                        mInputContent[i] = "";
                        isBreathing = true;
                    }
                }
            }

            // This fires on every change that leaves all slots filled, so replacing a character in
            // full input calls the listener again.
            if (!isBreathing && mCompleteListener != null) {
                mCompleteListener.onComplete(getInputContent());
            }
            startOrEndAnimation(isBreathing);
            invalidate();
        }
    }

    /**
     * 打开或关闭心跳动画
     *
     * @param isBreathing 是否添加动画
     */
    private void startOrEndAnimation(boolean isBreathing) {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(minScaleValue, maxScaleValue);
            valueAnimator.setDuration(mBreathDuration);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedValue = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }

        // end() then start() restarts the cycle from minScaleValue; cancel() leaves animatedValue
        // at its last value.
        if (isBreathing) {
            valueAnimator.end();
            valueAnimator.start();
        } else {
            valueAnimator.cancel();
        }
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is always moved to the end, so typing appends to the last slot; a
        // range selection is left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    public String getInputContent() {
        StringBuilder builder = new StringBuilder(mMaxCount);
        for (int i = 0; i < mInputContent.length; i++) {
            builder.append(mInputContent[i]);
        }
        return builder.toString();
    }

    /**
     * The array is reallocated only when missing or shorter than mMaxCount; a longer one is kept
     * and blanked.
     */
    private void reset() {
        if (mInputContent == null || mInputContent.length < mMaxCount) {
            mInputContent = new String[mMaxCount];
        } else {
            for (int i = 0; i < mInputContent.length; i++) {
                mInputContent[i] = "";
            }
        }
        if (getPaint() != null) {
            getPaint().setColor(getCurrentTextColor());
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of a forward delete is handled.
        if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // This deletes the character of the last filled slot from the editable text, and
            // onTextChanged then clears that slot. Returning false lets the key continue to normal handling.
            for (int i = mInputContent.length - 1; i >= 0; i--) {
                if (!TextUtils.isEmpty(mInputContent[i])) {
                    getText().delete(i, i + 1);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * @param mListener 完成输入回调
     */
    public void setOnCompleteListener(OnPasswordCompleteListener mListener) {
        mCompleteListener = mListener;
    }

    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; e.g. 6 dp at density 2.75 gives 16.5 + 0.5, which truncates
        // to 17.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            // Ending the animator stops it from invalidating a detached view.
            valueAnimator.end();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach the pulse restarts if any slot is still empty.
        if (mMaxCount > 0 && mInputContent != null) {
            int len = mInputContent.length;
            for (int i = 0; i < len; i++) {
                if (TextUtils.isEmpty(mInputContent[i])) {
                    startOrEndAnimation(true);
                    break;
                }
            }
        }
    }
}
