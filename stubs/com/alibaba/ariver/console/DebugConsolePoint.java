package com.alibaba.ariver.console;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's debug-console extension point: shows or hides the console's
 * toggle button.
 */
public interface DebugConsolePoint extends Extension {

    void showToggleButton(boolean show);
}
