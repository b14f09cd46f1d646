/*
 * FrameLayout that can pin its content to a fixed screen y position. Once it has a nonzero target
 * offset, each layout pass rewrites its top padding so that children start at that screen
 * coordinate, wherever the layout itself sits.
 */
package com.taobao.android.tbsku.desc.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AutomaticLocatedFrameLayout extends FrameLayout {

    public AutomaticLocatedFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AutomaticLocatedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutomaticLocatedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int mChildTopOffsetFromScreen;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A zero target leaves the existing padding untouched.
        if (mChildTopOffsetFromScreen != 0) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Example: target 300 and this layout's top at screen y 72 give padding 228, so
            // children start at screen y 300.
            int paddingTop = mChildTopOffsetFromScreen - location[1];
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Takes effect on the next layout pass.
     */
    public void setChildTopOffsetFromScreen(int childTopOffsetFromScreen) {
        mChildTopOffsetFromScreen = childTopOffsetFromScreen;
    }
}
