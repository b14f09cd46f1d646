/** Stand-in for the CC component framework's CCResult: the answer of a component call, a code and a map of data. */
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a component call's answer, built through static factories: success sets code 0,
 * error(String) gives code 1 with a message, and the package-level error(int) carries the negative
 * framework codes that CC uses. successWithNoKey files its one object under a fixed internal key
 * that getDataItemWithNoKey reads back, and getDataItem falls back to the default when data is
 * null or lacks the key.
 */
public class CCResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_BUSINESS = 1;
    public static final int CODE_ERROR_DEFAULT = -1;
    public static final int CODE_ERROR_COMPONENT_NAME_EMPTY = -2;
    public static final int CODE_ERROR_CALLBACK_NOT_INVOKED = -3;
    public static final int CODE_ERROR_NO_COMPONENT_FOUND = -5;
    public static final int CODE_ERROR_CONTEXT_NULL = -6;
    public static final int CODE_ERROR_CANCELED = -8;
    public static final int CODE_ERROR_TIMEOUT = -9;
    public static final int CODE_ERROR_UNSUPPORTED_ACTION_NAME = -12;

    private static final String KEY_ONE_OBJECT = "__onlyOneObject__";

    private boolean success;
    private String errorMessage;
    private int code;
    private Map<String, Object> data;

    public CCResult() {
    }

    public static CCResult success() {
        return success(null);
    }

    public static CCResult success(Map<String, Object> data) {
        CCResult result = new CCResult();
        result.code = CODE_SUCCESS;
        result.success = true;
        result.data = data;
        return result;
    }

    public static CCResult success(String key, Object value) {
        Map<String, Object> data = new HashMap<>(2);
        data.put(key, value);
        return success(data);
    }

    /** Success carrying one object under no key of the caller's; read it with getDataItemWithNoKey. */
    public static CCResult successWithNoKey(Object value) {
        return success(KEY_ONE_OBJECT, value);
    }

    public static CCResult error(String message) {
        CCResult result = new CCResult();
        result.code = CODE_ERROR_BUSINESS;
        result.success = false;
        result.errorMessage = message;
        return result;
    }

    public static CCResult error(String key, Object value) {
        CCResult result = error(null);
        result.data = new HashMap<>(2);
        result.data.put(key, value);
        return result;
    }

    public static CCResult errorUnsupportedActionName() {
        return error(CODE_ERROR_UNSUPPORTED_ACTION_NAME);
    }

    static CCResult error(int code) {
        CCResult result = new CCResult();
        result.code = code;
        result.success = false;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public <T> T getDataItem(String key) {
        return getDataItem(key, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataItem(String key, T defaultValue) {
        if (data == null || !data.containsKey(key)) {
            return defaultValue;
        }
        try {
            return (T) data.get(key);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return "CCResult{success=" + success + ", code=" + code + ", errorMessage=" + errorMessage + ", data=" + data + "}";
    }

    /** The object given to successWithNoKey, or null. */
    public <T> T getDataItemWithNoKey() {
        return getDataItem(KEY_ONE_OBJECT);
    }
}
