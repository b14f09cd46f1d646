/** Stand-in for the Liquid container library's ILogAdapter: the host's adapter for the container's log (the container calls none of its members here). */
package com.taobao.liquid.protocol;

public interface ILogAdapter {
}
