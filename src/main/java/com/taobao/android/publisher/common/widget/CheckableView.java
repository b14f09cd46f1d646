/*
 * A LinearLayout that holds a checked flag and exposes it as the platform state_checked drawable
 * state, so state-list backgrounds or drawables on it can change with selection. setChecked and
 * toggle both update the flag and then call refreshDrawableState, which makes the view rebuild its
 * state through onCreateDrawableState.
 */
package com.taobao.android.publisher.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableView extends LinearLayout implements Checkable {

    private boolean mChecked;
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public CheckableView(Context context) {
        super(context);
    }

    public CheckableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to append state_checked;
        // without it the merge would not fit.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    @Override
    public void setChecked(boolean checked) {
        mChecked=checked;
        // Without this refresh the new flag would not reach the drawables until some other state
        // change.
        refreshDrawableState();

    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        mChecked = !mChecked;
        refreshDrawableState();
    }
}
