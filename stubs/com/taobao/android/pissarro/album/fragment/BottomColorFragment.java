/**
 * Stand-in for the pissarro image SDK's pen bar.
 */
package com.taobao.android.pissarro.album.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.R;

/** The pen's bottom bar: colours, undo, cancel and confirm. */
public class BottomColorFragment extends BaseFragment implements View.OnClickListener {

    public interface OnBottomClickListener {
        void onCancel();

        void onConfirm();
    }

    public interface ColorCallback {
        void onUndo();

        void onColorSelected(int color);
    }

    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};

    private OnBottomClickListener onBottomClickListener;
    private ColorCallback colorCallback;
    private View undoView;
    private float undoAlpha = 0.3f;

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_color_fragment;
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        this.onBottomClickListener = listener;
    }

    public void setColorCallback(ColorCallback callback) {
        this.colorCallback = callback;
    }

    public void setUndoAlpha(float alpha) {
        undoAlpha = alpha;
        if (undoView != null) {
            undoView.setAlpha(alpha);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        undoView = view.findViewById(R.id.undo);
        undoView.setAlpha(undoAlpha);
        undoView.setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        ViewGroup colors = view.findViewById(R.id.color_selector);
        for (int i = 0; i < colors.getChildCount() && i < COLORS.length; i++) {
            final int color = COLORS[i];
            colors.getChildAt(i).setBackgroundColor(color);
            colors.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (colorCallback != null) {
                        colorCallback.onColorSelected(color);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.undo) {
            if (colorCallback != null) {
                colorCallback.onUndo();
            }
        } else if (id == R.id.cancel) {
            if (onBottomClickListener != null) {
                onBottomClickListener.onCancel();
            }
        } else if (id == R.id.confirm) {
            if (onBottomClickListener != null) {
                onBottomClickListener.onConfirm();
            }
        }
    }
}
