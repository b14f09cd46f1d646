/** Stand-in for the Weex renderer's WXRenderStrategy: how a page is rendered. */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE, DATA_RENDER, JSON_RENDER
}
