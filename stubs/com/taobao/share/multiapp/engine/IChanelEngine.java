/** Stand-in for the share SDK's IChanelEngine: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.engine;

public interface IChanelEngine {
}
