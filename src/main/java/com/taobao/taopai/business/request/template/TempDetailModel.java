/*
 * Detail of one video template as parsed by fastjson, including video info and per-segment data.
 * Flag and numeric fields arrive as strings and are converted in annotated setters. findTags takes
 * tags from videoInfo or, failing that, from the segments.
 */
package com.taobao.taopai.business.request.template;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TempDetailModel implements Serializable {

    public String designerNick;
    public String logoUrl;
    public String name;
    public String downloadUrl;
    public String tid;
    public String videoUrl;
    public VideoInfoBean videoInfo;
    public String videoCover;
    public List<SegmentsInfoBean> segmentsInfo;

    public boolean free;

    @JSONField()
    public void setIsFree(String _free) {
        this.free = "1".equals(_free);
    }

    /**
     * VideoInfo 要优于segmentsInfo 的 Tag。
     * 尝试在VideoInfo 找到tags
     * 如果存在使用videoInfo 中的
     * 否则在 segmentsInfo中找到所有的 TAG
     */
    public List<String> findTags() {
        List<String> tags;
        // A non-null videoInfo.tags wins even when it is empty, and that same list object is
        // returned rather than a copy.
        if (this.videoInfo != null && this.videoInfo.tags != null) {
            tags = this.videoInfo.tags;
        } else {
            tags = new ArrayList<>();
            // Segment tags are gathered in order, skipping null segments and null tags. Duplicates
            // stay, so tags "a", null, "a" give [a, a].
            if (this.segmentsInfo != null) {
                for (SegmentsInfoBean segmentsInfoBean : this.segmentsInfo) {
                    if (segmentsInfoBean != null && segmentsInfoBean.tag != null) {
                        tags.add(segmentsInfoBean.tag);
                    }
                }
            }
        }

        return tags;
    }

    public static class VideoInfoBean implements Serializable {

        public String durationSuggest;
        public String category;
        public String bgaudio;
        public String filter;
        public String categoryId;
        public List<String> tags;
    }

    public static class SegmentsInfoBean implements Serializable {

        public String cover;
        public String desc;
        public String name;
        public String tag;

        public int duration;
        public int in;
        public int out;

        @JSONField
        public void setDuration(String in) {
            this.duration = Integer.parseInt(in);
        }

        @JSONField
        public void setIn(String in) {
            this.in = Integer.parseInt(in);
        }

        @JSONField
        public void setOut(String out) {
            this.out = Integer.parseInt(out);
        }
    }
}
