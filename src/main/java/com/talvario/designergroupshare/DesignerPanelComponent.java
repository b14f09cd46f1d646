/*
 * Routes share-panel requests arriving through the CC component bus to the matching builder,
 * chosen by action name. The item and list actions first assemble a DesignerShareContent and pass
 * it through DesignerShareUtils.ensureTaoPassword; a panel is shown only from that call's success
 * callback. For single items, the bizType picks a coupon or an item detail URL. When no password
 * info is supplied, a trans-link network request provides the share links, so the panel appears
 * only after that request succeeds. initPanel sets the adapter and engine singletons on
 * ShareBizAdapter and passes StartShareMenuJsBrige to WVPluginManager under the name
 * TBSharedModule.
 */
package com.talvario.designergroupshare;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.share.ShareHistoryBean;
import com.talvario.designergroupshare.adapters.DesignerShareBiz;
import com.talvario.designergroupshare.adapters.DesignerShareEngine;
import com.talvario.designergroupshare.beans.response.TransLinkResponse;
import com.talvario.designergroupshare.interfaces.TaoPasswordGenCallBack;
import com.talvario.designergroupshare.sharelist.ShareListEditFragment;
import com.talvario.designergroupshare.sharelist.bean.ShareListEditEntryBean;
import com.talvario.designergroupshare.utils.DesignerShareURLUtil;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.panel.share.TaoPasswordInfo;
import com.talvario.utils.NavUtils;
import com.talvario.utils.ToastUtils;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.ut.share.business.StartShareMenuJsBrige;

import java.util.ArrayList;
import java.util.List;

public class DesignerPanelComponent implements IComponent {

    /**
     * Every branch falls through to one success result, sent before any network callback has run,
     * so a caller learns only that the action was dispatched. initPanel, showImageList and
     * showSingleItemPanel are matched exactly, the other actions case-insensitively, and an
     * unknown action still yields success.
     */
    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        // The keyless parameter is cast to PanelBuilder for every action, though only showPanel
        // reads it.
        PanelBuilder panelBuilder = (PanelBuilder) cc.getParamItemWithNoKey();
        Context context = cc.getContext();

