/** Stand-in for the Liquid container library's INetworkRequestAdapter: the host's adapter for the container's network requests (the container calls none of its members here). */
package com.taobao.liquid.protocol;

public interface INetworkRequestAdapter {
}
