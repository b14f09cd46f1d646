package com.alibaba.triver.kit.api.point;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.triver.kit.api.render.ITRRender;

/**
 * Stand-in for the mini-app container's template-snapshot extension point: told when a page's
 * renderer is ready to draw (with the renderer) and when the app's worker has started.
 */
public interface TemplateSnapshotPoint extends Extension {

    void renderReady(ITRRender renderer);

    void workerStart();
}
