/*
 * Copies the shared content's tao-password text to the clipboard when the user picks this panel
 * entry, and falls back to copying the bare link when the content carries no password info. When
 * the biz code maps to a page name, a click event is recorded before the copy. The class inherits
 * priority and the link-copy helpers from DesignerCopyLinkOperation but replaces the name, icon
 * and operate step. After a successful password copy, content whose own biz code is
 * "ihome_xuanpin" also has a share list saved asynchronously, and the outcome is only logged.
 */
package com.talvario.designergroupshare.customops;

import android.text.TextUtils;
import android.widget.Toast;

import com.talvario.android.designerbusiness.share.ShareBizSceneUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.interfaces.IShareListSaveCallBack;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListResponse;
import com.talvario.designergroupshare.sharelist.util.ShareListUtil;
import com.talvario.log.DesignerLog;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.UTUtil;
import com.talvario.utils.UserInterfaceHelper;
import com.taobao.phenix.request.SchemeInfo;

import java.util.HashMap;
import java.util.Map;

public class CopyTaoPasswordOperation extends DesignerCopyLinkOperation {
    /**
     * Holds the same content object passed to the superclass, whose own field is private and
     * cannot be reached from here.
     */
    private final DesignerShareContent shareContent2;

    public CopyTaoPasswordOperation(DesignerShareContent shareContent) {
        super(shareContent);
        this.shareContent2 = shareContent;
    }

    @Override
    public String getName() {
        return "复制淘口令";
    }

    @Override
    public String getIcon() {
        return SchemeInfo.p(R.drawable.ic_panel_share_copy_tao);
    }

    /**
     * Maps the biz code, ignoring case, to a tracking click name: the three listed codes all yield
     * the same name, and any other code, including null, yields an empty string.
     */
    private String getClickName(String bizCode) {
        if ("ihome_xuanpin_list".equalsIgnoreCase(bizCode)
                || "designer_shop".equalsIgnoreCase(bizCode)) {
            return "cpoytaoklClick";
        } else if ("ihome_xuanpin".equalsIgnoreCase(bizCode)) {
            return "cpoytaoklClick";
        }
        return "";
    }

    @Override
    public void onOperate(String bizCode) {
        String pageName = ShareBizSceneUtils.getPageName(bizCode);
        String clickName = getClickName(bizCode);
        // Tracking runs only when the biz code has a page name; the copy below happens either way.
        if (!TextUtils.isEmpty(pageName)) {
            Map<String, String> params = null;
            if ("designer_shop".equalsIgnoreCase(bizCode)) {
                // The shop id is read inside a try so that missing shop info only drops that
                // parameter: params is already an empty map when the read throws, and tracking
                // still runs with it.
                try {
                    params = new HashMap<>();
                    params.put("shop_id", shareContent2.getShopInfo().shopId);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            UTUtil.clickEventTrack(pageName, clickName, params);
        }

        // Without password info, only the raw link is copied, with no title, no share parameters
        // and no toast, and no share list is saved.
        if (shareContent2.getTaoPasswordInfo() == null) {
            DesignerLog.error("CopyTaoPassword", "the taopassword is null, copy link instead");
            UserInterfaceHelper.copyToClipboard(shareContent2.getLink(), AppGlobals.getApplication());
        } else {
            UserInterfaceHelper.copyToClipboard(shareContent2.getTaoPasswordInfo().content, AppGlobals.getApplication());
            Toast.makeText(AppGlobals.getApplication(), "淘口令复制成功", Toast.LENGTH_LONG).show();
            // This reads the content's own biz code, not the bizCode argument used for tracking
            // above, so the two can differ.
            if ("ihome_xuanpin".equalsIgnoreCase(shareContent2.getBizCode())) {
                ShareListUtil.saveShareList(shareContent2, new IShareListSaveCallBack() {
                    @Override
                    public void onShareListSaveFailed() {
                        DesignerLog.info("CopyTaoPassword", "save single share list failed!");
                    }

                    @Override
                    public void onShareListSaveSucceed(SaveShareListResponse saveShareListResponse) {
                        DesignerLog.info("CopyTaoPassword", "save single share list succeed!");
                    }
                });
            }
        }
    }
}
