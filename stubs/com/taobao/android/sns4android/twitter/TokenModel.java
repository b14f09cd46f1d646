/**
 * Stand-in for the social sign-in library's TokenModel: the token a platform's sign-in hands
 * back (app key and secret, the user's token and secret), sent on as JSON in the account's token.
 */
package com.taobao.android.sns4android.twitter;

public class TokenModel {
    public String consumerKey;
    public String consumerSecret;
    public String authToken;
    public String authSecret;
}
