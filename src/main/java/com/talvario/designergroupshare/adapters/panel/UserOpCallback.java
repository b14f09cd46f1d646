/*
 * Receives the success result of the authorization step that DesignerHookNativeSharePanel starts
 * through UserOpManager, carrying the panel, item id, share content, item list and activity for
 * the later callbacks. onSuccess asks DesignerShareUtils.requestTransLink to convert the item id,
 * with -1 as second argument, and hands the reply to a TransLinkCallback wrapping this object.
 */
package com.talvario.designergroupshare.adapters.panel;

import android.app.Activity;

import com.talvario.android.designerbusiness.user.UserCallback;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.taobao.share.globalmodel.TBShareContent;

import java.util.List;

class UserOpCallback implements UserCallback {
    final DesignerHookNativeSharePanel panel;
    final long id;
    final TBShareContent content;
    final List list;
    final Activity activity;

    UserOpCallback(DesignerHookNativeSharePanel panel, long id, TBShareContent shareContent, List list, Activity activity) {
        this.panel = panel;
        this.id = id;
        this.content = shareContent;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        DesignerShareUtils.requestTransLink(this.id, -1L, new TransLinkCallback(this));
    }
}
