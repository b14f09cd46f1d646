/*
 * Builds the alert dialog that ActionDialogActivity hosts. The title, message and both button
 * labels come from the arguments Bundle, or from built-in defaults when missing. Button presses
 * and the back key are forwarded to an OnActionDialogListener, which the host sets before showing
 * the dialog; with no listener set, they do nothing. Standard cancelling and touches outside the
 * dialog are turned off, so the two buttons and back are the only inputs that reach the host.
 */
package com.taobao.pikachu.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.taobao.pikachu.R;

public class ActionServiceDialogFragment extends DialogFragment {


    /**
     * Callback contract: confirm() is called for the positive button, and cancel() for the
     * negative button or the back key.
     */
    public interface OnActionDialogListener {
        void confirm();
        void cancel();
    }


    private OnActionDialogListener onActionDialogListener;

    @NonNull
    private AlertDialog getAlertDialog(Bundle args) {

        // Defaults are applied per field. Each one is replaced only by a non-empty argument, so
        // args holding just "msg" keep the default title and button labels.
        String title = "提示";
        String message = "确定执行操作？";
        String confirmStr = "确定";
        String cancelStr = "取消";
        if (args != null) {
            if (!TextUtils.isEmpty(args.getString("title"))) {
                title = args.getString("title");
            }
            if (!TextUtils.isEmpty(args.getString("msg"))) {
                message = args.getString("msg");
            }
            if (!TextUtils.isEmpty(args.getString("confirmTitle"))) {
                confirmStr = args.getString("confirmTitle");
            }
            if (!TextUtils.isEmpty(args.getString("cancelTitle"))) {
                cancelStr = args.getString("cancelTitle");
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ActionService_Alert_Dialog);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (onActionDialogListener != null) {
                            onActionDialogListener.confirm();
                        }

                    }
                })
                .setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (onActionDialogListener != null) {
                            onActionDialogListener.cancel();
                        }
                    }
                })
                .setCancelable(false);


        AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (onActionDialogListener != null) {
                        onActionDialogListener.cancel();
                        // The listener is cleared after the first back press, so repeated back
                        // events send only one cancel.
                        onActionDialogListener = null;
                    }
                    return true;
                }

                return false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are null when the host parsed no args, and that case takes the defaults
        // branch.
        return getAlertDialog(getArguments());
    }

    public void setOnActionDialogListener(OnActionDialogListener onActionDialogListener) {
        this.onActionDialogListener = onActionDialogListener;
    }
}
