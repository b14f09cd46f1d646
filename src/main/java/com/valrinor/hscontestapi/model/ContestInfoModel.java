/*
 * Holds one contest as a serializable value object: identifiers and text, start and end times,
 * images, status, a design count, six award entries split by app and web, a tool requirement and
 * display settings. The constructor fills every field, eight getters expose the first eight
 * fields, and the rest are read through the public fields. equals and hashCode cover the same
 * fifteen fields and leave out fontColor, awardDescription, mode, shareUrl and mainColor. The
 * nested ToolRequirement enum maps integer codes to constants.
 */
package com.valrinor.hscontestapi.model;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public and non-final, so callers can change them after construction, and equals and
 * hashCode always read the current values.
 */
public class ContestInfoModel implements Serializable {
    public String id;
    public String title;
    public String description;
    public long startTime;
    public long endTime;
    /**
     * Compared with List.equals, so two models match only when their images hold equal strings in
     * the same order.
     */
    public List<String> images;
    public ContestStatus status;
    public int designCount;
    /**
     * The six award entries are compared and hashed through AwardInfo's own equals and hashCode,
     * with null on both sides counting as a match.
     */
    public ContestBean.AwardInfo appTopInfo;
    public ContestBean.AwardInfo appCreativeInfo;
    public ContestBean.AwardInfo appPopularInfo;
    public ContestBean.AwardInfo webTopInfo;
    public ContestBean.AwardInfo webCreativeInfo;
    public ContestBean.AwardInfo webPopularInfo;
    public ToolRequirement toolRequirement;
    /**
     * This field and the four below are ignored by equals and hashCode, so two models that differ
     * only in colors, award text, mode or share link are equal.
     */
    public String fontColor;
    public String awardDescription;
    public int mode;
    public String shareUrl;
    public String mainColor;

    /**
     * Each argument is stored as given, with no checks or copies, so null is accepted for every
     * reference parameter.
     */
    public ContestInfoModel(String id, String title, String description, long startTime, long endTime, List<String> images, ContestStatus status,
                            int designCount, ContestBean.AwardInfo appTopInfo, ContestBean.AwardInfo appCreativeInfo, ContestBean.AwardInfo appPopularInfo,
                            ContestBean.AwardInfo webTopInfo, ContestBean.AwardInfo webCreativeInfo, ContestBean.AwardInfo webPopularInfo,
                            ContestInfoModel.ToolRequirement toolRequirement, String fontColor, String awardDescription, int mode, String shareUrl, String mainColor) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.images = images;
        this.status = status;
        this.designCount = designCount;
        this.appTopInfo = appTopInfo;
        this.appCreativeInfo = appCreativeInfo;
        this.appPopularInfo = appPopularInfo;
        this.webTopInfo = webTopInfo;
        this.webCreativeInfo = webCreativeInfo;
        this.webPopularInfo = webPopularInfo;
        this.toolRequirement = toolRequirement;
        this.fontColor = fontColor;
        this.awardDescription = awardDescription;
        this.mode = mode;
        this.shareUrl = shareUrl;
        this.mainColor = mainColor;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<String> getImages() {
        return images;
    }

    public ContestStatus getStatus() {
        return status;
    }

    public int getDesignCount() {
        return designCount;
    }

    public static enum ToolRequirement {
        /**
         * Each constant carries an integer code: FIX is 0, ONLY_APP is 1, ONLY_WEB is 2 and
         * UNKNOWN is -1.
         */
        FIX(0), ONLY_APP(1), ONLY_WEB(2), UNKNOWN(-1);

        private final int value;

        private ToolRequirement(int value) {
            this.value = value;
        }

        /**
         * Any code other than 0, 1 or 2 falls to UNKNOWN, for example 7 or -1. As a result,
         * fromValue(c.getValue()) returns c for all four constants.
         */
        public static ToolRequirement fromValue(int value) {
            switch (value) {
                case 0:
                    return FIX;
                case 1:
                    return ONLY_APP;
                case 2:
                    return ONLY_WEB;
                default:
                    return UNKNOWN;
            }
        }

