/*
 * Builds share-panel entries and copy or save-image operations, and runs a share for one chosen
 * channel. At class load it turns each channel registered in ShareChannelManager into a PanelItem.
 * getVisiblePanelItems then filters those by channel availability and business scene. share()
 * checks the login session, appends scene parameters to non-password links and records tracking
 * before handing off to the channel handler. Its listener may then save a share list for password
 * shares in the ihome_xuanpin business.
 */
package com.talvario.designergroupshare.channels;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.share.ShareBizSceneUtils;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.PanelItemType;
import com.talvario.designergroupshare.channels.data.ShareChannel;
import com.talvario.designergroupshare.channels.interf.IShareListener;
import com.talvario.designergroupshare.customops.CopyTaoPasswordOperation;
import com.talvario.designergroupshare.customops.DesignerCopyLinkOperation;
import com.talvario.designergroupshare.customops.DesignerCopyShortLinkOperation;
import com.talvario.designergroupshare.customops.DesignerSaveImgOperation;
import com.talvario.designergroupshare.interfaces.IShareListSaveCallBack;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListResponse;
import com.talvario.designergroupshare.sharelist.util.ShareListUtil;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.log.DesignerLog;
import com.talvario.panel.custom.ICustomPanelOperation;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.ToastUtils;
import com.taobao.phenix.request.SchemeInfo;

import java.util.ArrayList;
import java.util.List;

public class DesignerShareFactory {

    public static final String TAG = "DesignerShareFactory";
    /**
     * Filled once in the static block and reused by every call, so channels added to the manager
     * later never appear here.
     */
    private static final List<PanelItem> panelItems;

    static {
        // getChannels returns a copy in registration order, so panel order follows the manager's
        // insertion order.
        List<ShareChannel> channels = ShareChannelManager.getInstance().getChannels();
        panelItems = new ArrayList<>();
        for (ShareChannel channel : channels) {
            // Uses the four-argument constructor, so each entry gets the default priority 101.
            panelItems.add(new PanelItem(PanelItemType.Share, channel.getId(), channel.getIcon(), channel.getName()));
        }
    }

    /**
     * 创建复制操作。
     * 若 DesignerShareContent 为口令分享，则返回复制口令操作；否则返回复制链接操作
     * @param designerShareContent 分享内容
     * @return 复制分享内容到剪贴板的 ICustomPanelOperation
     */
    public static ICustomPanelOperation createCopyOperation(DesignerShareContent designerShareContent) {
        // Password shares get the copy-password operation; all other content gets the copy-link
        // operation.
        return designerShareContent.isTaoPasswordShare() ? new CopyTaoPasswordOperation(designerShareContent) : new DesignerCopyLinkOperation(designerShareContent);
    }

    public static ICustomPanelOperation createShortLinkOperation(DesignerShareContent designerShareContent){
        return new DesignerCopyShortLinkOperation(designerShareContent);
    }

    /**
     * 创建保存图片操作
     * @param shareContent 分享内容
     * @return  保存图片的 ICustomPanelOperation
     */
    public static ICustomPanelOperation createSaveImageOperation(DesignerShareContent shareContent) {
        return new DesignerSaveImgOperation(shareContent);
    }

    /**
     * 获取指定场景下可见的面板元素
     */
    @NonNull
    public static List<PanelItem> getVisiblePanelItems(String bizScene, DesignerShareContent designerShareContent) {
        // Builds a fresh list on each call; it is empty when no channel passes both checks.
        List<PanelItem> result = new ArrayList<>();
        for (PanelItem panelItem : panelItems) {
            // Skips a channel whose handler reports the content as unsupported; unknown ids are
            // judged by DefaultShareHandler.
            if (!ShareChannelManager.getInstance().isChannelAvailable(panelItem.getId(), designerShareContent)) {
                continue;
            }
            // A channel is kept only when shouldFilterShare returns true; any other item is
            // dropped.
            if (ShareBizSceneUtils.shouldFilterShare(bizScene, panelItem.getId(), designerShareContent)) {
                // 这些场景下微信渠道以小程序分享的形式展示
                if ("designerAppWeixin".equals(panelItem.getId()) && ("ihome_xuanpin".equals(bizScene) || "ihome_xuanpin_list".equals(bizScene) || "biz_mywork_detail".equals(bizScene))) {
                    result.add(new PanelItem(PanelItemType.Share, "designerAppWeixin", SchemeInfo.p(R.drawable.ic_panel_share_wechat_mini_program), "小程序分享"));
                }
                else {
                    result.add(panelItem);
                }
            }
        }
        return result;
    }

    /**
     * 分享
     * @param context           上下文
     * @param designerShareContent 分享内容DTO
     * @param panelItem         面板元素持有的分享渠道信息
     */
    public static void share(@NonNull final Context context, @NonNull final String bizScene, @Nullable final DesignerShareContent designerShareContent, @NonNull final PanelItem panelItem) {
        // Null content ends the call with no login prompt, no tracking and no listener callbacks.
        if (designerShareContent == null) {
            return;
        }
        // Without a valid session a login is started and this share is abandoned; the caller must
        // share again after login.
        if (!DesignerLogin.getInstance().isSessionValid()) {
            DesignerLogin.getInstance().login(true);
            return;
        }
        // Writes the extended link back onto the caller's content object, so a second share of the
        // same object appends the parameters again.
        if (!designerShareContent.isTaoPasswordShare()) {
            designerShareContent.setLink(ShareBizSceneUtils.appendShareParams(designerShareContent.getLink(), bizScene, panelItem.getId()));
        }
        //对分享行为进行埋点
        ShareBizSceneUtils.trackShare(bizScene, panelItem.getId(), designerShareContent);

        // 选取渠道分享
        ShareChannelManager.getInstance().share(panelItem.getId(), context, designerShareContent, new IShareListener() {
            @Override
            public void onStart() {
                // Toasts appear only in debug builds; the log lines below are written in all
                // builds.
                if (AppConfig.isDebug) {
                    Toast.makeText(AppGlobals.getApplication(), "分享开始", Toast.LENGTH_LONG).show();
                }
                DesignerLog.infoWithTag("recommend", TAG, "share start  channel:" + panelItem.getId());
            }

            @Override
            public void onFinish() {
                if (AppConfig.isDebug) {
                    Toast.makeText(AppGlobals.getApplication(), "分享中...", Toast.LENGTH_LONG).show();
                }
                DesignerLog.infoWithTag("recommend", TAG, "shareing  channel:" + panelItem.getId());

                // Saves a share list only for password shares whose biz code equals
                // "ihome_xuanpin", ignoring case.
                if (designerShareContent.isTaoPasswordShare() && "ihome_xuanpin".equalsIgnoreCase(designerShareContent.getBizCode())) {

                    // The callbacks only show debug toasts, so a failed save is silent in release
                    // builds.
                    ShareListUtil.saveShareList(designerShareContent, new IShareListSaveCallBack() {
                        @Override
                        public void onShareListSaveSucceed(SaveShareListResponse response) {
                            if (AppConfig.isDebug) {
                                ToastUtils.show(context, context.getResources().getString(R.string.save_share_list_succeed));
                            }
                        }

                        @Override
                        public void onShareListSaveFailed() {
                            if (AppConfig.isDebug) {
                                ToastUtils.show(context, context.getResources().getString(R.string.save_share_list_failed));
                            }
                        }
                    });
                }
            }
        });
    }
}
