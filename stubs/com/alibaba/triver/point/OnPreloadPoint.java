package com.alibaba.triver.point;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app container's preload extension point: told when an app sub-process
 * died, so a new one may be made ready.
 */
public interface OnPreloadPoint extends Extension {

    void processDiedPreload();
}
