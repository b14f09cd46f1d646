/**
 * Stand-in for the Twitter SDK's TwitterAuthConfig: the app's consumer key and secret.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }
}
