/**
 * Stand-in for the adapter library's AliLoginInterface: who is signed in.
 */
package com.taobao.android;

public interface AliLoginInterface {

    /** The signed-in user's id; null when nobody is. */
    String getUserId();
}
