/** Stand-in for the DinamicX container's IDXContainerWrapper: the view that wraps the container's root list and its tab lists. */
package com.taobao.android.dxcontainer;

import android.view.ViewGroup;

public interface IDXContainerWrapper {
    void setRoot(ViewGroup root);

    void setCurrentChild(ViewGroup child);

    void setTopHeight(int height);

    void setDXContainerExposeManager(DXContainerExposeManager manager);
}
