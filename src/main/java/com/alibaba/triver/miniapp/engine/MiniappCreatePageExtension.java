/*
 * On page creation for MINIAPP-engine apps that allow render preload, takes the ready preload
 * result for the app's start token and binds it to the page node. Shop apps look up the generic
 * RenderPreloadResource type, and other apps look up the BasicMiniAppRenderPreloadResource built
 * by BasicMiniAppRenderPreloadJob. After binding, RenderPreloadPoint extensions on the app are
 * told that a preloaded render is in use.
 */
package com.alibaba.triver.miniapp.engine;

import android.os.Bundle;

import com.alibaba.ariver.app.PageNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.page.PageInitPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.miniapp.preload.render.RenderPreloadResource;
import com.alibaba.triver.point.RenderPreloadPoint;
import com.alibaba.triver.point.TriverCreatePagePoint;
import com.alibaba.triver.utils.CommonUtils;

public class MiniappCreatePageExtension implements TriverCreatePagePoint {

    @Override
    public void onCreatePage(App app, PageNode pageNode, String url, Bundle standardParams, Bundle customParams) {
        EngineType engineType = EngineType.getEngineType(customParams);
        if (engineType == EngineType.MINIAPP) {
            if (CommonUtils.isRenderPreloadAllowed(CommonUtils.getAppId(app))) {
                RenderPreloadResource resource;
                if (TRiverUrlUtils.isShop(app)) {
                    resource = PreloadScheduler.getInstance().getReadyResult(app.getStartToken(), RenderPreloadResource.class);
                } else {
                    resource = PreloadScheduler.getInstance().getReadyResult(app.getStartToken(), BasicMiniAppRenderPreloadResource.class);
                }
                if (resource != null) {
                    // Clears cached PageInitPoint extensions for this node before its id is
                    // switched to the preloaded one.
                    ExtensionPoint.invalidateExtensionCache(pageNode, PageInitPoint.class);
                    pageNode.setNodeId(resource.getNodeId());
                    // Stores the resource under the key of its own type, so readers of the basic
                    // type and readers of the base type each find what they expect.
                    if (resource instanceof BasicMiniAppRenderPreloadResource) {
                        pageNode.setData(BasicMiniAppRenderPreloadResource.class, (BasicMiniAppRenderPreloadResource) resource);
                    } else {
                        pageNode.setData(RenderPreloadResource.class, resource);
                    }

                    RenderPreloadPoint preloadPoint = ExtensionPoint.as(RenderPreloadPoint.class).node(app).create();
                    preloadPoint.onPreloadRender(app);
                }

            }
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }


}
