/** Stand-in for the DinamicX container's AbsDXContainerLoadMoreViewBuilder: makes the load-more footer view. */
package com.taobao.android.dxcontainer.loadmore;

import android.content.Context;

public abstract class AbsDXContainerLoadMoreViewBuilder {
    public abstract IDXContainerLoadMoreView a(Context context);
}
