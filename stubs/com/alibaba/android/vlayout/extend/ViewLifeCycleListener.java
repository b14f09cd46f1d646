/** Stand-in for the vlayout library's ViewLifeCycleListener: told when an item view appears on or leaves the screen. */
package com.alibaba.android.vlayout.extend;

import android.view.View;

public interface ViewLifeCycleListener {
    void onAppearing(View view);

    void onDisappearing(View view);

    void onAppeared(View view);

    void onDisappeared(View view);
}
