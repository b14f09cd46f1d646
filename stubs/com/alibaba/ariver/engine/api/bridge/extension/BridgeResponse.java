/*
 * Wraps the JSON a bridge action answers with. A success holds "success": true plus an optional
 * named value, and an Error holds "error" and "errorMessage" and keeps both as fields. Each
 * constant is one shared instance.
 */
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's bridge response: the JSON a bridge action answers with
 * (a success may carry one named value); an Error carries a code and a message.
 */
public class BridgeResponse {

    public static final BridgeResponse SUCCESS = new BridgeResponse(successData());
    public static final BridgeResponse NOT_FOUND = new Error(1, "not found");
    public static final BridgeResponse NATIVE_NODE_NULL = new Error(5, "native node is null");
    public static final BridgeResponse FORBIDDEN_ERROR = new Error(4, "forbidden");
    public static final BridgeResponse INVALID_PARAM = new Error(2, "invalid parameter");
    public static final BridgeResponse UNKNOWN_ERROR = new Error(3, "unknown error");

    private final JSONObject mData;

    public BridgeResponse(JSONObject data) {
        mData = data;
    }

    private static JSONObject successData() {
        JSONObject data = new JSONObject();
        data.put("success", true);
        return data;
    }

    public static BridgeResponse newValue(String key, Object value) {
        JSONObject data = successData();
        data.put(key, value);
        return new BridgeResponse(data);
    }

    public static BridgeResponse newError(int errorCode, String errorMessage) {
        return new Error(errorCode, errorMessage);
    }

    public JSONObject get() {
        return mData;
    }

    public static class Error extends BridgeResponse {

        private final int mErrorCode;
        private final String mErrorMessage;

        public Error(int errorCode, String errorMessage) {
            super(errorData(errorCode, errorMessage));
            mErrorCode = errorCode;
            mErrorMessage = errorMessage;
        }

        private static JSONObject errorData(int errorCode, String errorMessage) {
            JSONObject data = new JSONObject();
            data.put("error", errorCode);
            data.put("errorMessage", errorMessage);
            return data;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }
    }
}
