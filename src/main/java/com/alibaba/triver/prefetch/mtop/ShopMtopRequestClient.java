/*
 * Specialises AsyncRequestClient for shop MTOP requests; both f and g turn raw response bytes into
 * a String.
 */
package com.alibaba.triver.prefetch.mtop;

import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class ShopMtopRequestClient extends AsyncRequestClient<ShopMtopRequestParam, String, String> {

    public ShopMtopRequestClient(ShopMtopRequestParam params, CommonListener<String, String> listener) {
        super(params, listener);
    }

    @Override
    protected String f(byte[] rawBytes) {
        // Null or empty input gives an empty string rather than null. Other bytes are decoded with
        // the platform default charset.
        if (rawBytes == null) {
            return "";
        }
        return rawBytes.length > 0 ? new String(rawBytes) : "";
    }

    @Override
    protected String g(byte[] receivedData) {
        // Applies the same conversion as f to the bytes that g receives.
        if (receivedData == null) {
            return "";
        }
        return receivedData.length > 0 ? new String(receivedData) : "";
    }
}
