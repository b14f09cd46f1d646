/** Stand-in for the host app framework's NavigationBarActivityWrapper: a plain stand-in with the members its callers use. */
package com.taobao.tao.navigation;

public class NavigationBarActivityWrapper {
    public NavigationBarActivityWrapper(Object a0) {
    }

    private final NavigationBarView mNavigationBarView = new NavigationBarView();

    public NavigationBarView getNavigationBarView() { return mNavigationBarView; }

    public void onResume(android.app.Activity a0, android.content.Intent a1) { }

    public void setContentView(android.view.View a0, Object a1, Object a2) { }

    public void setContentView(android.view.View a0, Object a1) { }

    public void setContentView(int a0, Object a1) { }
}
