/** Stand-in for the identity-verification SDK's config VerifyConfig: the token of the verification in progress. */
package com.alibaba.security.rp.config;

public class VerifyConfig {
    private static volatile String verifyToken;

    public static void setVerifyToken(String token) {
        verifyToken = token;
    }

    public static String getVerifyToken() {
        return verifyToken;
    }
}
