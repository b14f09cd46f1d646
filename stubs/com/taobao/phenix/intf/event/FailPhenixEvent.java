/** Stand-in for the Phenix image library's FailPhenixEvent: a failed load. */
package com.taobao.phenix.intf.event;

import com.taobao.phenix.intf.PhenixTicket;

/**
 * Holds a failed load's result code, message and ticket URL.
 */
public class FailPhenixEvent extends PhenixEvent {
    private final int resultCode;
    private final String message;

    public FailPhenixEvent(PhenixTicket ticket, int resultCode, String message) {
        super(ticket);
        this.resultCode = resultCode;
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return message;
    }

    /** getUrl */
    public String b() {
        return url;
    }
}
