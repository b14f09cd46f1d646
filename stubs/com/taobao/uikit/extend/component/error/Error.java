/** Stand-in for the uikit widget library's Error: the code and message an error page shows. */
package com.taobao.uikit.extend.component.error;

public class Error {
    public java.util.Map<String, String> extras;

    public String url;

    public String errorCode;

    public String errorMsg;

    public static class Factory {
        public static Error newError(String code, String message) {
            Error error = new Error();
            error.errorCode = code;
            error.errorMsg = message;
            return error;
        }

        /** The error of a failed gateway answer: its code and message (mapping code and HTTP status kept in extras). */
        public static Error fromMtopResponse(int httpCode, String mappingCode, String code, String message) {
            Error error = newError(code, message);
            error.extras = new java.util.HashMap<>();
            error.extras.put("httpCode", String.valueOf(httpCode));
            if (mappingCode != null) {
                error.extras.put("mappingCode", mappingCode);
            }
            return error;
        }
    }
}
