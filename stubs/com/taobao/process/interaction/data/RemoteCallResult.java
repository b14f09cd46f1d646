/**
 * Stand-in for the process-interaction library's RemoteCallResult: what a remote call returned, or
 * the throwable it failed with.
 */
package com.taobao.process.interaction.data;

public class RemoteCallResult {
    private final Object result;
    private final Throwable error;

    public RemoteCallResult(Object result) {
        this.result = result instanceof Throwable ? null : result;
        this.error = result instanceof Throwable ? (Throwable) result : null;
    }

    public Object getResult() {
        return result;
    }

    public Throwable getError() {
        return error;
    }
}
