/*
 * Settings variant of the permission dialog, created by PermissionDialog.Builder for TYPE_SETTING.
 * It only supplies its own layout and header ratio, and its overrides just call the base class.
 */
package com.taobao.tao.util.permission;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.taobaocompat.R;

public final class PermissionSettingDialog extends PermissionDialog {
    @Override
    protected int getRootViewResId() {
        return R.layout.permission_setting_dialog;
    }

    @Override
    protected float getTopScale() {
        // For example, an 800 px wide dialog gives a 247 px header image and a 123 px background
        // strip.
        return 0.309278351f;
    }

    @Override
    protected void onConfirmClick(View view) {
        super.onConfirmClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
