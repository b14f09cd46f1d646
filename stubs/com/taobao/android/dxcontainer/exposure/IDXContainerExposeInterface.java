/** Stand-in for the DinamicX container's IDXContainerExposeInterface: told when an item is first seen (a), if it takes exposures at all (b). */
package com.taobao.android.dxcontainer.exposure;

import android.view.View;

import com.taobao.android.dxcontainer.DXContainerModel;

public interface IDXContainerExposeInterface {
    void a(View view, DXContainerModel model);

    boolean b();
}
