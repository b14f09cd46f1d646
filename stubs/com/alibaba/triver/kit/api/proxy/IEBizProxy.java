package com.alibaba.triver.kit.api.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.Page;

import java.util.Map;

/**
 * Stand-in for the mini-app container's e-commerce proxy: the host opens its address picker,
 * order confirmation, cart, chat and item options (SKU) pages for a mini-app and answers through
 * the callback.
 */
public interface IEBizProxy extends Extension {

    void chooseAddress(Context context, Page page, IEBizCallback callback);

    void confirmOrder(Context context, Page page, String skuParams, IEBizCallback callback);

    void hideSKU(Context context, IEBizCallback callback);

    void openCart(Context context, Page page, Map<String, Object> cartParams, IEBizCallback callback);

    void openChat(Context context, Page page, Map<String, Object> params, IEBizCallback callback);

    void openSKU(Context context, Map<String, Object> params, IEBizCallback callback);

    interface IEBizCallback {
        void onSuccess(JSONObject result);

        void onFail(String errorCode, String errorMessage, JSONObject result);
    }
}
