/*
 * Reads the item node: id and title through string(), images and videos through DetailNode's list
 * helpers, and the beauty-effects and spatial-video fields raw with getString, so those fields
 * stay null when missing.
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;

/**
 * The item itself: id, title, main images, videos and the 3D/beauty media of the gallery.
 */
public class ItemNode extends DetailNode {

    public String itemId;
    public String title;
    public ArrayList<String> images;
    public ArrayList<VideoItem> videos;
    public String beautyEffectsUrl;
    public String beautyEffectsId;
    public String spatialVideoUrl;
    public String spatialVideoFileId;
    public String spatialHdVideoUrl;
    public String spatialFileSize;

    public ItemNode(JSONObject data) {
        super(data);
        itemId = string("itemId");
        title = string("title");
        images = strings(root.getJSONArray("images"));
        // Each array element is cast to JSONObject before a VideoItem is made from it.
        videos = list(root.getJSONArray("videos"), new EntryConverter<VideoItem>() {
            @Override
            public VideoItem convert(Object obj) {
                return new VideoItem((JSONObject) obj);
            }
        });
        beautyEffectsUrl = root.getString("beautyEffectsUrl");
        beautyEffectsId = root.getString("beautyEffectsId");
        spatialVideoUrl = root.getString("spatialVideoUrl");
        spatialVideoFileId = root.getString("spatialVideoFileId");
        spatialHdVideoUrl = root.getString("spatialHdVideoUrl");
        spatialFileSize = root.getString("spatialFileSize");
    }

    public static class VideoItem {
        public String videoFileId;
        public String videoUrl;
        public String videoThumbnailURL;
        public int type;

        /**
         * Reads data directly with no empty-object fallback, so it needs a non-null object; the
         * JSON keys "videoId" and "url" land in videoFileId and videoUrl.
         */
        public VideoItem(JSONObject data) {
            videoFileId = data.getString("videoId");
            videoUrl = data.getString("url");
            videoThumbnailURL = data.getString("videoThumbnailURL");
            // getIntValue gives 0 when "type" is missing.
            type = data.getIntValue("type");
        }
    }
}
