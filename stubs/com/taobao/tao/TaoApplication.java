/** Stand-in for the host app framework's TaoApplication: a plain stand-in with the members its callers use. */
package com.taobao.tao;

public class TaoApplication {
    public static Object getTTID() { return null; }

    public void onCreate(Object a0) { }
}
