/*
 * A TextView that can fold its text to a default number of lines and expand it with an animated
 * height change. After the first measure pass, and again whenever needMeasure is set, onMeasure
 * records the full height and the height clipped to mDefaultLines. If they differ, it caps the
 * view at the folded height with an end ellipsis. An optional fold view, set before that pass, is
 * shown only when the text can fold. fold animates MaxHeight between the two stored heights and
 * reports the result to the listener once the animation ends.
 */
package com.talvario.commonview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 1.支持设置默认折叠行数
 * 2.在{@link View#onMeasure(int, int)}测量后才进行转换显示
 */

public class CollapsibleTextView extends AppCompatTextView {

    /**
     * Pixel heights filled by onMeasure; both stay 0 until the first measuring pass.
     */
    public int mFoldHeight;
    public int mUnFoldHeight;
    public int mDefaultLines = 3;
    public boolean mIsFolded = true;
    public int mFoldDuration = 300;
    public View mFoldView;
    public ObjectAnimator mHeightObjectAnimator;
    public OnFoldListener mOnFoldListener;
    /**
     * Guards the extra measuring in onMeasure so it runs once per request.
     */
    public boolean needMeasure = true;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (needMeasure) {


            // Full-text height: the top of the line after the last one, which is the last line's
            // bottom, plus the compound paddings, taken before any line limit applies.
            mUnFoldHeight = getLayout().getLineTop(getLineCount()) + getCompoundPaddingTop() + getCompoundPaddingBottom();

            //按默认行数重新测量得到折叠高度
            setMaxLines(mDefaultLines);
            // Measuring again with the line limit makes getMeasuredHeight the folded height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            mFoldHeight = getMeasuredHeight();

            //判断是否可折叠
            if (mUnFoldHeight == mFoldHeight) {
                // Equal heights mean the text fits in mDefaultLines, so there is nothing to fold.
                mIsFolded = false;
            } else {
                mIsFolded = true;
                // The line limit is lifted and a pixel height cap is used instead, so animating
                // MaxHeight can reveal the extra lines.
                setMaxLines(Integer.MAX_VALUE);
                setMaxHeight(mFoldHeight);
                setEllipsize(TextUtils.TruncateAt.END);
            }

            if (mFoldView != null) {
                // Called only here, after mIsFolded is known, so the fold view's visibility
                // matches the measured text.
                checkFold();
            }

            needMeasure = false;
        }
    }


    public void setNeedMeasure(boolean needMeasure) {
        this.needMeasure = needMeasure;
    }

    public void setOnFlodListener(OnFoldListener onFlodListener) {
        mOnFoldListener = onFlodListener;
    }

    public void checkFold() {
        if (!mIsFolded) {
            mFoldView.setVisibility(GONE);
        } else {
            mFoldView.setVisibility(VISIBLE);
            mFoldView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is visible only while folded, so a click expands the text and then
                    // hides the control.
                    fold(!mIsFolded);
                    mFoldView.setVisibility(GONE);

                }
            });
        }
    }

    /**
     * 设置{"展开"},{"收起"}view
     *
     */
    public void setFoldView(View foldView) {

        mFoldView = foldView;
    }

    /**
     * 折叠控制
     *
     * @param isFold 是否折叠
     */
    public final void fold(boolean isFold) {

        mIsFolded = isFold;
        // A running animation is cancelled first so that two animators never drive MaxHeight at
        // once; cancelling also fires its end callback with the new mIsFolded.
        if (mHeightObjectAnimator != null && mHeightObjectAnimator.isRunning()) {
            mHeightObjectAnimator.cancel();
        }

        if (mIsFolded) {
            // With a single value, ObjectAnimator reads the start value through getMaxHeight and
            // animates through setMaxHeight.
            mHeightObjectAnimator = ObjectAnimator.ofInt(this, "MaxHeight", mFoldHeight);
        } else {
            mHeightObjectAnimator = ObjectAnimator.ofInt(this, "MaxHeight", mUnFoldHeight);
        }

        mHeightObjectAnimator.setDuration(mFoldDuration);
        mHeightObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notifyListener();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mHeightObjectAnimator.start();
    }

    public final void notifyListener() {
        if (mOnFoldListener != null) {
            mOnFoldListener.onFold(mIsFolded);
        }

    }

    public boolean getIsFolded() {
        return mIsFolded;
    }

    public void setIsFolded(boolean isFolded) {
        // Calls made before measuring are ignored, because animating to a 0 height would hide the
        // text.
        if (mFoldHeight == 0 || mUnFoldHeight == 0) {
            return;
        }

        fold(isFolded);


    }

    public void setFoldDuration(int foldDuration) {
        mFoldDuration = foldDuration;
    }

    public void setDefaultLines(int lines) {
        mDefaultLines = lines;
        needMeasure = true;
        // requestLayout leads to onMeasure, which recomputes both heights with the new line count.
        requestLayout();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel runs the end callback before the listeners are removed, so the listener may still
        // be notified during detach.
        if (mHeightObjectAnimator != null && mHeightObjectAnimator.isRunning()) {
            mHeightObjectAnimator.cancel();
            mHeightObjectAnimator.removeAllListeners();
            mHeightObjectAnimator = null;
        }

    }

    public interface OnFoldListener {
        /**
         * 是否折叠或开启回调
         *
         * @param isFolded 是否折叠
         */
        void onFold(boolean isFolded);
    }


}
