/*
 * Shows a share panel for a mini-app page. Four fields of ShareInfo are copied into a
 * DesignerShareContent, and a PanelBuilder keyed "designer_windmill" is handed to
 * OperationPanelManager. The panel's show and dismiss events are passed on to the share listener,
 * and dismiss always passes true.
 */
package com.talvario.designerwindmill;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.proxy.IShareProxy;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.panel.builder.OnPanelListener;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.DesignerShareContent;

public class ShareProxyImpl implements IShareProxy {

    @SuppressLint("StaticFieldLeak")
    @Override
    public void share(Context context, Page page, ShareInfo shareInfo, IShareListener shareListener) {

        DesignerShareContent content = new DesignerShareContent(shareInfo.c, shareInfo.b, shareInfo.e, shareInfo.a);
        PanelBuilder panelBuilder = new PanelBuilder("designer_windmill");

        panelBuilder.setShareContent(content);
        // The listener is attached before showPanel, so the panel's first show event already
        // reaches shareListener.
        panelBuilder.setListener(new OnPanelListener() {
            @Override
            public void onShow() {
                shareListener.b();
            }

            @Override
            public void onDismiss() {
                shareListener.a(true);
            }
        });

        OperationPanelManager.showPanel(context, panelBuilder);

    }
}
