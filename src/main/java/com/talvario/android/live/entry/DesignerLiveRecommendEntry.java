/*
 * Response wrapper for the live room's recommendation list. It carries a title, paging information
 * and room items, and the adapter reads those items' id, cover, title, status, viewer count and
 * start time.
 */
package com.talvario.android.live.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

/**
 * 直播间-主页-推荐list
 */
public class DesignerLiveRecommendEntry extends BaseTalvarioEntry {

    public DesignerLiveRecommendData data;

    /**
     * The covariant return type lets callers read the typed data without a cast.
     */
    @Override
    public DesignerLiveRecommendData getData() {
        return data;
    }

    public static class DesignerLiveRecommendData implements IBaseMTOPDataObject {
        public String title;
        public PagingDataBean pagingData;
        public List<DataBean> data;

        public static class PagingDataBean implements IBaseMTOPDataObject {
            /**
             * Paging window from the response: page size, total count and starting offset.
             */
            public int limit;
            public int total;
            public int offset;
        }

        public static class DataBean implements IBaseMTOPDataObject {
            public String s_id;
            public int id;
            public String coverUrl;
            public String title;
            public int viewCount;//观看人数
            /**
             * The adapter treats "0" as not started, "1" as live and "2" as ended.
             */
            public String roomStatus;
            /**
             * Passed to java.util.Date in the adapter, so it is read as epoch milliseconds.
             */
            public long startTime;
            public long gmtCreate;
            public long gmtModify;
        }
    }
}
