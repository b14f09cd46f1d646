/*
 * Immutable pairing of the content to share with the listener that should hear about it, created
 * for each share request and handed to the WeChat transaction fragment.
 */
package com.talvario.designergroupshare.channels.data;

import com.talvario.designergroupshare.channels.interf.IShareListener;
import com.talvario.panel.share.DesignerShareContent;

public class ShareTransaction {

    private final DesignerShareContent content;
    private final IShareListener listener;

    public ShareTransaction(DesignerShareContent content, IShareListener listener) {
        this.content = content;
        this.listener = listener;
    }

    public DesignerShareContent getContent() {
        return content;
    }

    public IShareListener getListener() {
        return listener;
    }
}
