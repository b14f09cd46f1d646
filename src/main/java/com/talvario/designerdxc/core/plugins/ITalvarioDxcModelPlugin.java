/*
 * Base plugin whose hooks for bind, show, display, click, event, update and pager or RecyclerView
 * scrolling all do nothing, so subclasses override only what they need. It also holds the
 * container the plugin works against, which the plugin manager hands over through setContainer.
 */
package com.talvario.designerdxc.core.plugins;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.taobao.android.dxcontainer.DXContainerModel;

public class ITalvarioDxcModelPlugin {
    // Model所属容器
    private TalvarioLayoutContainer container;

    public TalvarioLayoutContainer getContainer() {
        return container;
    }

    /**
     * A null argument is ignored, so once set, the container can be replaced but never cleared.
     */
    public void setContainer(TalvarioLayoutContainer container) {
        if (container != null) {
            this.container = container;
        }
    }

    //model被绑定时
    public void onItemBind(int position, DXContainerModel model, View childView, int innerPosition) {

    }

    //Model可见时触发
    public void onItemShow(int position, DXContainerModel model, View childView, int innerPosition) {
    }

    //Model点击时触发
    public void onClick(View itemView, Object[] args, TalvarioClickData clickData) {
    }

    //Model事件触发
    public void onEvent(View itemView, Object[] args, TalvarioClickData clickData) {
    }

    //Model的UI有更新时
    public void onItemUpdate(View itemView, DXContainerModel model) {
    }


    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {

    }

    public void onRecyclerScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    public void onRecyclerScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    /**
     * Unlike the other item hooks, display carries no adapter position, only the model, view and
     * inner position.
     */
    public void onItemDisplay(DXContainerModel model, View itemView, int innerPosition) {
    }
}
