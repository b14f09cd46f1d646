/*
 * An event carrying the list load-more id, whose parameter is the DataLoadParam given to the
 * constructor.
 */
package com.taobao.android.bifrost.event;

import com.taobao.android.bifrost.event.subscriber.DataLoadParam;

public class DataLoadMoreEvent implements Event{

    DataLoadParam mParam;

    public DataLoadMoreEvent(DataLoadParam param){
        mParam = param;
    }

    @Override
    public int getEventId() {
        return EventDefs.EVENT_ID_LIST_LOADMORE;
    }

    @Override
    public Object getParam() {
        return mParam;
    }
}
