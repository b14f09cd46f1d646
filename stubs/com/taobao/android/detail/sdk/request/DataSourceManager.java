/**
 * Stand-in for the detail SDK's DataSourceManager: the data sources of the detail page's modules,
 * asked by key with the item's node bundle. This stand-in has no sources, so each request fails
 * at once (the listener's onFailure with no response).
 */
package com.taobao.android.detail.sdk.request;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.trade.boost.request.mtop.MtopRequestListener;
import com.taobao.android.trade.boost.request.mtop.RequestListener;

public class DataSourceManager {
    private static final DataSourceManager INSTANCE = new DataSourceManager();

    public static DataSourceManager getInstance() {
        return INSTANCE;
    }

    public <T, E> void requestData(String key, NodeBundle bundle, RequestListener<T, E> listener) {
        if (listener != null) {
            listener.onFailure(null);
        }
    }

    public <T> void requestMtopData(String key, NodeBundle bundle, MtopRequestListener<T> listener) {
        if (listener != null) {
            listener.onFailure(null);
        }
    }
}
