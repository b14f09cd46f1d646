package com.ali.user.mobile.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for the sign-in SDK's IDialogHelper: the dialogs, toasts and progress an app supplies to the login screens. */
public interface IDialogHelper {
    void alert(Activity activity, String title, String msg, String positive,
               DialogInterface.OnClickListener positiveListener, String negative,
               DialogInterface.OnClickListener negativeListener);

    void alert(Activity activity, String title, String msg, String positive,
               DialogInterface.OnClickListener positiveListener, String negative,
               DialogInterface.OnClickListener negativeListener, boolean isCanceledOnTouchOutside,
               boolean isCancelable, DialogInterface.OnCancelListener cancelListener);

    void alert(Activity activity, String title, View body, String positive,
               DialogInterface.OnClickListener positiveListener, String negative,
               DialogInterface.OnClickListener negativeListener, Boolean isCanceledOnTouchOutside,
               DialogInterface.OnCancelListener cancelListener);

    void toast(Context context, String message, int duration);

    void snackBar(View parentView, String message, int duration, String actionText, View.OnClickListener clickListener);

    void showProgressDialog(Activity activity, String msg, boolean isShowProgresBar);

    void showProgressDialog(Activity activity, String msg, boolean isCanceledOnTouchOutside,
                            DialogInterface.OnCancelListener cancelListener, boolean isShowProgresBar);

    void dismissProgressDialog();

    void dismissAlertDialog();
}
