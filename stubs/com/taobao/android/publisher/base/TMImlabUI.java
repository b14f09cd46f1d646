/**
 * Stand-in for the publisher SDK's TMImlabUI: what every publisher screen shows for its presenter,
 * a toast and the title of its action bar.
 */
package com.taobao.android.publisher.base;

public interface TMImlabUI {
    void showToast(String toast);

    void setActionTitle(String text);
}
