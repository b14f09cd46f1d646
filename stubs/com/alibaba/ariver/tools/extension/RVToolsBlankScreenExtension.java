package com.alibaba.ariver.tools.extension;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app debugging tools' blank screen extension: registered on the debugged
 * app so the tools hear of it; nothing to set up or let go here.
 */
public class RVToolsBlankScreenExtension implements Extension {

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
