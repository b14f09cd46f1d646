/** Stand-in for the identity-verification SDK's LivenessServiceConnector: binds the liveness service of another app. No such service is here (a plain stand-in): binding never starts. */
package com.alibaba.security.rp.utils;

public class LivenessServiceConnector {
    /** The remote service's interface. */
    public interface AuthAidlService {
        String getVersion();
    }

    /** False: there is no service to bind, so the callback is never told of a connection. */
    public boolean connectService(ILivenessServiceConnCallback callback) {
        return false;
    }

    /** Nothing was bound: nothing to unbind. */
    public void disConnectService() {
    }

    public AuthAidlService getAuthAidlService() {
        return null;
    }
}
