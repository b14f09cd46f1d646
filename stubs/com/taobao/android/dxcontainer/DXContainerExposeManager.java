/** Stand-in for the DinamicX container's DXContainerExposeManager: reports each item once, the first time it shows in a registered list. */
package com.taobao.android.dxcontainer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dxcontainer.exposure.IDXContainerExposeInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * c reports a model only when its list's adapter is a DXContainerSingleRVManager.Adapter, and only
 * to interfaces whose b() is true. The exposed set is never cleared, so each model is reported at
 * most once.
 */
public class DXContainerExposeManager {
    private final List<IDXContainerExposeInterface> exposeInterfaces = new ArrayList<>();
    private final List<RecyclerView> recyclerViews = new ArrayList<>();
    private final Set<DXContainerModel> exposed = new HashSet<>();

    public void addExposeInterface(IDXContainerExposeInterface exposeInterface) {
        if (exposeInterface != null && !exposeInterfaces.contains(exposeInterface)) {
            exposeInterfaces.add(exposeInterface);
        }
    }

    public void addRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null && !recyclerViews.contains(recyclerView)) {
            recyclerViews.add(recyclerView);
        }
    }

    /** Reports the items of the list that show now and were not reported before. */
    public void c(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof DXContainerSingleRVManager.Adapter)) {
            return;
        }
        DXContainerSingleRVManager.Adapter adapter = (DXContainerSingleRVManager.Adapter) recyclerView.getAdapter();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            DXContainerModel model = adapter.getItem(position);
            if (model == null || !exposed.add(model)) {
                continue;
            }
            for (IDXContainerExposeInterface exposeInterface : exposeInterfaces) {
                if (exposeInterface.b()) {
                    exposeInterface.a(child, model);
                }
            }
        }
    }
}
