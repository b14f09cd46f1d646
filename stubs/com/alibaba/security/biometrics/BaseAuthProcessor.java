/** Stand-in for the face-liveness SDK's BaseAuthProcessor: one step of a liveness session; process keeps the session and runs the step when it can. */
package com.alibaba.security.biometrics;

public abstract class BaseAuthProcessor {
    protected AuthContext authContext;

    /** The session this step runs in (a context wrapping the caller's). */
    public AuthContext getContext() {
        return authContext;
    }

    protected boolean canProcess(AuthContext ctx) {
        return true;
    }

    protected abstract boolean doProcess(AuthContext ctx);

    public boolean process(AuthContext ctx) {
        this.authContext = ctx;
        return canProcess(ctx) && doProcess(ctx);
    }
}
