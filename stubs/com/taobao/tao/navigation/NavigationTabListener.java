/** Stand-in for the host app framework's NavigationTabListener: a plain stand-in with the members its callers use. */
package com.taobao.tao.navigation;

public class NavigationTabListener {
    public void onCurrentTabClicked() { }

    public void onCurrentTabDoubleTap() { }

    public void onCurrentTabLongClicked() { }

    public void onNavigationTabMessageChanged(String a0) { }
}
