/*
 * A serializable paster item with fields filled from JSON; it exposes its tid to the download
 * tracker and derives a numeric ID from it.
 */
package com.taobao.taopai.business.request.paster;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.taopai.tracking.impl.DownloadTrackerImpl;

import java.io.File;
import java.io.Serializable;

public class PasterItemBean implements DownloadTrackerImpl.GetTidListener, Serializable {

    public static final String NORMAL_TYPE = "normal_paster";
    public static final String TEMPLATE_TYPE = "template_paster";

    public String name;
    public String tid;
    public String url;
    public String coverUrl;
    public String type;
    public String style;
    public String itemId;
    public String itemName;
    public String itemMainUrl;
    public String materialType;
    public int action;
    public float start;
    public float end;
    public int status;
    public String materialVersion;
    public String channelCode;
    public String zipUrl;
    public File zipPath;
    public float videoSliceStart; // 转场模板片头剪切时间
    public float videoSliceEnd;// 转场模板片尾剪切时间
    public float musicStart;// 转场模板音乐使用时间点
    public float musicEnd;// 转场模板音乐周期
    public String pasterMusicPath;
    /**
     * Kept out of JSON in both directions, so selection state is never written to or read from the
     * payload.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean selected;
    /**
     * Long.MAX_VALUE means the tid has not been parsed yet.
     */
    private transient long uid = Long.MAX_VALUE;

    /**
     * Parses tid once and caches it, so tid "123" yields 123; a null or non-numeric tid throws,
     * the error is swallowed, and MAX_VALUE is returned and parsing retried on every call.
     */
    public long getUniqueID() {
        if (Long.MAX_VALUE == uid) {
            try {
                uid = Long.parseLong(tid);
            } catch (Exception e) {

            }
        }
        return uid;
    }

    public boolean isTemplateType(){
        return TEMPLATE_TYPE.equals(type);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PasterItemBean that = (PasterItemBean) o;

        // Identity rests only on tid and url, with null matching null; other fields are ignored.
        return (tid == null ? that.tid == null : tid.equals(that.tid))
                && (url == null ? that.url == null : url.equals(that.url));
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal items share a hash.
        int result = tid != null ? tid.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }



    @Override
    public String getTid() {
        return tid;
    }



}
