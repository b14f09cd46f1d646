/*
 * Keeps the RecyclerViews of one layout in a map keyed by the Integer tag stored under
 * R.id.dxc_viewpager_index, and forwards every registered list's scroll events to a plugin
 * manager. registerRecyclerView attaches the scroll listener at once but fills the map only in a
 * task posted to the view, so lookups by index find nothing until that task has run. The position
 * getters read the stored list's DXContainerBaseLayoutManager and fall back to -1 when no list is
 * stored under the index.
 */
package com.talvario.designerdxc.core.recycleview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerdxc.R;
import com.talvario.designerdxc.core.plugins.TalvarioModelPluginManager;
import com.taobao.android.dxcontainer.adapter.DXContainerBaseLayoutManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理layout下所有相关联的recyclerView
 * 未设置index tag的recyclerView以Index=-1 存入
 */
public class RecyclerViewManager {

    //存储index 和 recyclerView的关系
    public Map<Integer, RecyclerView> recyclerViews = new HashMap<>();

    /**
     * Read each time a scroll event fires rather than when the listener is attached, so it must be
     * set before the first scroll but may be set after registration.
     */
    private TalvarioModelPluginManager pluginManager;

    //注册滚动监听，并按index存储recyclerView
    public void registerRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Each call adds a new listener, so registering the same view twice dispatches each of
            // its scroll events twice.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    pluginManager.dispatchRecyclerScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    pluginManager.dispatchRecyclerScrolled(recyclerView, dx, dy);
                }
            });
            // Deferred with post, so the tag is read when the queued task runs rather than at
            // registration time.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    //通过tag上的index标记recyclerView，没有tag的固定为index=-1
                    Object obj = recyclerView.getTag(R.id.dxc_viewpager_index);
                    if (obj == null) {
                        // Untagged lists share key -1 and overwrite each other: the one whose task
                        // runs last wins.
                        recyclerViews.put(-1, recyclerView);
                    } else if (obj instanceof Integer) {
                        int key = (int) obj;
                        // For tagged lists the first view stored under a key keeps it and later
                        // views with the same index are ignored; a tag of any non-Integer type
                        // means the view is never stored.
                        if (!recyclerViews.containsKey(key)) {
                            recyclerViews.put(key, recyclerView);
                        }
                    }
                }
            });

        }
    }

    /**
     * 获取某个recyclerView第一项可见的index
     */
    public int getFirstVisibleItemPosition(int index) {
        if (recyclerViews.containsKey(index)) {
            // The cast requires the stored list to use a DXContainerBaseLayoutManager.
            DXContainerBaseLayoutManager layoutManager = (DXContainerBaseLayoutManager) recyclerViews.get(index).getLayoutManager();

            return layoutManager.findFirstVisibleItemPosition();
        }
        return -1;
    }

    /**
     * The index of the last item visible in one list, or -1 when no list is stored under index.
     */
    public int getLastVisiblePosition(int index) {
        if (recyclerViews.containsKey(index)) {
            DXContainerBaseLayoutManager layoutManager = (DXContainerBaseLayoutManager) recyclerViews.get(index).getLayoutManager();
            return layoutManager.findLastVisibleItemPosition();
        }
        return -1;
    }

    /**
     * Null when nothing is stored under index, including before the posted registration task has
     * run.
     */
    public RecyclerView getRecyclerView(int index) {
        return recyclerViews.get(index);
    }

    public void setPluginManager(TalvarioModelPluginManager manager) {
        this.pluginManager = manager;
    }
}
