/*
 * Serializable holder for one material record returned by the topic request, with public fields
 * filled from the response. It exposes tid through DownloadTrackerImpl.GetTidListener so download
 * tracking can read it.
 */
package com.taobao.taopai.business.request.topic;

import com.taobao.taopai.tracking.impl.DownloadTrackerImpl;

import java.io.Serializable;
import java.util.Map;

public class TopicModel implements Serializable, DownloadTrackerImpl.GetTidListener {

    public String channelCode;
    public String logoUrl;
    public String materialType;
    public String materialVersion;
    public String name;
    public String ratio;
    public String style;
    public String tid;
    /**
     * Free-form extra attributes of the material, keyed by name.
     */
    public Map<String, Object> extraInfo;

    @Override
    public String getTid() {
        return tid;
    }

    /**
     * Carries the same fields as the outer class but does not implement GetTidListener.
     */
    public static class TopicItemInfo implements Serializable {
        public String channelCode;
        public String logoUrl;
        public String materialType;
        public String materialVersion;
        public String name;
        public String ratio;
        public String style;
        public String tid;
        public Map<String, Object> extraInfo;
    }
}