        public int getValue() {
            return this.value;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class match means an instance of a subclass is never equal to a plain
        // ContestInfoModel, even when every field matches.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        } else {
            ContestInfoModel contestInfo = (ContestInfoModel)obj;
            // The primitive fields are checked first, so a mismatch in times or count returns
            // before any object comparison runs.
            if (this.startTime != contestInfo.startTime) {
                return false;
            } else if (this.endTime != contestInfo.endTime) {
                return false;
            } else if (this.designCount != contestInfo.designCount) {
                return false;
            } else {
                // This null-safe pattern is repeated for every reference field: two nulls match,
                // and null against a non-null value fails.
                if (this.id != null) {
                    if (!this.id.equals(contestInfo.id)) {
                        return false;
                    }
                } else if (contestInfo.id != null) {
                    return false;
                }

                if (this.title != null) {
                    if (!this.title.equals(contestInfo.title)) {
                        return false;
                    }
                } else if (contestInfo.title != null) {
                    return false;
                }

                if (this.description != null) {
                    if (!this.description.equals(contestInfo.description)) {
                        return false;
                    }
                } else if (contestInfo.description != null) {
                    return false;
                }

                if (this.images != null) {
                    if (!this.images.equals(contestInfo.images)) {
                        return false;
                    }
                } else if (contestInfo.images != null) {
                    return false;
                }

                // Status is compared by reference, not with equals, so two distinct status objects
                // never match even if their contents do.
                if (this.status != contestInfo.status) {
                    return false;
                } else {
                    if (this.appTopInfo != null) {
                        if (!this.appTopInfo.equals(contestInfo.appTopInfo)) {
                            return false;
                        }
                    } else if (contestInfo.appTopInfo != null) {
                        return false;
                    }

                    if (this.appCreativeInfo != null) {
                        if (!this.appCreativeInfo.equals(contestInfo.appCreativeInfo)) {
                            return false;
                        }
                    } else if (contestInfo.appCreativeInfo != null) {
                        return false;
                    }

                    if (this.appPopularInfo != null) {
                        if (!this.appPopularInfo.equals(contestInfo.appPopularInfo)) {
                            return false;
                        }
                    } else if (contestInfo.appPopularInfo != null) {
                        return false;
                    }

                    if (this.webTopInfo != null) {
                        if (!this.webTopInfo.equals(contestInfo.webTopInfo)) {
                            return false;
                        }
                    } else if (contestInfo.webTopInfo != null) {
                        return false;
                    }

                    if (this.webCreativeInfo != null) {
                        if (!this.webCreativeInfo.equals(contestInfo.webCreativeInfo)) {
                            return false;
                        }
                    } else if (contestInfo.webCreativeInfo != null) {
                        return false;
                    }

                    if (this.webPopularInfo != null) {
                        if (!this.webPopularInfo.equals(contestInfo.webPopularInfo)) {
                            return false;
                        }
                    } else if (contestInfo.webPopularInfo != null) {
                        return false;
                    }

                    // toolRequirement is an enum, so reference comparison is exact here, and null
                    // matches only null.
                    return this.toolRequirement == contestInfo.toolRequirement;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Builds the hash by multiplying the running result by 31 and adding each field's hash in
        // turn, with null fields adding 0.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        // Folds the long into an int by XOR-ing its high and low 32-bit halves. For example,
        // 0x1_0000_0002 becomes 0x1_0000_0003, which casts to 3.
        result = result * 31 + (int)(this.startTime ^ this.startTime >>> 32);
        result = result * 31 + (int)(this.endTime ^ this.endTime >>> 32);
        result = result * 31 + (this.images != null ? this.images.hashCode() : 0);
        // Equal statuses in equals are the same reference, so they always produce the same hash
        // here.
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        result = result * 31 + this.designCount;
        result = result * 31 + (this.appTopInfo != null ? this.appTopInfo.hashCode() : 0);
        result = result * 31 + (this.appCreativeInfo != null ? this.appCreativeInfo.hashCode() : 0);
        result = result * 31 + (this.appPopularInfo != null ? this.appPopularInfo.hashCode() : 0);
        result = result * 31 + (this.webTopInfo != null ? this.webTopInfo.hashCode() : 0);
        result = result * 31 + (this.webCreativeInfo != null ? this.webCreativeInfo.hashCode() : 0);
        result = result * 31 + (this.webPopularInfo != null ? this.webPopularInfo.hashCode() : 0);
        // The hash covers exactly the fields that equals compares, so equal models always get
        // equal hashes.
        result = result * 31 + (this.toolRequirement != null ? this.toolRequirement.hashCode() : 0);
        return result;
    }
}
