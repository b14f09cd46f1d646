package com.ali.user.mobile.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** Stand-in for the sign-in SDK's AUProgressDialog: a progress dialog whose spinner can be hidden. */
public class AUProgressDialog extends ProgressDialog {
    public AUProgressDialog(Context context) {
        super(context);
    }

    public void setProgressVisiable(boolean visible) {
        setIndeterminate(visible);
    }
}
