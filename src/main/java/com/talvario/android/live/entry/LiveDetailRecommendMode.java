/*
 * One row of the recommendation list, tagged by type. Whichever constructor is used sets the type
 * and fills only the matching one of recentData or moreData. The adapter reads type to choose both
 * the row layout and the binder.
 */
package com.talvario.android.live.entry;

import java.util.List;

/**
 * 直播间-主页-推荐model
 */
public class LiveDetailRecommendMode {

    /**
     * These values are matched in the adapter's switch statements, so changing them changes which
     * row layout is used.
     */
    public static final int LIVE_DETAIL_RECOMMEND_RECENT = 0;//近期直播间
    public static final int LIVE_DETAIL_RECOMMEND_MORE = 1;//更多直播间

    /**
     * Both constructors overwrite this initial value.
     */
    public int type = LIVE_DETAIL_RECOMMEND_RECENT;

    public static class DesignerLiveRecommendRecent {
        public String title;
        public List<DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean> dataList;
    }

    public static class DesignerLiveRecommendMore {
        public String title;
        public List<DesignerLiveRecommendEntry.DesignerLiveRecommendData.DataBean> dataList;
    }

    public DesignerLiveRecommendRecent recentData;
    public DesignerLiveRecommendMore moreData;

    public LiveDetailRecommendMode(LiveDetailRecommendMode.DesignerLiveRecommendRecent recentData) {
        this.type = LIVE_DETAIL_RECOMMEND_RECENT;
        this.recentData = recentData;
    }

    public int getType() {
        return type;
    }

    public LiveDetailRecommendMode(LiveDetailRecommendMode.DesignerLiveRecommendMore moreData) {
        this.type = LIVE_DETAIL_RECOMMEND_MORE;
        this.moreData = moreData;
    }
}
