/*
 * Field-only data holders describing a topic, with no logic. TopicModel carries these fields on an
 * MtopResponse subclass. The nested TopicItemInfo repeats the same fields as a standalone
 * serializable data object.
 */
package com.taobao.android.alimedia.ui.network.mtop.topic;

import java.io.Serializable;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class TopicModel extends MtopResponse {
    public String channelCode;
    /**
     * Values are untyped, so readers must check and cast each entry.
     */
    public Map<String, Object> extraInfo;
    public String logoUrl;
    public String materialType;
    public String materialVersion;
    public String name;
    public String ratio;
    public String style;
    public String tid;

    /**
     * Being Serializable, instances can go through standard Java serialization along with their
     * extraInfo map.
     */
    public static class TopicItemInfo implements Serializable, IMTOPDataObject {
        public String channelCode;
        public Map<String, Object> extraInfo;
        public String logoUrl;
        public String materialType;
        public String materialVersion;
        public String name;
        public String ratio;
        public String style;
        public String tid;
    }

}
