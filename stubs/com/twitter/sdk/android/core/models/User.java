/**
 * Stand-in for the Twitter SDK's User model: a Twitter account's id, name and email.
 */
package com.twitter.sdk.android.core.models;

public class User {

    public long id;
    public String name;
    public String screenName;
    public String email;
}
