/*
 * Failure detail for a request, built only through Factory.fromMtopResponse because the
 * constructor is private.
 */
package com.taobao.homeai.foundation.mtop;

import android.text.TextUtils;

/**
 *
 *           请求失败详细信息
 **/
public class Error {

    /** HTTP 状态码 **/
    public int responseCode;

    /** MTOP 错误码 **/
    public String mappingCode;
    public String errorCode;

    /** 失败提示信息 **/
    public String errorMsg;

    private Error(int responseCode, String mappingCode, String errorCode, String errorMsg) {
        this.responseCode = responseCode;
        // Null or empty strings become empty, so callers can read the three string fields without
        // null checks; responseCode is stored as given.
        this.mappingCode = (TextUtils.isEmpty(mappingCode))? "" : mappingCode;
        this.errorCode = (TextUtils.isEmpty(errorCode))? "" : errorCode;
        this.errorMsg = (TextUtils.isEmpty(errorMsg))? "" : errorMsg;
    }

    public static class Factory {
        /**
         * The retCode argument is stored in errorCode.
         */
        public static Error fromMtopResponse(int responseCode, String mappingCode, String retCode, String errorMsg) {
            return new Error(responseCode, mappingCode, retCode, errorMsg);
        }
    }
}
