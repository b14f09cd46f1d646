/*
 * App credentials and settings for social sign-in. DLoginContext stores them in configure and
 * hands them out through getSnsAuthParam. Setters return this for chaining.
 */
package com.talvario.designerlogin.param;

public class SNSAuthParam {

    public String appId;
    public String appSecret;
    public String redirectUri;
    public String scope;

    // Setters

    public SNSAuthParam setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public SNSAuthParam setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public SNSAuthParam setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
        return this;
    }

    /**
     * The argument is discarded and no field changes; only the chained instance is returned.
     */
    public SNSAuthParam setReserved(String reserved) {
        // Do nothing
        return this;
    }

    public SNSAuthParam setScope(String scope) {
        this.scope = scope;
        return this;
    }
}
