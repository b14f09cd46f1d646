/**
 * Stand-in for the video player SDK's DWRequest: a gateway request of the player (API name and
 * version, parameters, and the class its answer is read into).
 */
package com.taobao.avplayer.core.model;

import java.util.Map;

public class DWRequest {
    public Class<?> responseClass;
    public String apiName;
    public String apiVersion;
    public Map<String, String> paramMap;
}
