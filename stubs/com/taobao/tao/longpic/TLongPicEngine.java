/** Stand-in for the host app framework's TLongPicEngine: a plain stand-in with the members its callers use. */
package com.taobao.tao.longpic;

public class TLongPicEngine implements com.taobao.share.multiapp.engine.ITLongPicEngine {
}
