/** Stand-in for the host app framework's Pinyin: a plain stand-in with the members its callers use. */
package com.taobao.tao.msgcenter.pinyin;

public class Pinyin {
}
