/** Stand-in for the DinamicX container's EngineLoadMoreListener: asked whether the list loads more (a) when its end shows. */
package com.taobao.android.dxcontainer.life;

public interface EngineLoadMoreListener {
    /** Load more is on at all. */
    boolean a();
}
