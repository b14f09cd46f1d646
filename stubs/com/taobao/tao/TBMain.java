/**
 * Stand-in for the host app framework's TBMain: the app's main screen as its tabs and pages see
 * it (its context and tab host, its name, memory state, and sign-in).
 */
package com.taobao.tao;

import android.content.Context;

import com.taobao.tao.navigation.TBFragmentTabHost;

public interface TBMain {
    Context getContext();

    TBFragmentTabHost getFragmentTabHost();

    String getName();

    boolean isLowMemory();

    void doLogin();

    boolean checkLogin();
}
