/*
 * Builds share panel items and the operations behind them, and runs a share when an item is
 * clicked. When the class loads, every registered channel from ShareChannelManager is copied into
 * a static item list. For each panel, that list is copied and filtered by channel support and by
 * scene rules. A click needs non-null content and a valid login. It then tags plain links with
 * scene and channel parameters, records the click and hands off to the channel's handler, whose
 * listener saves single-item password shares to a share list on commit.
 */
package com.talvario.designergroupshare.share;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.bean.PanelItem;
import com.talvario.designergroupshare.bean.PanelItemType;
import com.talvario.designergroupshare.constants.DesignerShareConstants;
import com.talvario.designergroupshare.customops.CopyTaoPasswordOperation;
import com.talvario.designergroupshare.customops.DesignerCopyLinkOperation;
import com.talvario.designergroupshare.customops.DesignerCopyShortLinkOperation;
import com.talvario.designergroupshare.customops.DesignerSaveImgOperation;
import com.talvario.designergroupshare.interfaces.IShareListSaveCallBack;
import com.talvario.designergroupshare.share.data.ShareChannel;
import com.talvario.designergroupshare.share.data.TaoPasswordShareContent;
import com.talvario.designergroupshare.share.interf.IShareListener;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListResponse;
import com.talvario.designergroupshare.sharelist.util.ShareListUtil;
import com.talvario.designergroupshare.utils.DesignerPanelBusinessSceneUtils;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.panel.custom.ICustomPanelOperation;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DesignerShareFactory {

    /**
     * Built once in the static block, in the channel manager's registration order, with each entry
     * a Share item at the default priority of 5. It serves as a template and is copied before any
     * filtering.
     */
    public static final List<PanelItem> ALL_SHARE_PANEL_ITEMS = new ArrayList<>();

    static {
        // Touching ShareChannelManager here creates its singleton while this class is being
        // initialized.
        List<ShareChannel> allShareChannels = ShareChannelManager.getInstance().getAllShareChannels();
        for (ShareChannel shareChannel : allShareChannels) {
            ALL_SHARE_PANEL_ITEMS.add(new PanelItem(PanelItemType.Share, shareChannel.getId(), shareChannel.getIcon(), shareChannel.getName()));
        }
    }


    @NonNull
    public static List<PanelItem> getSceneShareItemList(String scene,
                                                        DesignerShareContent shareContent) {
        // Copying first keeps removals off the shared static list; the result keeps the static
        // order.
        List<PanelItem> shareItems = new ArrayList<>(ALL_SHARE_PANEL_ITEMS);
        Iterator<PanelItem> itemIterator = shareItems.iterator();
        while (itemIterator.hasNext()) {
            PanelItem item = itemIterator.next();
            // 检查当前是否支持这种分享
            // 分享类型依据分享内容而定
            if (!ShareChannelManager.getInstance().shareSupported(item.getId(), shareContent)) {
                itemIterator.remove();
                continue;
            }
            // 检查当前业务场景是否支持这种分享
            if (!DesignerPanelBusinessSceneUtils.businessSceneShareSupported(scene, item.getId(), shareContent)) {
                itemIterator.remove();
                continue;
            }
        }
        return shareItems;
    }

    /**
     * Password content gets the copy-password operation. Any other content, including null, gets
     * the plain copy-link operation.
     */
    public static ICustomPanelOperation copyOperation(DesignerShareContent shareContent) {
        if (shareContent instanceof TaoPasswordShareContent) {
            return new CopyTaoPasswordOperation((TaoPasswordShareContent) shareContent);
        }
        return new DesignerCopyLinkOperation(shareContent);
    }

    public static ICustomPanelOperation copyShortLinkOperation(TaoPasswordShareContent shareContent) {
        return new DesignerCopyShortLinkOperation(shareContent);
    }


    public static ICustomPanelOperation saveImgOperation(DesignerShareContent shareContent) {
        return new DesignerSaveImgOperation(shareContent);
    }

    public static void onClickShareItem(@NonNull Context context,
                                        @NonNull String scene,
                                        @Nullable DesignerShareContent shareContent,
                                        @NonNull PanelItem panelItem) {
        // Null content ends the click with no feedback.
        if (shareContent == null) {
            return;
        }
        // Without a valid session the click starts login and returns. Nothing here resumes the
        // share after login, so the user has to tap again.
        if (!DesignerLogin.getInstance().isSessionValid()) {
            //当前为登陆状态才允许分享
            DesignerLogin.getInstance().login(true, null);
            return;
        }
        // Only plain content has its link rewritten. The new link is written back into the passed
        // content object, so a second click starts from the already-configured link.
        if (!(shareContent instanceof TaoPasswordShareContent)) {
            //添加业务参数
            String newUrl = DesignerPanelBusinessSceneUtils.configureShareLinkBusinessParams(shareContent.getLink(), scene, panelItem.getId());
            shareContent.setLink(newUrl);
        }
        // 记录分享按钮点击事件，进行分享
        DesignerPanelBusinessSceneUtils.onClickShareItemUt(scene, panelItem.getId());
        // The channel id selects the handler. The listener's callbacks only show debug toasts,
        // except for the commit branch below.
        ShareChannelManager.getInstance().handleShare(panelItem.getId(), context, shareContent, new IShareListener() {
            @Override
            public void onStart() {
                if (AppConfig.isDebug) {
                    Toast.makeText(AppGlobals.getApplication(), "分享开始", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCommit() {
                if (AppConfig.isDebug) {
                    Toast.makeText(AppGlobals.getApplication(), "分享中...", Toast.LENGTH_LONG).show();
                }
                // Saving runs on commit, not on start. It happens only when the password content's
                // business code equals the single-item code, ignoring case.
                if (shareContent instanceof TaoPasswordShareContent &&
                        DesignerShareConstants.SHARE_BIZCODE_SINGLE.equalsIgnoreCase(((TaoPasswordShareContent) shareContent).getBizCode())) {
                    //只有单品的，才需要保存到清单
                    ShareListUtil.doSaveShareList((TaoPasswordShareContent) shareContent, new IShareListSaveCallBack() {
                        @Override
                        public void onSaveSucceed(SaveShareListResponse response) {
                            if(AppConfig.isDebug){
                                ToastUtils.showToast(context,context.getResources().getString(R.string.save_share_list_succeed));
                            }
                        }

                        @Override
                        public void onSaveFailed() {
                            if(AppConfig.isDebug){
                                ToastUtils.showToast(context,context.getResources().getString(R.string.save_share_list_failed));
                            }
                        }
                    });
                }
            }
        });
    }

}
