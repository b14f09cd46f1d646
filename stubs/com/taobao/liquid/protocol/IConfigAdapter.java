/** Stand-in for the Liquid container library's IConfigAdapter: the host's adapter for the container's remote settings (the container calls none of its members here). */
package com.taobao.liquid.protocol;

public interface IConfigAdapter {
}
