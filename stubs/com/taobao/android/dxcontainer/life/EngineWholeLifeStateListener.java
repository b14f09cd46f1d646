/** Stand-in for the DinamicX container's EngineWholeLifeStateListener: every item and component life event of the container (appear, create, bind, disappear). */
package com.taobao.android.dxcontainer.life;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.dxcontainer.DXContainerModel;

public interface EngineWholeLifeStateListener extends EngineLifeStateListener {
    /** An item came into view. */
    void a(View view, int position, DXContainerModel model, String eventType, int depth);

    /** An item view was created. */
    void b(View view, int position, DXContainerModel model, String eventType);

    /** A component view was created. */
    void c(View view, DXContainerModel containerModel, String id1, String id2, Object data);

    /** An item view was bound to its model. */
    void d(View view, int position, DXContainerModel model, String eventType);

    void e(ViewGroup groupView, int viewType, String id1, String id2, Object data, Integer depth);

    /** An item left the view. */
    void f(View view, int position, DXContainerModel model, String eventType, int depth);

    void g(ViewGroup groupView, int viewType, String id1, String id2, Object data, Integer depth);

    void h(ViewGroup groupView, int viewType, String id1, String id2, Object data);

    void i(ViewGroup groupView, int viewType, String id1, String id2, Object data);

    /** A component view was bound. */
    void j(View view, DXContainerModel groupModel, String id1, String id2, Object data, int position);
}
