/**
 * Stand-in for the video player SDK's DWResponse: the answer of a player request (HTTP status,
 * error code and message, and the JSON data).
 */
package com.taobao.avplayer.core.model;

import org.json.JSONObject;

public class DWResponse {
    public int httpCode;
    public String mappingCode;
    public String errorCode;
    public String errorMsg;
    public JSONObject data;
}
