/*
 * Wraps the library's Weex share panel so that a downgrade falls back to a native panel. Each
 * render that has content and a share activity builds a downgrade listener, exposed through
 * getDowngradeListener. That listener dismisses the Weex panel and passes the same channel list
 * and content to DesignerShareEngine.
 */
package com.talvario.designergroupshare.adapter.panel;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talvario.designergroupshare.adapter.DesignerShareEngine;
import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.ui.engine.weex.WebLoadListener;
import com.taobao.tao.channel.ChanelBusiness;
import com.taobao.tao.sharepanel.weex.WeexSharePanel;
import com.ut.share.business.ShareBusiness;
import com.ut.share.business.ShareBusinessListener;

import java.util.ArrayList;

@Keep
public class DesignerHookWeexSharePanel extends WeexSharePanel {
    /**
     * Null until a render runs with both content and an activity. A render missing either one
     * leaves the earlier listener in place.
     */
    public WebLoadListener.DowngradeListener hookDowngradeListener;

    public DesignerHookWeexSharePanel(String weexModule) {
        super(weexModule);

    }

    /**
     * Adds nothing of its own; it passes every argument straight to the superclass.
     */
    @Override
    public void initPanelData(TBShareContent tbShareContent, ChanelBusiness chanelBusiness,
                                 boolean isPanel, String resultCallback) {
        super.initPanelData(tbShareContent, chanelBusiness, isPanel, resultCallback);
    }

    @Override
    public void renderSharePanel(final ArrayList<String> shareTypeArrayList , final TBShareContent tbShareContent) {

        Activity activity = ShareBusiness.getInstance().getShareActivity();
        if (tbShareContent != null && activity != null) {
            // 降级时关闭 weex 面板并改用 native 面板
            hookDowngradeListener = new WebLoadListener.DowngradeListener() {
                @Override
                public void onDowngrade() {
                    // The current share listener is read before the dismiss and set again
                    // afterwards. The fallback panel therefore runs with the listener that was
                    // registered when the downgrade began.
                    ShareBusinessListener mShareListener = ShareBusiness.getInstance().getShareListener();
                    if (DesignerHookWeexSharePanel.this.mSharePanel != null) {
                        DesignerHookWeexSharePanel.this.mSharePanel.dismiss();
                    }
                    ShareBusiness.getInstance().setShareListener(mShareListener);
                    DesignerShareEngine.getInstance().downgradeSharePanel(shareTypeArrayList, tbShareContent);
                }
            };
        }

        super.renderSharePanel(shareTypeArrayList , tbShareContent);

    }

    @Override
    public WebLoadListener.DowngradeListener getDowngradeListener() {
        return hookDowngradeListener;
    }
}
