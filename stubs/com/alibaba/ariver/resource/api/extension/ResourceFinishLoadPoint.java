package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's resource-loaded point: told when a page's resource has
 * loaded (url, size, time).
 */
public interface ResourceFinishLoadPoint extends Extension {

    void onResourceFinishLoad(Page page, String url, long size, long timeStamp);
}
