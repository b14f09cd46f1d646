/*
 * Shows a full-screen pop dialog that cannot be cancelled, built from a serializable DialogEntry.
 * newInstance stores the entry in the fragment arguments and onCreate reads it back. onCreateView
 * then inflates the binding and lets initViews show or hide the title, icon, positive button and
 * close button depending on which entry fields are set. onActivityCreated makes the window
 * transparent, unpadded and full-screen. The pop framework calls the show override, which keeps
 * the framework entry and callback and attaches the fragment to the current FragmentActivity.
 */
package com.talvario.android.alipayauth.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.talvario.android.designerbusiness.popresource.base.BasePopDialogFragment;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.interfaces.OpPopDialogCallback;
import com.talvario.android.designerbusiness.popresource.interfaces.PopDialogUpdater;
import com.talvario.base.utils.ActivityHelper;
import com.taobao.ihomed.ihomed_framework.R;
import com.taobao.tphome.designeruserauth.databinding.LayoutAlipayAuthResultBinding;

import java.io.Serializable;

public class AlipayAuthResultDialogFragment extends BasePopDialogFragment {

    /**
     * Arguments key that newInstance writes the DialogEntry under and onCreate reads it from.
     */
    public static final String KEY_ENTRY = "entry";
    /**
     * Stays null when the fragment has no arguments; initViews then returns early, so every view
     * keeps its layout defaults.
     */
    private DialogEntry mDialogEntry = null;
    /**
     * Assigned in onCreateView just before initViews runs, so initViews must only be called after
     * inflation.
     */
    private LayoutAlipayAuthResultBinding mBinding = null;

    private void initViews(View root) {

        // Without an entry there is nothing to bind, and the views keep whatever visibility the
        // layout gives them.
        if (root == null || mDialogEntry == null) {
            return;
        }

        //Title
        if (!TextUtils.isEmpty(mDialogEntry.title)) {
            // The whole title area is shown only for a non-empty title; null and "" both hide it.
            mBinding.titleArea.setVisibility(View.VISIBLE);
            mBinding.dialogTitle.setText(mDialogEntry.title);
        } else {
            mBinding.titleArea.setVisibility(View.GONE);
        }

        //Icon & Message
        if (mDialogEntry.resid != -1) {
            mBinding.iconImage.setVisibility(View.VISIBLE);
            mBinding.iconImage.setImageResource(mDialogEntry.resid);
        } else {
            mBinding.iconImage.setVisibility(View.GONE);
        }
        mBinding.dialogMessage.setText(mDialogEntry.message);

        //Positive Button
        if (!TextUtils.isEmpty(mDialogEntry.positiveBtnStr)) {
            mBinding.btnPositive.setVisibility(View.VISIBLE);
            mBinding.btnPositive.setText(mDialogEntry.positiveBtnStr);
            // A positive click does not dismiss the dialog; closing it is left to the listener,
            // which gets the Dialog and the button's view id as the which argument.
            mBinding.btnPositive.setOnClickListener(v -> {
                if (mDialogEntry.positiveClickListener != null) {
                    mDialogEntry.positiveClickListener.onClick(getDialog(), v.getId());
                }
            });
        } else {
            mBinding.btnPositive.setVisibility(View.GONE);
        }

        //Close Button
        if (mDialogEntry.negativeClickListener != null) {

            // The close button exists only when a negative listener was supplied, so a dialog
            // without one can only be closed from code.
            mBinding.btnClose.setVisibility(View.VISIBLE);
            mBinding.btnClose.setOnClickListener(v -> {
                // dismissAllowingStateLoss is used so closing still works after the activity's
                // state has been saved; the listener runs after the dismiss call.
                dismissAllowingStateLoss();
                if (mDialogEntry.negativeClickListener != null) {
                    mDialogEntry.negativeClickListener.onClick(getDialog(), v.getId());
                }
            });
        } else {
            mBinding.btnClose.setVisibility(View.GONE);
        }
    }



    /**
     * Serializable so it can be stored in the arguments Bundle. The listeners are transient: if
     * the arguments are ever parceled and restored, both come back null, the close button is
     * hidden and the positive button does nothing.
     */
    public static class DialogEntry implements Serializable, Comparable<DialogEntry> {

