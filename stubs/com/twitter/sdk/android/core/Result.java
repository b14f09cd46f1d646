/**
 * Stand-in for the Twitter SDK's Result: what a successful call gives.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
