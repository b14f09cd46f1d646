/** Stand-in for the Phenix image library's PhenixTicket: a handle on one load, which can be cancelled. */
package com.taobao.phenix.intf;

public class PhenixTicket {
    private final String url;
    private volatile boolean cancelled;
    private volatile boolean done;

    public PhenixTicket(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean cancel() {
        boolean was = !cancelled && !done;
        cancelled = true;
        return was;
    }

    /** cancel */
    public boolean a() {
        return cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        return done;
    }

    void setDone() {
        done = true;
    }
}