        /**
         * res id for icon in message area
         */
        public int resid = -1;
        public String title;
        public String message;
        public String positiveBtnStr;
        public transient DialogInterface.OnClickListener positiveClickListener;
        public transient DialogInterface.OnClickListener negativeClickListener;

        /**
         * 1   : LOW
         * 10  : MEDIUM (DEFAULT)
         * 100 : HIGH
         */
        public int priority = PRIORITY_MEDIUM;

        /**
         * The priority is not a constructor parameter and stays PRIORITY_MEDIUM unless set
         * afterwards.
         */
        public DialogEntry(int resid,
                           String title,
                           String message,
                           String positiveBtnStr,
                           DialogInterface.OnClickListener positiveClickListener,
                           DialogInterface.OnClickListener negativeClickListener) {
            this.resid = resid;
            this.title = title;
            this.message = message;
            this.positiveBtnStr = positiveBtnStr;
            this.positiveClickListener = positiveClickListener;
            this.negativeClickListener = negativeClickListener;
        }


        @Override
        public int compareTo(DialogEntry another) {

            // A null entry counts as lower, so it sorts before any real entry.
            if (another == null) {
                return 1;
            }

            // Ascending order by priority; for example, 10 against 100 gives -90, so MEDIUM sorts
            // before HIGH.
            return this.priority - another.priority;
        }
    }

    /**
     * Priority levels used as the DialogEntry default and described in its priority comment.
     */
    private static final int PRIORITY_LOW    = 1;
    private static final int PRIORITY_MEDIUM = 10;
    private static final int PRIORITY_HIGH   = 100;

    public static AlipayAuthResultDialogFragment newInstance(DialogEntry entry) {
        AlipayAuthResultDialogFragment fragment = new AlipayAuthResultDialogFragment();
        // Theme 0 here is replaced in onCreate by the Dialog_Pop style before the dialog is built.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Not cancelable, so back presses and outside taps do not close it; only the close button
        // or code can.
        fragment.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ENTRY, entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window are checked for null before the window attributes are changed.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background and zero decor padding let the inflated layout fill the
                // whole match-parent window and draw its own backdrop.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The entry travels in the arguments rather than a constructor, so the fragment
            // manager can recreate the fragment with it.
            mDialogEntry = ((AlipayAuthResultDialogFragment.DialogEntry) getArguments().getSerializable(KEY_ENTRY));
        }
        // Must run before the dialog is created, because the style only takes effect when the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Pop);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutAlipayAuthResultBinding.inflate(inflater, container, false);
        initViews(mBinding.getRoot());
        return mBinding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On Android P and later the window animation resource is set to -1 when the fragment
        // stops; the null checks cover a fragment with no dialog or window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(-1);
        }
    }

    @Override
    public void show(Activity activity, CustomPopEntry entry, OpPopDialogCallback callback) {
        // Stored first so the framework entry and callback are available to update and the
        // callbacks even if showing fails.
        this.entry = entry;
        this.callback = callback;
        // The activity argument is ignored; the dialog goes on whatever ActivityHelper reports as
        // current.
        Activity currentActivity = ActivityHelper.getCurrentActivity();
        if (currentActivity instanceof FragmentActivity) {
            // If the current activity is not a FragmentActivity, or is finishing or destroyed, it
            // returns without showing and without calling the callback.
            if (((FragmentActivity) currentActivity).isDestroyed() || currentActivity.isFinishing()) {
                return;
            }
            try {
                this.show(((FragmentActivity) currentActivity).getSupportFragmentManager(), "alipayAuthDialog");
            } catch (Throwable e) {
                e.printStackTrace();
                // When the fragment transaction throws, the stack trace is printed and onShow is
                // still reported with the stored entry.
                if (callback != null) {
                    callback.onShow(this.entry);
                }
            }
        }
    }

    @Override
    public void update(CustomPopEntry entry) {
        // The framework entry update is handled entirely by PopDialogUpdater.
        PopDialogUpdater.applyUpdate(this, entry);
    }
}
