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
    }
}
