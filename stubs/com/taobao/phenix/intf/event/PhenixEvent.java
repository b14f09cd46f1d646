/** Stand-in for the Phenix image library's PhenixEvent: what a load listener is told. */
package com.taobao.phenix.intf.event;

import com.taobao.phenix.intf.PhenixTicket;

public class PhenixEvent {
    protected String url;
    protected PhenixTicket ticket;

    public PhenixEvent(PhenixTicket ticket) {
        this.ticket = ticket;
        this.url = ticket == null ? null : ticket.getUrl();
    }

    public String getUrl() {
        return url;
    }

    public PhenixTicket getTicket() {
        return ticket;
    }
}
