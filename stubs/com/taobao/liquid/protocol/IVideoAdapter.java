/** Stand-in for the Liquid container library's IVideoAdapter: the host's adapter for the container's video player (the container calls none of its members here). */
package com.taobao.liquid.protocol;

public interface IVideoAdapter {
}
