package com.alibaba.triver.triver_render.render;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app container's maker of embedded native views in web-view pages, made
 * with the start parameters of the renderer that set it: it keeps a process-wide registry of
 * view classes by type (filled by the extensions that register them, such as the map's) and makes
 * a new instance of the class registered for a type, or none.
 */
public class WVEmbedViewProvider implements EmbedViewProvider {

    private static final Map<String, Class<? extends IEmbedView>> sEmbedViewClasses = new ConcurrentHashMap<>();

    private final Bundle startParams;

    public WVEmbedViewProvider(Bundle startParams) {
        this.startParams = startParams;
    }

    public static void registerEmbedViewClass(String type, Class<? extends IEmbedView> clazz) {
        if (type != null && clazz != null) {
            sEmbedViewClasses.put(type, clazz);
        }
    }

    public Bundle getStartParams() {
        return startParams;
    }

    @Override
    public IEmbedView createEmbedView(String type) {
        Class<? extends IEmbedView> clazz = type != null ? sEmbedViewClasses.get(type) : null;
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            RVLogger.e("WVEmbedViewProvider", "create " + type, e);
            return null;
        }
    }
}
