/** Stand-in for the Liquid container library's ILoginAdapter: the host's adapter for the signed-in user (the container calls none of its members here). */
package com.taobao.liquid.protocol;

public interface ILoginAdapter {
}
