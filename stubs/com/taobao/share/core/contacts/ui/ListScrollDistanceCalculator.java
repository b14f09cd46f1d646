/** Stand-in for the share SDK's ListScrollDistanceCalculator: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.ui;

public class ListScrollDistanceCalculator {
    public void setScrollDistanceListener(Object a0) { }

    public void setThreshold(int a0) { }

    public static class ScrollDistanceListener {

    }
}
