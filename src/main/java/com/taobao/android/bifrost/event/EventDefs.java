/*
 * Ids for list and open-URL events, each a small offset above a base taken from
 * EventConstants.getUnitEventId when this interface initializes. If that is the first call, the
 * base is 0 and the ids run from 1 to 6.
 */
package com.taobao.android.bifrost.event;

public interface EventDefs {


    //基本的Event 唯一ID
    int EVENT_ID_BASE_BASIC = EventConstants.getUnitEventId();

    //打開url
    int EVENT_ID_OPENURL = EVENT_ID_BASE_BASIC + 1;
    //列表刷新
    int EVENT_ID_LIST_REFRESH = EVENT_ID_BASE_BASIC + 2;
    //列表加載更多
    int EVENT_ID_LIST_LOADMORE = EVENT_ID_BASE_BASIC + 3;
    //列表模板加载完成
    int EVENT_ID_LIST_TEMPLATE_LOADED = EVENT_ID_BASE_BASIC + 4;
    //列表view显示变化
    int EVENT_ID_ITEM_VIEW_STATE = EVENT_ID_BASE_BASIC + 5;
    //单tab 完成刷新和加载更多的请求FINISH
    int EVENT_ID_DATA_LOAD_FINISH = EVENT_ID_BASE_BASIC + 6;

}
