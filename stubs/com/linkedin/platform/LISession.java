/** Stand-in for the LinkedIn SDK's LISession: the signed-in LinkedIn session, valid while it holds a token. */
package com.linkedin.platform;

public class LISession {
    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isValid() {
        return accessToken != null;
    }
}