        if ("initPanel".equals(actionName)) {
            ShareBizAdapter.getInstance().setAdapter(DesignerShareBiz.getInstance());
            ShareBizAdapter.getInstance().setShareEngine(DesignerShareEngine.getInstance());
            WVPluginManager.d("TBSharedModule", StartShareMenuJsBrige.class);
        } else if ("showPanel".equalsIgnoreCase(actionName)) {
            // A showPanel call without a builder is ignored without any message.
            if (panelBuilder != null) {
                DesignerPanel.build(context, panelBuilder).show();
            }
        } else if ("showImageList".equals(actionName)) {
            List items = (List) cc.getParamItem("items");
            String shareTitle = (String) cc.getParamItem("shareTitle");
            String shareDesc = (String) cc.getParamItem("shareDesc");
            String imageCover = (String) cc.getParamItem("imageCover");
            String coverSource = (String) cc.getParamItem("coverSource");

            ShareListEditEntryBean entryBean = new ShareListEditEntryBean();
            entryBean.shareDesc = shareDesc;
            entryBean.shareTitle = shareTitle;
            entryBean.shareItems = items;
            // A cover list is built only when a cover URL is given; it holds that single entry,
            // and its source may be null. Otherwise coverUrls is left unset.
            if (!TextUtils.isEmpty(imageCover)) {
                List<ShareListEditEntryBean.ImageCoverEntry> coverUrls = new ArrayList<>();
                ShareListEditEntryBean.ImageCoverEntry entry = new ShareListEditEntryBean.ImageCoverEntry();
                entry.coverSource = coverSource;
                entry.coverUrl = imageCover;
                coverUrls.add(entry);
                entryBean.coverUrls = coverUrls;
            }

            // The context must be an Activity here, because it is cast directly.
            ShareListEditFragment.show((Activity) context, entryBean);
        } else if ("showSingleItemPanel".equals(actionName)) {
            // itemId is unboxed from the parameter, so the caller must supply it as a non-null
            // Long.
            final long itemId = (long) cc.getParamItem("itemId");
            final String title = (String) cc.getParamItem("title");
            final String image = (String) cc.getParamItem("image");
            TaoPasswordInfo taoPasswordInfo = (TaoPasswordInfo) cc.getParamItem("passwordInfo");
            List<ItemInfoBean> itemInfoBeans = (List<ItemInfoBean>) cc.getParamItem("itemInfo");

            long bizSkuId = -1L;
            String skuId;
            // Only the first item's SKU is used. With itemInfo [{skuId: 42}], bizSkuId is 42 and
            // skuId is "42". With no items, bizSkuId stays -1 for the request and skuId is empty
            // for the URLs.
            if (itemInfoBeans != null && itemInfoBeans.size() > 0) {
                bizSkuId = itemInfoBeans.get(0).skuId;
                skuId = String.valueOf(bizSkuId);
            } else {
                skuId = "";
            }

            if (taoPasswordInfo != null) {
                String detailWebUrl;
                // A bizType of "1" selects the coupon detail page; any other or empty value
                // selects the plain item detail page.
                if (!TextUtils.isEmpty(taoPasswordInfo.bizType) && "1".equalsIgnoreCase(taoPasswordInfo.bizType)) {
                    detailWebUrl = DesignerShareURLUtil.getCouponDetailUrl(String.valueOf(itemId), skuId, taoPasswordInfo.detailLogId);
                } else {
                    detailWebUrl = DesignerShareURLUtil.getItemDetailUrl(String.valueOf(itemId), skuId, taoPasswordInfo.detailLogId);
                }
                // With caller-supplied password info, its url becomes the share link and the
                // content is marked as from origin, so no request is made.
                final DesignerShareContent shareContent = new DesignerShareContent(title, "", taoPasswordInfo.url, detailWebUrl, image, image, "ihome_xuanpin", taoPasswordInfo.detailLogId, taoPasswordInfo.bizType, itemInfoBeans, taoPasswordInfo);
                shareContent.setFromOrigin(true);
                showTaoPasswordPanel(context, shareContent);
            } else {
                // Without password info the links come from a trans-link request. The panel is
                // shown only if the request succeeds, and response.data is read without a null
                // check.
                DesignerShareUtils.requestTransLink(itemId, bizSkuId, new IRequestCallback<TransLinkResponse>() {
                    @Override
                    public void onSuccess(TransLinkResponse response) {
                        String detailWebUrl;
                        if (!TextUtils.isEmpty(response.data.bizType) && "1".equalsIgnoreCase(response.data.bizType)) {
                            detailWebUrl = DesignerShareURLUtil.getCouponDetailUrl(String.valueOf(itemId), skuId, response.data.detailLogId);
                        } else {
                            detailWebUrl = DesignerShareURLUtil.getItemDetailUrl(String.valueOf(itemId), skuId, response.data.detailLogId);
                        }
                        TaoPasswordInfo taoPasswordInfo = null;
                        // Password info is created only when both commandUrl and shortUrl are
                        // present, so its url is always the short URL. Otherwise null is passed on
                        // to ensureTaoPassword.
                        if (!TextUtils.isEmpty(response.data.commandUrl) && !TextUtils.isEmpty(response.data.shortUrl)) {
                            taoPasswordInfo = new TaoPasswordInfo();
                            taoPasswordInfo.bizType = response.data.bizType;
                            taoPasswordInfo.detailLogId = response.data.detailLogId;
                            taoPasswordInfo.content = response.data.commandUrl;
                            taoPasswordInfo.validDate = response.data.validDate;
                            taoPasswordInfo.url = !TextUtils.isEmpty(response.data.shortUrl) ? response.data.shortUrl :
                                    response.data.linkUrl;
                        }

                        // The share link prefers shortUrl and falls back to linkUrl when the short
                        // one is empty. Unlike the supplied-password path, fromOrigin is not set
                        // here.
                        DesignerShareContent shareContent = new DesignerShareContent(title, "", !TextUtils.isEmpty(response.data.shortUrl) ? response.data.shortUrl :
                                response.data.linkUrl, detailWebUrl, image, image, "ihome_xuanpin", response.data.detailLogId, response.data.bizType, itemInfoBeans, taoPasswordInfo);
                        showTaoPasswordPanel(context, shareContent);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures are only logged; the user sees no panel and no message.
                        DesignerLog.error("DesignerPanelComponent", "doTransLink onError: " + error.getMessage());
                    }
                });
            }

        } else if ("showListItemPanel".equalsIgnoreCase(actionName)) {
            ShareHistoryBean data = (ShareHistoryBean) cc.getParamItem("data");
            String detailWebUrl;
            String detailUrl;
            if (data != null) {
                detailWebUrl = DesignerShareURLUtil.getListWebUrl(String.valueOf(data.id));
                detailUrl = DesignerShareURLUtil.getListUrl(String.valueOf(data.id));
                // Content counts as from origin when the history entry has no trans result. In
                // that case detailLogId and bizType are passed as null.
                boolean fromOrigin = data.transResult == null;
                DesignerShareContent shareContent = new DesignerShareContent(data.name, data.desc, detailWebUrl, detailUrl, data.pictorialUrl, data.pictorialUrl, "ihome_xuanpin_list", data.transResult != null ? data.transResult.detailLogId : null, data.transResult != null ? data.transResult.bizType : null, data.getShareItemInfos(), data.transResult);
                shareContent.setFromOrigin(fromOrigin);
                // List shares open through OperationPanelManager with the list business code
                // rather than through DesignerPanel. A null data parameter shows nothing.
                DesignerShareUtils.ensureTaoPassword(shareContent, new TaoPasswordGenCallBack() {
                    @Override
                    public void onTaoPasswordGenerateSucceed(TaoPasswordInfo taoPasswordInfo) {
                        PanelBuilder panelBuilder1 = new PanelBuilder("ihome_xuanpin_list");
                        panelBuilder1.setShareContent(shareContent);
                        OperationPanelManager.showPanel(context, panelBuilder1);
                    }

                    @Override
                    public void onTaoPasswordGenerateFailed() {
                        // Unlike the single-item path, a failure here shows no toast.
                        DesignerLog.error("DesignerPanelComponent", "onTaoPasswordGenFailed in ACTION_SHOW_LIST_ITEM");
                    }
                });
            }

        } else if ("buyNow".equalsIgnoreCase(actionName)) {
            long itemId = (long) cc.getParamItem("itemId");
            // -1 is passed as the SKU, the same value the single-item path sends when no item info
            // is given.
            DesignerShareUtils.requestTransLink(itemId, -1L, new IRequestCallback<TransLinkResponse>() {
                @Override
                public void onSuccess(TransLinkResponse response) {
                    // A missing response, data or linkUrl ends the action silently. Otherwise the
                    // short URL is opened when present, else the long link.
                    if (response == null || response.data == null || TextUtils.isEmpty(response.data.linkUrl)) {
                        return;
                    }
                    String url = TextUtils.isEmpty(response.data.shortUrl) ? response.data.linkUrl : response.data.shortUrl;
                    NavUtils.openTaobaoWithDownload(context, url);
                }

                // Request errors are ignored, so nothing visible happens on failure.
                @Override
                public void onError(Throwable error) {
                }
            });

        } else if ("showShopPanel".equalsIgnoreCase(actionName)) {
            // 推荐店铺
            long shopId = (long) cc.getParamItem("shopId");
            // The callback receives this component, the context and the shop id, and handles the
            // shop response itself.
            DesignerShareUtils.requestShopTransLink(shopId, new ShopTransLinkCallback(this, context, shopId));
        }


        // Sent synchronously for every action; returning false tells CC the result has already
        // been delivered.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    @Override
    public String getName() {
        // Callers address this component by this name on the CC bus.
        return "panel";
    }

    /**
     * Shared by both single-item paths. It waits for ensureTaoPassword and only then builds a
     * DesignerPanel with the single-item business code, so no panel appears before that callback.
     */
    private void showTaoPasswordPanel(Context context, DesignerShareContent shareContent) {
        DesignerShareUtils.ensureTaoPassword(shareContent, new TaoPasswordGenCallBack() {
            @Override
            public void onTaoPasswordGenerateSucceed(TaoPasswordInfo taoPasswordInfo) {
                PanelBuilder panelBuilder = new PanelBuilder("ihome_xuanpin");
                panelBuilder.setShareContent(shareContent);
                DesignerPanel
                        .build(context, panelBuilder)
                        .show();
            }

            @Override
            public void onTaoPasswordGenerateFailed() {
                DesignerLog.error("DesignerPanelComponent", "onTaoPasswordGenFailed");
                // On failure the user also gets a toast asking them to retry, besides the log
                // entry.
                ToastUtils.showToast(context, "生成画报失败，请重试");
            }
        });
    }
}
