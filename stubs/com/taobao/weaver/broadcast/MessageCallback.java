/**
 * Stand-in for the web container's broadcast MessageCallback: told each message posted on its
 * channel by another member.
 */
package com.taobao.weaver.broadcast;

public interface MessageCallback {
    void onMessage(Object message);
}
