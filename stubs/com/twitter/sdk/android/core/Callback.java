/**
 * Stand-in for the Twitter SDK's Callback: told of a call's result or failure.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
