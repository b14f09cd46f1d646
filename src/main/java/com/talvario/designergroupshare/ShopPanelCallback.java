/*
 * Second stage of the shop share flow: after ensureTaoPassword succeeds for the content
 * ShopTransLinkCallback built, opens a "designer_shop" panel through OperationPanelManager;
 * failure is only logged.
 */
package com.talvario.designergroupshare;

import android.content.Context;

import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.designergroupshare.interfaces.TaoPasswordGenCallBack;
import com.talvario.log.DesignerLog;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.TaoPasswordInfo;

class ShopPanelCallback implements TaoPasswordGenCallBack {
    final ShopTransLinkCallback owner;
    final DesignerShareContent content;

    ShopPanelCallback(ShopTransLinkCallback owner, DesignerShareContent content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onTaoPasswordGenerateSucceed(TaoPasswordInfo taoPasswordInfo) {
        // Uses the context that the owning ShopTransLinkCallback received from the CC call; the
        // content was captured at construction, not re-read from the argument.
        Context context = owner.context;
        PanelBuilder panelBuilder = new PanelBuilder("designer_shop");
        panelBuilder.setShareContent(content);
        OperationPanelManager.showPanel(context, panelBuilder);
    }

    @Override
    public void onTaoPasswordGenerateFailed() {
        DesignerLog.error("DesignerPanelComponent", "onTaoPasswordGenFailed in ACTION_SHOW_SHOP");
    }
}
