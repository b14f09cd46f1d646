/** Stand-in for the fastjson library's JSONException: the unchecked error thrown for text that is not JSON or a value that does not fit its type. */
package com.alibaba.fastjson;

public class JSONException extends RuntimeException {

    public JSONException() {
        super();
    }

    public JSONException(String message) {
        super(message);
    }

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
