/*
 * Builds share pops behind an overlay-permission gate, as a lazily created singleton. createPop
 * returns a new SharePopOnLineBannerContainer when the check passes. Otherwise it records a
 * "chatPopHasNoPermission" tracking event and returns null, so callers must handle null.
 */
package com.taobao.share.core.globalpop.ui;

import android.content.Context;
import android.os.Build;

import com.taobao.share.core.globalpop.ISharePop;
import com.taobao.share.core.globalpop.constants.Constants;
import com.taobao.share.core.globalpop.permission.Miui;
import com.taobao.share.core.globalpop.permission.OverlayPermission;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.statistic.TBS;

public class SharePopContainerFactory {

    private static class InstanceHolder {
        /**
         * The holder class defers creating the instance until getInstance() is first called.
         */
        private static SharePopContainerFactory INSTANCE = new SharePopContainerFactory();
    }

    public static SharePopContainerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean hasPopPermission() {
        if (OverlayPermission.hasPermission(ShareBizAdapter.getInstance().getAppEnv().getApplication())) {
            return true;
        }
        // With no granted permission, Android M and later deny the pop. Older versions allow it
        // except on MIUI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return false;
        }
        return !Miui.isMiui();
    }

    public ISharePop createPop(Context context) {
        if (!hasPopPermission()) {
            TBS.Ext.commitEvent(Constants.KEY_SHARE_PAGE_NAME, 19999, "chatPopHasNoPermission", "");
            return null;
        }
        return new SharePopOnLineBannerContainer(context);
    }
}
