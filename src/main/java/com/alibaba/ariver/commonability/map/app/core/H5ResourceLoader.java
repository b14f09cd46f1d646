package com.alibaba.ariver.commonability.map.app.core;

import android.graphics.Bitmap;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.zebra.ZebraLoader;
import com.alibaba.triver.triver_render.utils.ResourceUtils;

/**
 * Loads the images that the page names (marker icons, overlay images) from the mini app's package
 * or a data URL, off the main thread; the callback runs on the main thread, with null when there is
 * no such image.
 */
public class H5ResourceLoader {
    private final H5MapContainer container;

    public H5ResourceLoader(H5MapContainer container) {
        this.container = container;
    }

    public void loadImage(final String path, final ZebraLoader.OnLoadImageCallback callback) {
        Page page = container.getPage();
        final App app = page != null ? page.getApp() : null;
        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = ResourceUtils.loadImage(app, path);
                } catch (Throwable t) {
                    RVLogger.e(H5MapContainer.TAG, t);
                }
                final Bitmap result = bitmap;
                container.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onLoadImage(result);
                        }
                    }
                });
            }
        });
    }
}
