/*
 * Tab-change listener whose callback ignores every index it receives.
 */
package com.taobao.android.hresource;

import com.taobao.tao.navigation.ITBOnTabChangeListener;

class EmptyTabChangeListener implements ITBOnTabChangeListener {

    @Override
    public void onTabChange(int index) {
        // do nothing
    }

}
