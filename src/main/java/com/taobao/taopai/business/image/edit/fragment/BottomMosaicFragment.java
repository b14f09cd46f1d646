/*
 * Bottom panel for mosaic painting that sends undo taps and brush-size choices to a
 * MosaicCallback, and cancel or confirm taps to a BottomColorFragment.OnBottomClickListener. Both
 * listeners are optional and may be set at any time; a tap that arrives while its listener is null
 * is dropped.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.android.pissarro.view.MosaicSizeView;

/**
 * 马赛克 fragment
 */
public class BottomMosaicFragment extends BaseFragment implements View.OnClickListener {

    private MosaicCallback mCallback;
    private BottomColorFragment.OnBottomClickListener mOnBottomClickListener;
    private View mUndoView;

    /**
     * Brush sizes indexed by the size selector's checked position: position 0 sends 48, 1 sends 68
     * and 2 sends 88 to the callback.
     */
    private int[] mPaintSize = new int[] {48, 68, 88};

    public void setMosaicCallback(MosaicCallback callback) {
        mCallback = callback;
    }

    public void setOnBottomClickListener(BottomColorFragment.OnBottomClickListener onBottomClickListener) {
        mOnBottomClickListener = onBottomClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_bottom_mosaic_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUndoView = view.findViewById(R.id.undo);
        mUndoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onMosaicUndo();
                }
            }
        });
        // Undo starts at alpha 0.3 and stays there until the host calls setUndoAlpha; alpha only
        // changes how it looks, so its click listener fires at any alpha.
        setUndoAlpha(0.3f);

        MosaicSizeView mosaicSizeView = (MosaicSizeView) view.findViewById(R.id.size_selector);
        mosaicSizeView.setOnCheckChangedListener(new MosaicSizeView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int which) {
                // The bound check drops any position of 3 or more instead of indexing past the
                // three sizes.
                if (mCallback != null && which < mPaintSize.length) {
                    mCallback.onPaintSizeChanged(mPaintSize[which]);
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.onClickCancel();
            }

        } else if (id == R.id.confirm) {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.onClickOk();
            }
        }
    }

    /**
     * mUndoView is assigned only in onViewCreated, so this must not be called before the view
     * exists.
     */
    public void setUndoAlpha(float alpha) {
        ViewCompat.setAlpha(mUndoView, alpha);
    }

    /**
     * Receives undo requests and the brush size, always one of the values in mPaintSize.
     */
    public interface MosaicCallback {

        void onMosaicUndo();

        void onPaintSizeChanged(int paintSize);
    }
}
