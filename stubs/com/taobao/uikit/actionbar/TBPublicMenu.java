/** Stand-in for the uikit widget library's TBPublicMenu: a plain stand-in with the members its callers use. */
package com.taobao.uikit.actionbar;

public class TBPublicMenu {
    public TBPublicMenu(android.app.Activity a0, Object a1) {
    }

    public TBPublicMenu(Object a0) {
    }

    public void addCustomMenus(java.util.ArrayList a0, Object a1) { }

    public void addLiteProgram(java.util.ArrayList a0) { }

    public com.taobao.uikit.actionbar.TBPublicMenuItem getCustomMenu(Integer a0) { return null; }

    public static com.taobao.uikit.actionbar.TBPublicMenuItem getPublicMenu(Integer a0) { return null; }

    public static com.taobao.uikit.actionbar.TBPublicMenuItem getPublicMenu(int a0) { return null; }

    public void hide() { }

    public static void init(java.util.ArrayList a0) { }

    public void needNewMenu(boolean a0) { }

    public void notifyMenuChanged() { }

    public void onPause() { }

    public android.view.Menu onPrepareOptionsMenu(android.view.Menu a0) { return a0; }

    public android.view.Menu onCreateOptionsMenu(android.view.MenuInflater a0, android.view.Menu a1) { return a1; }

    public void onResume() { }

    public void registerMenuCallBack(Object a0) { }

    public static void removePublicMenu(int a0) { }

    public void setActionViewIconColor(int a0) { }

    public void setCustomOverflow(Object a0) { }

    public void setDefaultPublicMenuClickListener(Object a0) { }

    public void show() { }

    public void togglePublicMenu(boolean a0) { }

    public static void updatePublicMenu(Object a0, boolean a1) { }

    public static class MenuCallBack {

    }

    public static class TBOnPublicMenuClickListener {
        public void onPublicMenuItemClicked(com.taobao.uikit.actionbar.TBPublicMenuItem a0) { }
    }
}
