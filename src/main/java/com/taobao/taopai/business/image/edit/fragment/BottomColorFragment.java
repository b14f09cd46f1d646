/*
 * Bottom panel for graffiti color that holds a color selector, an undo button and cancel and
 * confirm buttons. Color choices and undo go to ColorCallback, while cancel and confirm go to
 * OnBottomClickListener. The undo button starts dimmed, and the host changes its look through
 * setUndoAlpha.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.edit.view.ColorSelectorView;

public class BottomColorFragment extends BaseFragment implements View.OnClickListener, ColorSelectorView.OnColorCheckedListener {
    /**
     * Alpha values for the undo button: full when usable, 0.3 when there is nothing to undo.
     */
    public static final float DEFAULT_ENABLED_ALPHA = 1f;
    public static final float DEFAULT_UNABLED_ALPHA = .3f;

    private ColorCallback mCallback;
    private OnBottomClickListener mOnBottomClickListener;

    private ColorSelectorView mColorSelectorView;
    private View mUndoView;

    public void setColorCallback(ColorCallback callback) {
        mCallback = callback;
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        mOnBottomClickListener = onBottomClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_bottom_color_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUndoView = view.findViewById(R.id.undo);
        // Undo starts at the dimmed alpha. Only the appearance changes; the button still takes
        // clicks.
        setUndoAlpha(DEFAULT_UNABLED_ALPHA);
        mUndoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, undo taps are dropped.
                if (mCallback != null) {
                    mCallback.onGraffitiUndo();
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);

        mColorSelectorView = (ColorSelectorView) view.findViewById(R.id.color_selector);
        mColorSelectorView.setOnColorCheckedListener(this);
    }

    @Override
    public void onColorChecked(int color) {
        if (mCallback != null) {
            mCallback.onColorSelected(color);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cancel) {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.onClickCancel();
            }
        } else if (viewId == R.id.confirm) {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.onClickOk();
            }
        }
    }

    /**
     * Works only after onViewCreated, because mUndoView is assigned there.
     */
    public void setUndoAlpha(float undoAlpha) {
        ViewCompat.setAlpha(mUndoView, undoAlpha);
    }

    public interface OnBottomClickListener {
        void onClickCancel();

        void onClickOk();
    }

    public interface ColorCallback {
        void onGraffitiUndo();

        void onColorSelected(int color);
    }
}
