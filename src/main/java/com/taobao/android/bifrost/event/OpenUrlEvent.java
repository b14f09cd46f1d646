/*
 * An event carrying the open-URL id, whose parameter is the url string passed to the constructor.
 */
package com.taobao.android.bifrost.event;

public class OpenUrlEvent implements Event {

    public String url;

    public OpenUrlEvent(String url){
        this.url = url;
    }

    @Override
    public int getEventId() {
        return EventDefs.EVENT_ID_OPENURL;
    }

    @Override
    public Object getParam() {
        return url;
    }
}
