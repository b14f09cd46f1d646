package com.alibaba.triver.taobao.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.scan.ScanBridgeExtension;
import com.taobao.android.scancode.common.object.ScancodeResult;
import com.taobao.android.scancode.common.object.ScancodeType;
import com.taobao.android.scancode.common.util.Scancode;

/**
 * Replaces the base scan action with Scancode. The requested type picks both the code formats and
 * the extra result key.
 */
public class TBScanBridgeExtension extends ScanBridgeExtension {

    @Override
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void scan(@BindingNode(App.class) App app,
                     @BindingParam(name = "type") String type,
                     @BindingCallback BridgeCallback bridgeCallback) {
        Context context = app.getAppContext().getContext();
        // "qr" scans QR and DM and adds qrCode. "bar" scans the four product-style types and adds
        // barCode. Any other value, including null, scans all six types and adds no extra key.
        if (TextUtils.equals("qr", type)) {
            Scancode.scan(context, new ScanResultCallback(bridgeCallback, "qrCode"), ScancodeType.QR, ScancodeType.DM);
        } else if (TextUtils.equals("bar", type)) {
            Scancode.scan(context, new ScanResultCallback(bridgeCallback, "barCode"), ScancodeType.PRODUCT, ScancodeType.EXPRESS, ScancodeType.MEDICINE, ScancodeType.ANTI_FAKE);
        } else {
            Scancode.scan(context, new ScanResultCallback(bridgeCallback, ""), ScancodeType.QR, ScancodeType.DM, ScancodeType.PRODUCT, ScancodeType.EXPRESS, ScancodeType.MEDICINE, ScancodeType.ANTI_FAKE);
        }
    }

    /**
     * Each instance handles a single scan result. Both fields are cleared after the first one.
     */
    private static class ScanResultCallback implements Scancode.ScanCallback {

        private BridgeCallback callback;
        private String resultKey;

        public ScanResultCallback(BridgeCallback bridgeCallback, String key) {
            this.callback = bridgeCallback;
            this.resultKey = key;
        }

        @Override
        public void onScanResult(ScancodeResult result) {
            // The result code "ERROR_CODE" is reported as a user cancel with error 10, not as a
            // scanned value.
            if (TextUtils.equals(result.code, "ERROR_CODE")) {
                callback.sendBridgeResponse(new BridgeResponse.Error(10, "用户取消"));
            } else {
                JSONObject response = new JSONObject();
                // "code" is always present. A QR scan of "abc" yields code "abc" and qrCode "abc",
                // and a bar scan sets barCode the same way.
                response.put("code", result.code);
                if (TextUtils.equals(resultKey, "qrCode")) {
                    response.put("qrCode", result.code);
                } else if (TextUtils.equals(resultKey, "barCode")) {
                    response.put("barCode", result.code);
                }
                callback.sendJSONResponse(response);
            }
            // Dropping the references releases the bridge callback once the answer has been sent.
            callback = null;
            resultKey = null;
        }
    }
}
