package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's page-exit point: told when a page is left.
 */
public interface PageExitPoint extends Extension {

    void onPageExit(Page page);
}
