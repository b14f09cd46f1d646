package com.talvario.designermine.sharehistory.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvario.designermine.R;
import com.talvario.designermine.databinding.LayoutDialogDeleteOptionsBinding;

/**
 * Bottom-aligned options shown on a long press of a share history entry: delete or cancel.
 * Delete closes the options and hands over to the listener, which asks for confirmation.
 */
public class HistoryDeleteOptionsDialog extends DialogFragment {

    private LayoutDialogDeleteOptionsBinding mBinding;

    OnDeleteClickListener mListener;

    /**
     * The listener goes into a plain field, not fragment arguments, so an instance recreated by
     * the framework has none and delete only closes it.
     */
    public static HistoryDeleteOptionsDialog newInstance(OnDeleteClickListener listener) {
        HistoryDeleteOptionsDialog dialog = new HistoryDeleteOptionsDialog();
        dialog.mListener = listener;
        //使用Dialog的无标题样式
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.dialogBottomAnim; //设置窗口弹入、弹出动画
                window.setAttributes(layoutParams);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutDialogDeleteOptionsBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvDelete.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onDeleteClick();
            }
        });
        mBinding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }
}
