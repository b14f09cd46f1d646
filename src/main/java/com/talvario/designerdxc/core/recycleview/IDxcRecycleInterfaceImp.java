/*
 * Builds the RecyclerView for a DX container through the subclass hook buildRecyclerView, turns
 * off its item animator, and registers it with the container's recycler view manager when a
 * container can still be reached. The container is held weakly, so setContainer must be called
 * before createRecyclerView for registration to happen. If the container was never set or has been
 * collected, the list is still returned but is not registered.
 */
package com.talvario.designerdxc.core.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.taobao.android.dxcontainer.DXContainerRecyclerViewOption;
import com.taobao.android.dxcontainer.IDXContainerRecyclerViewInterface;

import java.lang.ref.WeakReference;

/**
 * 这个类依赖容器RecycleView（DXContainerRecyclerViewOption）对外做封装，再以这个为父类可以添加别的实现
 */
public abstract class IDxcRecycleInterfaceImp implements IDXContainerRecyclerViewInterface {

    /**
     * Held weakly so that this factory does not keep the layout container alive.
     */
    private WeakReference<TalvarioLayoutContainer> container;

    public
    void setContainer(TalvarioLayoutContainer container) {
        this.container = new WeakReference<>(container);
    }

    @Override
    public RecyclerView createRecyclerView(Context context,
                                           DXContainerRecyclerViewOption option) {
        RecyclerView recyclerView = buildRecyclerView(context, option);
        if (recyclerView != null) {
            // Removing the item animator means adapter changes apply without change animations.
            recyclerView.setItemAnimator(null);
            // Both checks are needed: the reference may never have been set, or its referent may
            // already be collected.
            if (container != null && container.get() != null) {
                //容器中管理一组recyclerView以及对应的index
                container.get().getRecyclerViewManager().registerRecyclerView(recyclerView);
            }
        }
        return recyclerView;
    }

    /**
     * 由子类创建具体的recyclerView
     */
    public abstract RecyclerView buildRecyclerView(Context context, DXContainerRecyclerViewOption option);
}
