/*
 * Handles the link-conversion response started by UserOpCallback.onSuccess. It picks a coupon or
 * item detail URL from bizType, builds a TaoPasswordInfo only when the response has both a command
 * URL and a short URL, packs these with the original content and item list into a
 * DesignerShareContent, and passes it to DesignerShareUtils.ensureTaoPassword with a
 * TaoPasswordCallback that shows the panel.
 */
package com.talvario.designergroupshare.adapters.panel;

import android.text.TextUtils;

import com.talvario.designergroupshare.beans.response.TransLinkResponse;
import com.talvario.designergroupshare.utils.DesignerShareURLUtil;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.TaoPasswordInfo;
import com.taobao.share.globalmodel.TBShareContent;

class TransLinkCallback extends IRequestCallback<TransLinkResponse> {
    final UserOpCallback callback;

    TransLinkCallback(UserOpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable t) {
        // On error only a log line is written; no panel or toast appears, so the share ends
        // silently.
        DesignerLog.error("DesignerPanelComponent", "doTransLink onError: " + t.getMessage());
    }

    @Override
    public void onSuccess(final TransLinkResponse response) {
        String baseUrl = "";
        // bizType "1", ignoring case, selects the coupon detail URL; any other or empty value
        // selects the item detail URL. Both use the item id from UserOpCallback and "-1" as second
        // argument.
        if (!TextUtils.isEmpty(response.data.bizType) && "1".equalsIgnoreCase(response.data.bizType)) {
            baseUrl = DesignerShareURLUtil.getCouponDetailUrl(String.valueOf(this.callback.id), "-1", response.data.detailLogId);
        } else {
            baseUrl = DesignerShareURLUtil.getItemDetailUrl(String.valueOf(this.callback.id), "-1", response.data.detailLogId);
        }

        TaoPasswordInfo taoPasswordInfo = null;
        // taoPasswordInfo stays null unless both commandUrl and shortUrl are non-empty.
        if (!TextUtils.isEmpty(response.data.commandUrl) && !TextUtils.isEmpty(response.data.shortUrl)) {
            taoPasswordInfo = new TaoPasswordInfo();
            taoPasswordInfo.bizType = response.data.bizType;
            taoPasswordInfo.detailLogId = response.data.detailLogId;
            taoPasswordInfo.content = response.data.commandUrl;
            taoPasswordInfo.validDate = response.data.validDate;
            taoPasswordInfo.url = TextUtils.isEmpty(response.data.shortUrl) ? response.data.linkUrl : response.data.shortUrl;
        }
        TBShareContent content = callback.content;
        final String bizCode = content.businessId;
        // The text is passed empty, the share link prefers shortUrl and falls back to linkUrl when
        // it is empty, and the image URL fills two slots.
        final DesignerShareContent shareContent1 = new DesignerShareContent(content.title,
                "",
                TextUtils.isEmpty(response.data.shortUrl) ? response.data.linkUrl : response.data.shortUrl,
                baseUrl,
                callback.content.imageUrl,
                callback.content.imageUrl,

                bizCode, response.data.detailLogId,
                response.data.bizType, callback.list, taoPasswordInfo);
        // For businessId ihome_xuanpin, in any letter case, setText clears the text again after
        // construction.
        if ("ihome_xuanpin".equalsIgnoreCase(callback.content.businessId)) {
            shareContent1.setText("");
        }

        DesignerShareUtils.ensureTaoPassword(shareContent1, new TaoPasswordCallback(this, bizCode, shareContent1));
    }
}
