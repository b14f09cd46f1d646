package com.talvario.commonview.interf;

import android.content.Context;
import android.view.View;

/**
 * Builds the error-state view and reports the user's action on it.
 */
public interface IErrorUIKit {
    View createView(Context context);
    void setOnErrorActionListener(OnErrorActionListener actionListener);
    /** Error code to show with the error; a kit that shows no code ignores it. */
    default void setErrorCode(String code) {
    }
    interface OnErrorActionListener{
        void onErrorAction();
    }
}
