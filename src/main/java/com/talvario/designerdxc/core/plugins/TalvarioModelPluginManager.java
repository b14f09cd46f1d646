/*
 * Fans out item, click, event, pager and RecyclerView callbacks to every registered plugin in
 * registration order, and hands each plugin the container through dispatchContainer. The short
 * forms dispatchBind, dispatchShow and dispatchDisplayDefault forward to their full forms with an
 * inner position of -1. Null entries in the list are skipped in each dispatch.
 */
package com.talvario.designerdxc.core.plugins;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.ArrayList;
import java.util.List;

public class TalvarioModelPluginManager {
    /**
     * Registration order is dispatch order. addPlugin accepts duplicates and nulls: a duplicate is
     * called once per entry, and a null is skipped.
     */
    private final List<ITalvarioDxcModelPlugin> plugins = new ArrayList<>();

    public void addPlugin(ITalvarioDxcModelPlugin plugin) {
        plugins.add(plugin);
    }

    public void dispatchBind(DXContainerModel model, int position, View childView) {
        dispatchBindAt(model, position, childView, -1);
    }

    public void dispatchClick(View itemView, Object[] args, TalvarioClickData clickData) {
        // The size is re-read on each pass, so a plugin added during a dispatch is also called in
        // that same pass.
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onClick(itemView, args, clickData);
            }
        }
    }

    /**
     * Reorders the arguments for onItemBind, which takes the position before the model.
     */
    public void dispatchBindAt(DXContainerModel model, int position, View childView, int innerPosition) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onItemBind(position, model, childView, innerPosition);
            }
        }
    }

    public void dispatchShow(DXContainerModel model, int position, View childView) {
        dispatchShowAt(model, position, childView, -1);
    }

    public void dispatchEvent(View itemView, Object[] args, TalvarioClickData clickData) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onEvent(itemView, args, clickData);
            }
        }
    }
    /**
     * Same argument reordering as dispatchBindAt, here for onItemShow.
     */
    public void dispatchShowAt(DXContainerModel model, int position, View childView, int innerPosition) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onItemShow(position, model, childView, innerPosition);
            }
        }
    }

    public void dispatchUpdate(View itemView, DXContainerModel model) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onItemUpdate(itemView, model);
            }
        }
    }

    public void dispatchPageScrollStateChanged(int state) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onPageScrollStateChanged(state);
            }
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    public void dispatchPageSelected(int position) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onPageSelected(position);
            }
        }
    }

    public void dispatchRecyclerScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onRecyclerScrolled(recyclerView, dx, dy);
            }
        }
    }

    public void dispatchRecyclerScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onRecyclerScrollStateChanged(recyclerView, newState);
            }
        }
    }

    public void dispatchDisplay(DXContainerModel model, View itemView, int innerPosition) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).onItemDisplay(model, itemView, innerPosition);
            }
        }
    }

    public void dispatchDisplayDefault(DXContainerModel model, View itemView) {
        dispatchDisplay(model, itemView, -1);
    }

    /**
     * Plugins ignore a null container in setContainer, so dispatching null leaves each plugin's
     * current container in place.
     */
    public void dispatchContainer(TalvarioLayoutContainer container) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i) != null) {
                plugins.get(i).setContainer(container);
            }
        }
    }
}
