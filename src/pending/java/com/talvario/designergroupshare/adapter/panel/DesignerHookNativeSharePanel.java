/*
 * Shows the app's own share panel in place of the library's. It turns the incoming share content
 * into DesignerShareContent and picks a business scene from the content's business id. While the
 * panel is visible, the global share content container is flagged as showing. On dismiss the flag
 * is cleared and the share business is told that the panel closed.
 */
package com.talvario.designergroupshare.adapter.panel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.talvario.base.utils.ActivityHelper;
import com.talvario.designergroupshare.DesignerPanel;
import com.talvario.designergroupshare.constants.DesignerShareConstants;
import com.talvario.designergroupshare.share.data.TaoPasswordShareContent;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.panel.builder.OnPanelListener;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.DesignerShareContent;
import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.globalmodel.TBShareContentContainer;
import com.taobao.share.multiapp.engine.ISharePanelEngine;
import com.ut.share.business.ShareBusiness;

import java.util.ArrayList;

/**
 * 系统原生面板
 */
@Keep
public class DesignerHookNativeSharePanel implements ISharePanelEngine {

    @Override
    public void renderSharePanel(ArrayList<String> shareTypeArrayList, TBShareContent tbShareContent) {
        // Without a foreground activity there is nowhere to show the panel, so the request is
        // silently dropped.
        Activity currentActivity = ActivityHelper.getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        // Stays "default" unless the content is a password share with one of the two known
        // business codes.
        String businessScene = "default";

        DesignerShareContent shareContent;
        // The emptiness check short-circuits, so an empty business id always gets plain link
        // content, whatever isTaoPasswordShare would answer.
        if (!TextUtils.isEmpty(tbShareContent.businessId) && DesignerShareUtils.isTaoPasswordShare(tbShareContent)) {
            // The image URL fills two constructor slots and the last argument is null.
            shareContent = new TaoPasswordShareContent(tbShareContent.title, tbShareContent.description, tbShareContent.url, tbShareContent.imageUrl,
                    tbShareContent.imageUrl, tbShareContent.businessId, null);
            if (DesignerShareConstants.SHARE_BIZCODE_SINGLE.equalsIgnoreCase(tbShareContent.businessId)) {
                businessScene = "shareSingle";
                // Single-item shares go out with their text cleared.
                shareContent.setText("");
            } else if (DesignerShareConstants.SHARE_BIZCODE_LIST.equalsIgnoreCase(tbShareContent.businessId)) {
                businessScene = "shareList";
            }
        } else {
            shareContent = new DesignerShareContent(tbShareContent.title, tbShareContent.description, tbShareContent.url, tbShareContent.imageUrl);
        }

        // The incoming shareTypeArrayList is never consulted; only the scene and the content reach
        // the builder.
        PanelBuilder builder = new PanelBuilder(businessScene);
        builder.withShare(shareContent);
        builder.addListener(new OnPanelListener() {
            @Override
            public void onPanelShow() {
                // Keeps the container's showing flag in step with the panel's visibility.
                TBShareContentContainer.getInstance().setIsShowing(true);
            }

            @Override
            public void onPanelDismiss() {
                TBShareContentContainer.getInstance().setIsShowing(false);
                ShareBusiness.getInstance().onSharePanelClosed();
            }
        });

        DesignerPanel.build(currentActivity, builder).show();
    }
}
