/*
 * Alert variant of the permission dialog, created by PermissionDialog.Builder for TYPE_EXPLAIN. It
 * only supplies its own layout and header ratio, and its overrides just call the base class.
 */
package com.taobao.tao.util.permission;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.taobaocompat.R;

public final class PermissionAlertDialog extends PermissionDialog {
    @Override
    protected int getRootViewResId() {
        return R.layout.permission_alert_dialog;
    }

    @Override
    protected float getTopScale() {
        // The header image height is this times the dialog width, so an 800 px wide dialog gives
        // 310 px.
        return 0.388316151f;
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
