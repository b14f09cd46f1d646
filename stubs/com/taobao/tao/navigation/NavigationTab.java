/** Stand-in for the host app framework's NavigationTab: a plain stand-in with the members its callers use. */
package com.taobao.tao.navigation;

public class NavigationTab {
    public Object getArguments() { return null; }

    public Object getBundleName() { return null; }

    public Object getFragmentClass() { return null; }

    public Object getTabTag() { return null; }

    public boolean isLoginRequired() { return false; }
}
