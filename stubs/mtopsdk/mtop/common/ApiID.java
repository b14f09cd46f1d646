/** Stand-in for the MTOP gateway SDK's ApiID: the handle of one asynchronous gateway call, which can cancel its callback. */
package mtopsdk.mtop.common;

public class ApiID {

    private volatile boolean cancelled;

    public boolean cancelApiCall() {
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
