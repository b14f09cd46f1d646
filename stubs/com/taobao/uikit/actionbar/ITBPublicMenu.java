/** Stand-in for the uikit widget library's ITBPublicMenu: a plain stand-in with the members its callers use. */
package com.taobao.uikit.actionbar;

public interface ITBPublicMenu {
    default com.taobao.uikit.actionbar.TBPublicMenu getPublicMenu() { return null; }

    default android.os.Bundle pageUserInfo() { return null; }
}
