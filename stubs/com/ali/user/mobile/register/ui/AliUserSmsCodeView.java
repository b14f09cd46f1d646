package com.ali.user.mobile.register.ui;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the sign-in SDK's SMS code input view: a plain text field. */
public class AliUserSmsCodeView extends android.widget.EditText {
    public AliUserSmsCodeView(Context context) {
        super(context);
    }

    public AliUserSmsCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
