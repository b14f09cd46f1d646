/*
 * Reports internal failures as an integer code, message and argument map; two codes are defined.
 */
package com.taobao.liquid.layout.callback;

import java.util.Map;

public interface InternalErrorListener {
    int ERROR_CREATE_VIEWHOLDER_NOT_FOUND_TYPE = 0;
    int ERROR_PARSE_CARDS_ERROR = 1;
    void onError(int errorType, String message, Map<String, Object> args);
}
