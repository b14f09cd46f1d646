/*
 * An event carrying the list refresh id, whose parameter is a public DataLoadParam field that
 * stays null until a caller sets it.
 */
package com.taobao.android.bifrost.event;

import com.taobao.android.bifrost.event.subscriber.DataLoadParam;

public class DataRefreshEvent implements Event{

    public DataLoadParam mParam;

    @Override
    public int getEventId() {
        return EventDefs.EVENT_ID_LIST_REFRESH;
    }

    @Override
    public Object getParam() {
        return mParam;
    }
}
