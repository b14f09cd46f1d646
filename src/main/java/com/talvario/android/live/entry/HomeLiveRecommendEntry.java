/*
 * Response for the home page live feed. Unlike the other entries, it extends the mtop BaseOutDo
 * directly and declares its own code, msg and success fields. Its paging and item classes match
 * the fields of DesignerLiveRecommendEntry but are separate types implementing IMTOPDataObject, so
 * item lists from the two responses cannot be passed to each other.
 */
package com.talvario.android.live.entry;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 首页-直播流
 */

public class HomeLiveRecommendEntry extends BaseOutDo {

    public String code;
    public HomeLiveRecommendEntry.HomeLiveRecommendData data;
    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    public Object msg;
    public boolean success;

    /**
     * The covariant return type gives callers the typed data without a cast.
     */
    @Override
    public HomeLiveRecommendEntry.HomeLiveRecommendData getData() {
        return data;
    }

    public static class HomeLiveRecommendData implements IMTOPDataObject {
        public HomeLiveRecommendEntry.HomeLiveRecommendData.PagingDataBean pagingData;
        public List<HomeLiveRecommendEntry.HomeLiveRecommendData.DataBean> data;

        public static class PagingDataBean implements IMTOPDataObject {
            public int limit;
            public int total;
            public int offset;
        }

        public static class DataBean implements IMTOPDataObject {
            public String s_id;
            public int id;
            public String coverUrl;
            public String title;
            public int viewCount;//观看人数
            public String roomStatus;
            public long startTime;
            public long gmtCreate;
            public long gmtModify;
        }
    }
}
