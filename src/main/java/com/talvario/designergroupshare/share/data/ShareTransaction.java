/*
 * Pairs the content being shared with the listener for one share attempt. The QQ and WeChat
 * fragments hold one of these and pass it to ShareStateDispatcher when they attach and again when
 * they detach.
 */
package com.talvario.designergroupshare.share.data;

import com.talvario.designergroupshare.share.interf.IShareListener;
import com.talvario.panel.share.DesignerShareContent;

public class ShareTransaction {

    public DesignerShareContent shareContent;
    public IShareListener shareListener;

    public ShareTransaction(
            DesignerShareContent shareContent,
            IShareListener shareListener
    ) {
        this.shareContent = shareContent;
        this.shareListener = shareListener;
    }

    public DesignerShareContent getShareContent() {
        return shareContent;
    }

    public IShareListener getShareListener() {
        return shareListener;
    }


}
