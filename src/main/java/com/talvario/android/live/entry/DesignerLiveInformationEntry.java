/*
 * Response wrapper for one live room's details, whose getData returns the nested data object. That
 * object carries the room's cover, viewer count, status code, introduction, stream addresses and
 * share content.
 */
package com.talvario.android.live.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

/**
 * 直播间信息获取
 */
public class DesignerLiveInformationEntry extends BaseTalvarioEntry {
   public DesignerLiveInfomationData data;

    /**
     * Declared to return Object, so callers need to cast to DesignerLiveInfomationData.
     */
    @Override
    public Object getData() {
        return data;
    }

    public static class DesignerLiveInfomationData implements IBaseMTOPDataObject {
        public String s_id;
        public int id;
        public String cover;
        public String coverUrl;
        public int timeLength;
        public int viewCount;
        public String title;
        public String introduction;//直播间介绍
        public LiveShareData shareData;//分享内容
        public String roomStatus;
        public String liveUrl;//直播流地址
        /**
         * A second stream address, kept beside liveUrl.
         */
        public String liveUrlHls;
        /**
         * Timestamps are stored as long values.
         */
        public long startTime;
        public long gmtCreate;
        public long gmtModify;

        public static class LiveShareData implements IBaseMTOPDataObject {
            public String title;//标题
            public String description;//描述
            public String coverUrl;//图片
            public String link;
        }
    }
}
