/**
 * Stand-in for the open-platform (wopc) SDK's ApiType: the kind of API that an auth context is for.
 */
package com.taobao.wopccore.common;

public enum ApiType {
    MODULE,
    COMPONENT,
    JSBRIDGE
}
