package com.alibaba.ariver.engine.api.embedview;

import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-app runtime's embedded native views of a page, by id: a view is made for
 * an id and type by the installed embed-view provider (none when no provider makes the type) and
 * kept under its id.
 */
public class EmbedViewManager {

    private final Map<String, IEmbedView> views = new LinkedHashMap<>();

    public synchronized IEmbedView createView(String id, String type) {
        EmbedViewProvider provider = RVProxy.get(EmbedViewProvider.class);
        IEmbedView view = provider == null ? null : provider.createEmbedView(type);
        if (view != null && id != null) {
            views.put(id, view);
        }
        return view;
    }

    public synchronized IEmbedView findViewById(String id) {
        return id == null ? null : views.get(id);
    }

    public synchronized List<IEmbedView> findAllEmbedView() {
        return new ArrayList<>(views.values());
    }
}
