/** Stand-in for the DinamicX container's DXContainerUserContext: the model (a) and engine (b) a rendered template belongs to. */
package com.taobao.android.dxcontainer;

import java.lang.ref.WeakReference;

public class DXContainerUserContext {
    public WeakReference<DXContainerModel> a;
    public WeakReference<DXContainerEngine> b;

    public DXContainerUserContext(DXContainerModel model, DXContainerEngine engine) {
        this.a = new WeakReference<>(model);
        this.b = new WeakReference<>(engine);
    }
}
