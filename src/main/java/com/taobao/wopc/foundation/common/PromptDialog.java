/*
 * Shows one authorization prompt with cancel and grant buttons from a lazily created singleton.
 * The buttons report to the caller's callback, and each click or first back press ends in
 * destroyDialog, which dismisses and forgets the dialog so the next showDialog builds it anew.
 */
package com.taobao.wopc.foundation.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;

@SuppressLint("NewApi")
public class PromptDialog {

    private AlertDialog promptDialog; //通用alertDialog,可以在alert之后动态添加view
    public static PromptDialog mInstance;

    public static PromptDialog getInstance() {
        if (mInstance == null) {
            mInstance = new PromptDialog();
        }
        return mInstance;
    }

    public void showDialog(final Context context, String deviceName, String deviceHint, WopcDialogCallback callback) {
        // A call while the dialog is already showing does nothing, so the earlier callback stays
        // in effect.
        if (promptDialog == null || !promptDialog.isShowing()) {
            View inf;
            if (promptDialog == null) {
                inf = View.inflate(context, R.layout.wopc_dialog, null);
                promptDialog = new AlertDialog.Builder(context, R.style.WOPC_Dialog).create();
            } else {
                // Reached when a dialog exists but is not showing; its decor view is reused and
                // the buttons are rebound to the new callback.
                inf = promptDialog.getWindow().getDecorView();
            }
            initPromptDialog(inf, context, deviceName, deviceHint, callback);
            promptDialog.setCancelable(false);
            promptDialog.show();
            // Content is set after show because the alert's own layout is installed when it is
            // first shown and would otherwise replace this view.
            promptDialog.getWindow().setContentView(inf);
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back-key event dismisses, and it calls neither callback
                    // method; returning false leaves the key unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        destroyDialog();
                    }
                    return false;
                }
            });
        }

    }

    private void initPromptDialog(View view, Context context, String deviceName, String deviceHint, WopcDialogCallback callback) {
        TextView btnCancel = (TextView) view.findViewById(R.id.wopc_dialog_btn_cancel);
        TextView btnGrant = (TextView) view.findViewById(R.id.wopc_dialog_btn_grant);
        TextView mTextView = (TextView) view.findViewById(R.id.wopc_dialog_description);
        mTextView.setText(deviceHint);
        DilogClick click = new DilogClick(callback, context);
        btnCancel.setOnClickListener(click);
        btnGrant.setOnClickListener(click);

    }


    class DilogClick implements View.OnClickListener {
        WopcDialogCallback mCallback;
        Context mContext;

        public DilogClick(WopcDialogCallback callback, Context context) {
            mCallback = callback;
            mContext = context;
        }

        @Override
        public void onClick(View view) {
            // Both buttons share this listener, so the view id picks which callback runs; any
            // other id runs neither but still dismisses.
            int viewId = view.getId();
            if (viewId == R.id.wopc_dialog_btn_cancel) {
                //取消授权操作
                mCallback.onError();
            } else if (viewId == R.id.wopc_dialog_btn_grant) {
                mCallback.onSuccess();
            }
            destroyDialog();
        }
    }

    /**
     * Dismisses only a showing dialog but always drops the reference, so the next showDialog
     * inflates and builds a fresh one.
     */
    public void destroyDialog() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        promptDialog = null;
    }


    public interface WopcDialogCallback {
        public void onSuccess();

        public void onError();
    }

}
