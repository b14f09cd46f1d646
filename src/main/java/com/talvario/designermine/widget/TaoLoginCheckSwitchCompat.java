/*
 * Switch that refuses to flip until trust login is enabled in DesignerLogin, starting the login
 * flow instead.
 */
package com.talvario.designermine.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.talvario.designerlogin.DesignerLogin;

public class TaoLoginCheckSwitchCompat extends SwitchCompat {
    public TaoLoginCheckSwitchCompat(@NonNull Context context) {
        super(context);
    }

    public TaoLoginCheckSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoLoginCheckSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // Switching is only allowed once the login check passes; otherwise start the login flow
        if(!DesignerLogin.getInstance().isTrustLoginEnabled()) {
            DesignerLogin.getInstance().loginAndTrust();
            // Returning leaves the checked state as it was, so the user has to tap again once
            // login completes. setChecked calls do not go through toggle and skip this check.
            return;
        }
        super.toggle();
    }
}
