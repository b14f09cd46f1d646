/*
 * Fallback handler for channels with no real implementation: it never reports itself available,
 * and sharing does nothing except, in debug builds, showing a long toast through the application
 * context.
 */
package com.talvario.designergroupshare.channels.impl;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talvario.appinfo.AppConfig;
import com.talvario.designergroupshare.channels.interf.IShareHandler;
import com.talvario.designergroupshare.channels.interf.IShareListener;
import com.talvario.panel.share.DesignerShareContent;

public final class DefaultShareHandler implements IShareHandler {

    @Override
    public void share(@NonNull Context context, @NonNull DesignerShareContent content, IShareListener listener) {
        // Release builds stay silent, and the listener is never called in either case.
        if (AppConfig.isDebug) {
            Toast.makeText(context.getApplicationContext(), "不支持的分享渠道", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isAvailable(DesignerShareContent content) {
        return false;
    }
}
