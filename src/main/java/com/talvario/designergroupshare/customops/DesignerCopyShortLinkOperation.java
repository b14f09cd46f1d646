/*
 * Copies the share title and a short link to the clipboard, generating the short link first when
 * the content has none. A click event is recorded before any copying, so it is logged even if
 * generation later fails. A generated short link is stored back on the content with setShortLink,
 * so a later copy of the same content skips the request. After each successful copy, content whose
 * biz code is "ihome_xuanpin" also has a share list saved, and the result is only logged under
 * TAG.
 */
package com.talvario.designergroupshare.customops;

import android.text.TextUtils;
import android.widget.Toast;

import com.talvario.android.designerbusiness.share.ShareBizSceneUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.interfaces.IShareListSaveCallBack;
import com.talvario.designergroupshare.interfaces.ShortLinkGeneratorCallBack;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListResponse;
import com.talvario.designergroupshare.sharelist.util.ShareListUtil;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.log.DesignerLog;
import com.talvario.panel.custom.ICustomPanelOperation;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.UTUtil;
import com.talvario.utils.UserInterfaceHelper;
import com.taobao.phenix.request.SchemeInfo;

import java.util.HashMap;
import java.util.Map;

public class DesignerCopyShortLinkOperation implements ICustomPanelOperation {
    /**
     * Log tag for the share-list save outcome.
     */
    public static final String TAG = "copy_short_link";

    private final DesignerShareContent shareContent;

    public DesignerCopyShortLinkOperation(DesignerShareContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public String getName() {
        return "复制链接";
    }

    @Override
    public String getIcon() {
        return SchemeInfo.p(R.drawable.ic_panel_share_copy);
    }

    @Override
    public void onOperate(String bizCode) {
        copyShortLink(bizCode, shareContent);
    }

    /**
     * Same mapping shape as the other operations: the three listed codes give one click name, and
     * anything else, including null, gives an empty string.
     */
    private String getClickName(String bizCode) {
        if ("ihome_xuanpin_list".equalsIgnoreCase(bizCode)
                || "designer_shop".equalsIgnoreCase(bizCode)) {
            return "copyshortlinkClick";
        } else if ("ihome_xuanpin".equalsIgnoreCase(bizCode)) {
            return "copyshortlinkClick";
        }
        return "";
    }

    /**
     * Tracking happens before the short link is known, so the event is sent even when generation
     * fails.
     */
    protected void copyShortLink(String bizCode, final DesignerShareContent shareContent) {
        String pageName = ShareBizSceneUtils.getPageName(bizCode);
        String clickName = getClickName(bizCode);
        if (!TextUtils.isEmpty(pageName)) {
            Map<String, String> params = null;
            if ("designer_shop".equalsIgnoreCase(bizCode)) {
                try {
                    params = new HashMap<>();
                    // Inside a try so that unreadable shop info leaves params as an empty map
                    // rather than skipping the tracking call.
                    params.put("shop_id", shareContent.getShopInfo().shopId);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            UTUtil.clickEventTrack(pageName, clickName, params);
        }

        // TextUtils.isEmpty treats null and "" alike, so either one triggers generation.
        if (TextUtils.isEmpty(shareContent.getShortLink())) {
            DesignerShareUtils.generateShortLink(shareContent, new ShortLinkGeneratorCallBack() {
                @Override
                public void onShortLinkGenerateSucceed(String shortLink) {
                    // Stored on the content before copying, because copyShortLinkToClipboard reads
                    // the link back from the content, and so later copies reuse it.
                    shareContent.setShortLink(shortLink);
                    copyShortLinkToClipboard(shareContent);
                }

                @Override
                public void onShortLinkGenerateFailed() {
                    // On failure, nothing is copied and no share list is saved.
                    Toast.makeText(AppGlobals.getApplication(), "复制短链接失败", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            copyShortLinkToClipboard(shareContent);
        }
    }

    /**
     * Unlike the full-link copy, no share parameters are appended; a title "A" with short link "s"
     * copies as "A\ns".
     */
    private void copyShortLinkToClipboard(DesignerShareContent shareContent) {
        UserInterfaceHelper.copyToClipboard(
                shareContent.getTitle() + '\n' + shareContent.getShortLink(),
                AppGlobals.getApplication()
        );
        Toast.makeText(AppGlobals.getApplication(), "复制短链接成功", Toast.LENGTH_LONG).show();
        // Checks the content's own biz code, not the bizCode passed to onOperate.
        if ("ihome_xuanpin".equalsIgnoreCase(shareContent.getBizCode())) {
            ShareListUtil.saveShareList(shareContent, new IShareListSaveCallBack() {
                @Override
                public void onShareListSaveFailed() {
                    DesignerLog.info(TAG, "save single share list failed!");
                }

                @Override
                public void onShareListSaveSucceed(SaveShareListResponse saveShareListResponse) {
                    DesignerLog.info(TAG, "save single share list succeed!");
                }
            });
        }
    }

    @Override
    public int priority() {
        return 4;
    }
}
