/*
 * Receives the result of DesignerShareUtils.ensureTaoPassword for content built by
 * TransLinkCallback. On success it shows the panel through the DesignerHookNativeSharePanel and
 * Activity held by the UserOpCallback that TransLinkCallback wraps; on failure it shows a toast on
 * that activity and no panel.
 */
package com.talvario.designergroupshare.adapters.panel;

import com.talvario.designergroupshare.interfaces.TaoPasswordGenCallBack;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.TaoPasswordInfo;
import com.talvario.utils.ToastUtils;

class TaoPasswordCallback implements TaoPasswordGenCallBack {
    final TransLinkCallback transLinkCallback;
    final String bizCode;
    final DesignerShareContent content;

    TaoPasswordCallback(TransLinkCallback transLinkCallback, String bizCode, DesignerShareContent shareContent1) {
        this.transLinkCallback = transLinkCallback;
        this.bizCode = bizCode;
        this.content = shareContent1;
    }

    @Override
    public void onTaoPasswordGenerateSucceed(TaoPasswordInfo taoPasswordInfo) {
        // The TaoPasswordInfo argument is not read; the panel shows the content built earlier
        // under the stored bizCode.
        transLinkCallback.callback.panel.showPanel(transLinkCallback.callback.activity, bizCode, content);
    }

    @Override
    public void onTaoPasswordGenerateFailed() {
        ToastUtils.showToast(transLinkCallback.callback.activity, "生成画报失败，请重试");
    }
}
