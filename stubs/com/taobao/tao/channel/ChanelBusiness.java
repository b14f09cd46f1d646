/** Stand-in for the host app framework's ChanelBusiness: a plain stand-in with the members its callers use. */
package com.taobao.tao.channel;

public class ChanelBusiness implements com.taobao.share.multiapp.engine.IChanelEngine {
}
