/*
 * Extends the Weex share panel to supply its own downgrade handling. renderSharePanel prepares a
 * listener that runs when the Weex panel downgrades: it closes the current panel and asks
 * DesignerShareEngine to show a fallback panel for the same channels and content.
 * getDowngradeListener hands that listener out.
 */
package com.talvario.designergroupshare.adapters.panel;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talvario.designergroupshare.adapters.DesignerShareEngine;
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
     * 降级监听器
     */
    private WebLoadListener.DowngradeListener hookDowngradeListener = null;

    public DesignerHookWeexSharePanel(String url) {
        super(url);
    }

    @Override
    protected void initPanelData(TBShareContent shareContent, final ChanelBusiness channelBusiness, boolean downDovVesion, final String sharePanleStyle) {
        super.initPanelData(shareContent, channelBusiness, downDovVesion, sharePanleStyle);
    }

    @Override
    public void renderSharePanel(ArrayList<String> shareChannels, final TBShareContent tbShareContent) {
        Activity shareActivity = ShareBusiness.getInstance().getShareActivity();
        // When the content or the share activity is missing, no new listener is made, and the
        // previous listener, or null, stays in place.
        if (null != tbShareContent && null != shareActivity) {
            hookDowngradeListener = new WebLoadListener.DowngradeListener() {
                @Override
                public void onDowngrade() {
                    // The share listener is read before dismiss and set again afterward, so the
                    // fallback panel runs with the same listener whatever dismiss changes.
                    final ShareBusinessListener shareListener = ShareBusiness.getInstance().getShareListener();
                    if (null != mSharePanel) {
                        mSharePanel.dismiss();
                    }
                    ShareBusiness.getInstance().setShareListener(shareListener);
                    DesignerShareEngine.getInstance().downgradeSharePanel(shareChannels, tbShareContent);
                }
            };
        }
        super.renderSharePanel(shareChannels, tbShareContent);
    }

    @Override
    public WebLoadListener.DowngradeListener getDowngradeListener() {
        return hookDowngradeListener;
    }
}
