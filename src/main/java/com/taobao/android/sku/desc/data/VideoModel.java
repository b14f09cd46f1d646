/*
 * Video entry of a description list, wrapping a Data bean that parseFromJson builds from a
 * component's model object. parseFromJson rejects objects without a videoUrl and copies the text
 * fields as given, so they may be null. It derives aspectRatio as height over width from an
 * optional size object, falling back to 16:9 when either side is missing or zero.
 */
package com.taobao.android.sku.desc.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class VideoModel implements Model<VideoModel.Data> {

    private Data data;

    public VideoModel(Data data) {
        this.data = data;
    }

    @Override
    public ModelType getType() {
        return ModelType.VIDEO;
    }

    public Data getData() {
        return data;
    }

    /**
     * Returns null for null input or an empty videoUrl; otherwise returns a filled Data.
     */
    public static Data parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String videoUrl = jsonObject.getString("videoUrl");
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        Data data = new Data();
        data.setVideoUrl(videoUrl);
        data.setThumbnail(jsonObject.getString("thumbnail"));
        data.setVideoId(jsonObject.getString("videoId"));
        data.setTitle(jsonObject.getString("title"));
        data.setSubTitle(jsonObject.getString("subTitle"));
        long height = 0;
        long width = 0;
        JSONObject sizeJson = jsonObject.getJSONObject("size");
        if (sizeJson != null) {
            // getLongValue gives 0 for an absent key. A value that cannot be converted throws here
            // and is swallowed, so the side not yet read stays 0 and the fallback below applies.
            try {
                height = sizeJson.getLongValue("height");
                width = sizeJson.getLongValue("width");
            } catch (Exception ignore) {

            }
        }
        // For example, size {height:1920, width:1080} gives about 1.778, while a missing size
        // gives 9/16 = 0.5625.
        if (height == 0 || width == 0) {
            height = 9;
            width = 16;
        }
        // Multiplying by 1.0f forces float division; plain long division would turn 9/16 into 0.
        data.setAspectRatio(height * 1.0f / width);
        return data;
    }

    public static class Data {

        // video height / width
        private float aspectRatio;
        private String videoUrl;
        private String thumbnail;
        private String videoId;
        private String title;
        private String subTitle;

        public float getAspectRatio() {
            return aspectRatio;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
