/** Stand-in for the host app framework's ITBOnTabChangeListener: a plain stand-in with the members its callers use. */
package com.taobao.tao.navigation;

public interface ITBOnTabChangeListener {
    default void onTabChange(int a0) { }
}
