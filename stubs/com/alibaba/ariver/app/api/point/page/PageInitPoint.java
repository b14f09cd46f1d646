package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's page-init point (only named, as the point whose extensions
 * a page drops from its cache).
 */
public interface PageInitPoint extends Extension {
}
