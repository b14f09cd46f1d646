/** Stand-in for the DinamicX container's IDXContainerRecyclerViewInterface: the factory the container makes its lists with. */
package com.taobao.android.dxcontainer;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public interface IDXContainerRecyclerViewInterface {
    RecyclerView createRecyclerView(Context context, DXContainerRecyclerViewOption option);
}
