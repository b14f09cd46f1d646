/*
 * Copies the share title and link to the clipboard as one text, title first and link on the next
 * line, after the link has passed through ShareBizSceneUtils.appendShareParams tagged with
 * ID_COPY_LINK. For the "designer_pull_new" biz code it first records a click with the user's role
 * and asks DesignerShareUtils for a share key asynchronously; the clipboard is filled only in the
 * success callback. For other codes the copy and its toast happen at once. Subclasses can reuse
 * copyLink with any content.
 */
package com.talvario.designergroupshare.customops;

import android.net.Uri;
import android.widget.Toast;

import com.talvario.android.designerbusiness.share.ShareBizSceneUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.cc.CCManager;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.custom.ICustomPanelOperation;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.UTUtil;
import com.talvario.utils.UserInterfaceHelper;
import com.taobao.phenix.request.SchemeInfo;

import java.util.HashMap;

public class DesignerCopyLinkOperation implements ICustomPanelOperation {

    /**
     * Used both as the id sent when requesting a share key and as the tag passed to
     * appendShareParams.
     */
    public static final String ID_COPY_LINK = "designerAppCopyLink";
    private final DesignerShareContent shareContent;

    public DesignerCopyLinkOperation(DesignerShareContent shareContent) {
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
        copyLink(bizCode, shareContent);
    }

    /**
     * Works on the shareContent parameter rather than the field, so subclasses can pass content of
     * their own.
     */
    protected void copyLink(String bizCode, DesignerShareContent shareContent) {
        if ("designer_pull_new".equalsIgnoreCase(bizCode)) {
            //拉新复制链接
            HashMap<String, String> params = new HashMap<>();
            // The role comes from the userAuth component through CCManager and is cast to String
            // before it is put in the tracking parameters.
            params.put("role_type", (String) CCManager.callForValue("userAuth", "getRoleName", null, "role"));
            UTUtil.clickEventTrack("Page_invitePoster", "copyLinkClick", params);
            DesignerShareUtils.generateKey(ID_COPY_LINK, new IRequestCallback<String>() {
                @Override
                public void onError(Throwable throwable) {
                    // On failure nothing is copied and only the failure toast is shown.
                    Toast.makeText(AppGlobals.getApplication(), "复制失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(String s) {
                    // Uri.Builder adds the key with the right separator and encoding; for example,
                    // a link ending in "?a=1" with key "k" ends in "?a=1&shareKey=k" before the
                    // share params are appended.
                    Uri.Builder builder = Uri.parse(shareContent.getLink()).buildUpon();
                    builder.appendQueryParameter("shareKey", s);
                    UserInterfaceHelper.copyToClipboard(
                            shareContent.getTitle() + '\n' + ShareBizSceneUtils.appendShareParams(builder.toString(), bizCode, ID_COPY_LINK),
                            AppGlobals.getApplication()
                    );
                    Toast.makeText(AppGlobals.getApplication(), "复制成功", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // On the synchronous path, only this biz code records a click event.
            if ("biz_mywork_detail".equalsIgnoreCase(bizCode)) {
                UTUtil.clickEventTrack("Page_myCaseDedail", "copylinkClick", null);
            }
            UserInterfaceHelper.copyToClipboard(
                    shareContent.getTitle() + '\n' + ShareBizSceneUtils.appendShareParams(shareContent.getLink(), bizCode, ID_COPY_LINK),
                    AppGlobals.getApplication()
            );
            Toast.makeText(AppGlobals.getApplication(), "复制成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * CopyTaoPasswordOperation inherits this value unchanged.
     */
    @Override
    public int priority() {
        return 2;
    }
}
