/*
 * Holds one recorded template segment: its thumbnail, the clips it was built from, its duration
 * and the path of their merged video. clear deletes each clip file and the merged file but leaves
 * the fields set.
 */
package com.taobao.taopai.social.bean;

import android.graphics.Bitmap;

import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.utils.TPFileUtils;

import java.util.List;

public class TemplateSegment {

    public Bitmap thumbnail;
    public List<TPVideoBean> segments;
    public long duration;
    public String videoMergePath;

    public void clear() {
        if (segments != null && !segments.isEmpty()) {
            for (TPVideoBean videoBean : segments) {
                TPFileUtils.deleteFile(videoBean.videoFile);
            }
        }
        TPFileUtils.deleteFile(videoMergePath);
    }

}
