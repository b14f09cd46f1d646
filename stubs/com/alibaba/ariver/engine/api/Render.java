package com.alibaba.ariver.engine.api;

import android.view.View;

import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;

/**
 * Stand-in for the mini-app runtime's page renderer: reloads the page, tells its scroll offset and
 * reports scrolling to a callback; its view, the user agent it loads with and the page it shows
 * (none unless the renderer tells it), the start parameters it was made with (none by default), loading
 * an address and being destroyed (nothing by default); the engine it belongs to (by default one whose worker router
 * finds no worker: no script engine runs); the activity that shows its view.
 */
public interface Render {

    void reload();

    int getScrollY();

    void setScrollChangedCallback(ScrollChangedCallback callback);

    View getView();

    String getUserAgent();

    default com.alibaba.ariver.app.api.Page getPage() {
        return null;
    }

    default RVEngine getEngine() {
        return new RVEngine() {
            @Override
            public EngineRouter getEngineRouter() {
                return new EngineRouter() {
                    @Override
                    public Worker getWorkerById(String workerId) {
                        return null;
                    }
                };
            }
        };
    }

    default android.os.Bundle getStartParams() {
        return null;
    }

    default void load(com.alibaba.ariver.engine.api.bridge.model.LoadParams params) {
    }

    default void destroy() {
    }

    /** The activity that shows the renderer's view (null when its view has none). */
    default android.app.Activity getActivity() {
        View view = getView();
        android.content.Context context = view != null ? view.getContext() : null;
        return context instanceof android.app.Activity ? (android.app.Activity) context : null;
    }

    /** The renderer's id (null for one that has none). */
    default String getRenderId() {
        return null;
    }
}
