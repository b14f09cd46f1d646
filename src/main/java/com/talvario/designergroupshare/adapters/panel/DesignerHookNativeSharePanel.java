/*
 * Shows a share panel for the current activity in place of the native one, picking between a plain
 * panel and one that first passes through a user authorisation step. renderSharePanel strips
 * tracking parameters from the URL, then checks the business id and a whitelist. Content with no
 * business id, or with an id off the whitelist, goes straight to showPanel. Whitelisted content
 * has its item data parsed from extraParams and is handed to UserOpCallback through UserOpManager.
 */
package com.talvario.designergroupshare.adapters.panel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designergroupshare.DesignerPanel;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.panel.builder.OnPanelListener;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.ItemInfoBean;
import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.globalmodel.TBShareContentContainer;
import com.taobao.share.multiapp.engine.ISharePanelEngine;
import com.ut.share.business.ShareBusiness;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DesignerHookNativeSharePanel implements ISharePanelEngine {

    public static final String TAG = "HookNativePanel";


    @Override
    public void renderSharePanel(ArrayList<String> sharePlatformList, TBShareContent shareContent) {
        // Without a current activity there is nothing to host a panel, so the call returns without
        // rendering.
        final Activity activity = ActivityHelper.getCurrentActivity();


        if (activity == null) {
            return;
        }

        // The sourceType and suid query parameters are removed before either path copies the URL,
        // so no shown panel carries them.
        shareContent.url = DesignerShareUtils.removeQueryParams(shareContent.url, "sourceType", "suid");

        final boolean isBizCode = !TextUtils.isEmpty(shareContent.businessId);

        // The bizCode stays "designer_pull_new", and is also set on the content, only when
        // businessId equals that string ignoring case; any other value falls back to
        // "biz_default".
        if (!isBizCode) {
            DesignerShareContent shareContent1 = new DesignerShareContent(shareContent.title, shareContent.description,
                    shareContent.url, shareContent.imageUrl);
            String bizCode = "designer_pull_new";
            if ("designer_pull_new".equalsIgnoreCase(shareContent.businessId)) {
                shareContent1.setBizCode("designer_pull_new");
            } else {
                bizCode = "biz_default";
            }
            showPanel(activity,bizCode, shareContent1);
            return;
        }

        // Business ids not on the whitelist get the same plain panel as the branch above, with no
        // authorisation step.
        final boolean doTaoPassword = DesignerShareUtils.isTaoPasswordBizWhitelisted(shareContent);

        if (!doTaoPassword) {
            DesignerShareContent shareContent1 = new DesignerShareContent(shareContent.title, shareContent.description,
                    shareContent.url, shareContent.imageUrl);
            String bizCode = "designer_pull_new";
            if ("designer_pull_new".equalsIgnoreCase(shareContent.businessId)) {
                shareContent1.setBizCode("designer_pull_new");
            } else {
                bizCode = "biz_default";
            }
            showPanel(activity, bizCode, shareContent1);
            return;
        }

        // The list holds at most one bean, built from extraParams. It is added even when parsing
        // fails partway, for example with a price of "abc", which leaves itemId and
        // commissionSource unset.
        final List<ItemInfoBean> list = new ArrayList<>();
        String itemId = "";
        if (shareContent.extraParams != null) {
            String itemPrice = shareContent.extraParams.get("itemPrice");
            itemId = shareContent.extraParams.get("itemId");
            String commissionId = shareContent.extraParams.get("commissionSource");

            ItemInfoBean itemInfoBean = new ItemInfoBean();
            try {
                // Price is scaled by 100, e.g. "25" becomes 2500 and "25.5" becomes 2550. A value
                // that does not parse throws, and the later fields keep their defaults.
                itemInfoBean.price = Math.round(100 * Double.parseDouble(itemPrice));
                itemInfoBean.itemId = Long.valueOf(itemId);
                itemInfoBean.commissionSource =Integer.valueOf(commissionId);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
            list.add(itemInfoBean);

        }

        // A commissionSource of 3 on any bean routes the callback through runAfterAllAuth instead
        // of runAfterAuth.
        boolean isNewTaoKeCommisstion = false;
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).commissionSource == 3) {
                    isNewTaoKeCommisstion = true;
                    break;
                }
            }
        }
        try {
            // If extraParams was null, itemId is still "", so this throws. The exception is
            // printed and neither authorisation call runs, so no panel is shown.
            final long itemIdLong = Long.valueOf(itemId);
            UserOpCallback callback = new UserOpCallback(this, itemIdLong, shareContent, list, activity);
            if (isNewTaoKeCommisstion) {
                UserOpManager.getInstance().runAfterAllAuth(callback);
            } else {
                UserOpManager.getInstance().runAfterAuth(callback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds and shows a panel keyed by bizCode on the given activity; it is package-visible so
     * the callback path can reuse it.
     */
    final void showPanel(Activity activity, String bizCode, DesignerShareContent shareContent){

        PanelBuilder panelBuilder = new PanelBuilder(bizCode);
        panelBuilder.setShareContent(shareContent);

        // The listener calls r(true) on the container when the panel shows. On dismiss it calls
        // r(false) and then reports the closed panel to ShareBusiness.
        panelBuilder.setListener(new OnPanelListener() {
            @Override
            public void onShow() {
                TBShareContentContainer.g().r(true);

            }

            @Override
            public void onDismiss() {
                TBShareContentContainer.g().r(false);
                ShareBusiness.getInstance().onSharePanelClosed();

            }
        });
        DesignerPanel.build(activity, panelBuilder).show();
    }


}
