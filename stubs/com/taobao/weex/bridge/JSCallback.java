/** Stand-in for the Weex renderer's JSCallback: answers a page's module call. */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
