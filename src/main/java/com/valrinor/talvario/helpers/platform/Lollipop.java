/*
 * Adds API 21 behaviour on top of Kitkat, namely x86 detection from the device ABI list and
 * immersive alert dialog support.
 */
package com.valrinor.talvario.helpers.platform;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;

@TargetApi(21)
public class Lollipop extends Kitkat {
    @Override
    public boolean isX86CPU() {
        // Only an exact, case-insensitive "x86" entry matches, so a device listing just "x86_64"
        // returns false.
        for (String str : Build.SUPPORTED_ABIS) {
            if (str.equalsIgnoreCase("x86")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isImmersiveAlertDialogSupport() {
        return true;
    }

    @Override
    public void createDlg(Dialog dialog) {
        dialog.create();
    }

    @Override
    public Drawable getCompoundDrawable(Context context, TypedArray typedArray, int index) {
        return typedArray.getDrawable(index);
    }
}
