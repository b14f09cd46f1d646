/** Stand-in for the host app framework's TBFragmentTabHost: a plain stand-in with the members its callers use. */
package com.taobao.tao.navigation;

/**
 * Methods here do nothing or return null or 0, so tabs are never added or switched, unlike the
 * real host.
 */
public class TBFragmentTabHost extends android.widget.FrameLayout {
    public TBFragmentTabHost(android.content.Context context) {
        super(context);
    }

    public TBFragmentTabHost(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public TBFragmentTabHost(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addTab(Object a0, Object a1, android.os.Bundle a2) { }

    public void clearAllTabs() { }

    public Object createIndicatorView(int a0) { return null; }

    public void fromLogin(boolean a0) { }

    public androidx.fragment.app.Fragment getCurrentFragment() { return null; }

    public int getCurrentTab() { return 0; }

    public java.util.ArrayList getFragments() { return null; }

    public int getLastTab() { return 0; }

    public Object getTabWidget() { return null; }

    public Object newTabSpec(Object a0) { return null; }

    public void setCurrentTab(int a0) { }

    public void setOnTabChangedListener(Object a0) { }
}
