/** Stand-in for the on-device AI SDK's HttpMethod: the HTTP methods a gateway call of the SDK can use. */
package com.tmall.android.dai.internal.datachannel;

public enum HttpMethod {
    GET, POST, HEAD, PATCH
}
