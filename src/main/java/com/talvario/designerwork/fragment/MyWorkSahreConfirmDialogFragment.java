/*
 * Shows a centered, title-less confirmation dialog with a close icon and two action views, and
 * reports the chosen action to a listener. The static helper creates the dialog, attaches the
 * listener and shows it. Lifecycle callbacks then set the window style, inflate the binding and
 * wire the clicks. Every click dismisses the dialog. The two action views call the listener first,
 * and only when a listener is set.
 */
package com.talvario.designerwork.fragment;

import android.app.Dialog;
import android.content.Context;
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
import androidx.fragment.app.FragmentActivity;

import com.talvario.designerwork.R;
import com.talvario.designerwork.databinding.FragmentDialogWorkShareConfirmBinding;

/**
 *  个人中心分享
 */
public class MyWorkSahreConfirmDialogFragment extends DialogFragment {


    /**
     * Nothing is shown when the context is not a FragmentActivity, and in that case the listener
     * is never called. The listener is set before show so it is in place by the time onViewCreated
     * wires the clicks.
     */
    public static void showConfirmDialog(Context context, WorkShareConfrimListener listener) {
        MyWorkSahreConfirmDialogFragment dialogFragment = new MyWorkSahreConfirmDialogFragment();
        dialogFragment.setListener(listener);
        if (context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "shareConfirm");
        }
    }

    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment lifecycle runs in
     * that order.
     */
    FragmentDialogWorkShareConfirmBinding binding;

    /**
     * The window exists only after the dialog is created, so styling happens here. Clearing the
     * decor padding and using a fully transparent background (color 0) lets the inflated layout's
     * own shape form the visible edges. WRAP_CONTENT with CENTER sizes the dialog to its content
     * in the middle of the screen.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which is why it is called in onCreate. A
        // theme of 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);//设置无标题样式
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDialogWorkShareConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dismissAllowingStateLoss lets the dialog close even if the host has already saved its
        // state.
        binding.iconClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // The tvAuth view reports onConfirm and the tvShareWork view reports onCancel. In both
        // cases the callback runs before the dialog is dismissed.
        binding.tvAuth.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        binding.tvShareWork.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismissAllowingStateLoss();
        });
    }

    /**
     * Held only in memory and not in the arguments. If the framework recreates this fragment, the
     * field is null, so the null checks make the clicks only dismiss.
     */
    private WorkShareConfrimListener listener;

    public void setListener(WorkShareConfrimListener listener) {
        this.listener = listener;
    }

    /**
     * Callback pair used by the two action views. Each call is followed by dismissal of the
     * dialog.
     */
    public interface WorkShareConfrimListener {
        void onConfirm();

        void onCancel();
    }

}
