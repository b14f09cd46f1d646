/**
 * Stand-in for the video player SDK's DWVideoDetailResponse: the fields of a video detail answer
 * that the detail page reads.
 */
package com.taobao.avplayer.detail;

import org.json.JSONObject;

public class DWVideoDetailResponse {
    public JSONObject extendsMap;
    public String shortKeyId;
    public JSONObject weexConfig;
    public String bizFrom;
    public String contentId;
    public String coverUrl;
    public String duration;
    public String interactiveVideoId;
    public String userId;
    public String videoId;
    public String videoSource;
    public String videoUrl;
}
