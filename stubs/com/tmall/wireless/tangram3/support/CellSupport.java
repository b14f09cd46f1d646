/** Stand-in for the Tangram layout engine's CellSupport: hooks called around binding a cell to its view. */
package com.tmall.wireless.tangram3.support;

import android.view.View;

import com.tmall.wireless.tangram3.structure.BaseCell;

public abstract class CellSupport {
    public boolean isValid(BaseCell cell) {
        return true;
    }

    public void bindView(BaseCell cell, View view) {
    }

    public void postBindView(BaseCell cell, View view) {
    }

    public void unBindView(BaseCell cell, View view) {
    }

    public void onException(String msg, Exception cause) {
    }

    public void onBindViewException(BaseCell cell, View view, Exception cause) {
    }
}
