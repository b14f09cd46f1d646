/*
 * Bottom bar for the mosaic tool, with an undo button, three brush sizes, and cancel and confirm
 * buttons. The size selector's checked index is mapped through mPaintSize and sent to
 * MosaicCallback together with undo clicks. Cancel and confirm go to the OnBottomClickListener
 * interface declared in BottomColorFragment. The undo button starts dimmed, and the host calls
 * setUndoAlpha to change it. mUndoView is only assigned in onViewCreated, so setUndoAlpha has to
 * wait until the view exists.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.view.MosaicSizeView;

public class BottomMosaicFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Brush sizes indexed by the selector's checked id: id 0 gives 48, id 1 gives 68 and id 2
     * gives 88.
     */
    private int[] mPaintSize = {48, 68, 88};
    private View mUndoView;
    private BottomColorFragment.OnBottomClickListener mOnBottomClickListener;
    private MosaicCallback mCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_mosaic_fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            // When no listener is set, cancel and confirm clicks do nothing.
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.onCancel();
            }
        } else if (id == R.id.confirm) {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.onConfirm();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUndoView = view.findViewById(R.id.undo);
        mUndoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onUndo();
                }
            }
        });
        // Undo starts at 30 percent opacity until the host raises it.
        setUndoAlpha(0.3f);

        MosaicSizeView mosaicSizeView = (MosaicSizeView) view.findViewById(R.id.size_selector);
        mosaicSizeView.setOnCheckChangedListener(new MosaicSizeView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(int checkedId) {
                if (mCallback == null) {
                    return;
                }
                // Ids from 3 upward are ignored rather than indexing past the array.
                if (checkedId >= mPaintSize.length) {
                    return;
                }
                mCallback.onSizeSelected(mPaintSize[checkedId]);
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
    }

    public void setMosaicCallback(MosaicCallback callback) {
        mCallback = callback;
    }

    public void setOnBottomClickListener(BottomColorFragment.OnBottomClickListener listener) {
        mOnBottomClickListener = listener;
    }

    public void setUndoAlpha(float alpha) {
        ViewCompat.setAlpha(mUndoView, alpha);
    }

    public interface MosaicCallback {
        void onUndo();
        void onSizeSelected(int size);
    }
}
