/*
 * First stage of the shop share flow: turns a shop trans-link response into "designer_shop" share
 * content carrying shop info and, when available, password info. It then passes that content to
 * ensureTaoPassword with a ShopPanelCallback that shows the panel. Request errors are only logged.
 */
package com.talvario.designergroupshare;

import android.content.Context;
import android.text.TextUtils;

import com.talvario.designergroupshare.beans.response.ShopTransLinkResponse;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.ShopInfoBean;
import com.talvario.panel.share.TaoPasswordInfo;

class ShopTransLinkCallback extends IRequestCallback<ShopTransLinkResponse> {
    /**
     * Kept for the title string lookup and, through ShopPanelCallback, for showing the panel.
     */
    final Context context;

    final long shopId;

    ShopTransLinkCallback(DesignerPanelComponent outer, Context context, long shopId) {
        this.context = context;
        this.shopId = shopId;
    }

    @Override
    public void onSuccess(ShopTransLinkResponse response) {
        String shopName = response.data.shopName;
        // Prefers shortUrl; an empty shortUrl falls back to linkUrl.
        String shareUrl = TextUtils.isEmpty(response.data.shortUrl) ? response.data.linkUrl
                : response.data.shortUrl;

        String shopIcon = response.data.shopLogo;
        String detailLogId = response.data.detailLogId;
        // The title is a default string resource, not taken from the response.
        String title = context.getString(R.string.recommend_shop_hint_default);
        ShopInfoBean shopInfoBean = new ShopInfoBean();
        // shopId is stored as text, e.g. 1234 becomes "1234".
        shopInfoBean.shopId = String.valueOf(shopId);
        shopInfoBean.shopName = response.data.shopName;
        shopInfoBean.shopType = response.data.shopShowType;

        TaoPasswordInfo taoPasswordInfo = null;
        // Password info is created only when commandUrl and shortUrl are both non-empty; otherwise
        // the content carries null.
        if (!TextUtils.isEmpty(response.data.commandUrl) && !TextUtils.isEmpty(response.data.shortUrl)) {
            taoPasswordInfo = new TaoPasswordInfo();
            taoPasswordInfo.bizType = response.data.bizType;
            taoPasswordInfo.detailLogId = response.data.detailLogId;
            taoPasswordInfo.content = response.data.commandUrl;
            taoPasswordInfo.validDate = response.data.validDate;
            taoPasswordInfo.url = !TextUtils.isEmpty(response.data.shortUrl) ? response.data.shortUrl :
                    response.data.linkUrl;
        }

        final DesignerShareContent shareContent = new DesignerShareContent(shopName, "",
                shareUrl, shopIcon, shopIcon, "designer_shop",
                detailLogId, shopInfoBean, title, taoPasswordInfo);

        // ShopPanelCallback receives this instance for its context and the built content.
        DesignerShareUtils.ensureTaoPassword(shareContent, new ShopPanelCallback(this, shareContent));
    }

    @Override
    public void onError(Throwable error) {
        DesignerLog.error("DesignerPanelComponent", "doShopTransLink onError: " + error.getMessage());
    }
}
