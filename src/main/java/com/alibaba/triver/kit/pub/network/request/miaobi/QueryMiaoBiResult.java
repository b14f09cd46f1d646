/*
 * Holds the data object returned by the query: a version string and a model bean of display
 * strings. Both levels are serializable beans, and their getter and setter names define the JSON
 * keys the binder fills, so renaming an accessor changes which key is read.
 */
package com.alibaba.triver.kit.pub.network.request.miaobi;

import java.io.Serializable;

/**
 * @Classname QueryMiaoBiResult
 * @Description 查询秒币结果
 */

public class QueryMiaoBiResult implements Serializable {

    /**
     * Null when the data object has no model key, so check it before reading any field.
     */
    private ModelBean model;
    private String version;

    public ModelBean getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Every field is a String, including the flag-like isShow, hasReceived and isFollowed, so
     * callers compare text rather than test booleans, and any missing key stays null.
     */
    public static class ModelBean implements Serializable {

        private String mainIconImageUrl;
        private String isShow;
        /**
         * The lower-case c in mainIconcontent is part of its accessor names and so of the bound
         * property.
         */
        private String mainIconcontent;
        private String labelTips;
        private String miaoBiIconImageUrl;
        /**
         * Kept as text; parse it before doing arithmetic and handle null or non-numeric values.
         */
        private String miaobiCount;
        private String activityLinkUrl;
        private String hasReceived;
        private String isFollowed;

        public String getActivityLinkUrl() {
            return activityLinkUrl;
        }

        public String getHasReceived() {
            return hasReceived;
        }

        public String getIsFollowed() {
            return isFollowed;
        }

        public String getIsShow() {
            return isShow;
        }

        public String getLabelTips() {
            return labelTips;
        }

        public String getMainIconImageUrl() {
            return mainIconImageUrl;
        }

        public String getMainIconcontent() {
            return mainIconcontent;
        }

        public String getMiaoBiIconImageUrl() {
            return miaoBiIconImageUrl;
        }

        public String getMiaobiCount() {
            return miaobiCount;
        }

        public void setActivityLinkUrl(String activityLinkUrl) {
            this.activityLinkUrl = activityLinkUrl;
        }

        public void setHasReceived(String hasReceived) {
            this.hasReceived = hasReceived;
        }

        public void setIsFollowed(String isFollowed) {
            this.isFollowed = isFollowed;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setLabelTips(String labelTips) {
            this.labelTips = labelTips;
        }

        public void setMainIconImageUrl(String mainIconImageUrl) {
            this.mainIconImageUrl = mainIconImageUrl;
        }

        public void setMainIconcontent(String mainIconcontent) {
            this.mainIconcontent = mainIconcontent;
        }

        public void setMiaoBiIconImageUrl(String miaoBiIconImageUrl) {
            this.miaoBiIconImageUrl = miaoBiIconImageUrl;
        }

        public void setMiaobiCount(String miaobiCount) {
            this.miaobiCount = miaobiCount;
        }

    }
}
