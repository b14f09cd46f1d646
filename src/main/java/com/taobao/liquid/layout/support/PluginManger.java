/*
 * Runs a list of ICellPlugin hooks at each step of a cell view's lifecycle and on clicks. Plugins
 * are registered with addCellPlugin and called in the order they were added. Bind, post-bind and
 * unbind first run the CellSupport behaviour and then every plugin, and the time each plugin call
 * takes is logged in milliseconds. onCellClick is driven from DinamicClickEventHandler.
 */
package com.taobao.liquid.layout.support;

import android.util.Log;
import android.view.View;

import com.taobao.liquid.layout.plugin.ICellPlugin;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.support.CellSupport;

import java.util.ArrayList;
import java.util.List;

public class PluginManger extends CellSupport {

    private List<ICellPlugin> mCellPlugins = new ArrayList<>();

    private List<Object> mLayoutStateCallbackList = new ArrayList<>();

    public void addCellPlugin(ICellPlugin plugin) {
        mCellPlugins.add(plugin);
    }

    @Override
    public boolean isValid(BaseCell cell) {
        // Accepts every cell, so the plugin hooks apply whatever the cell type.
        return true;
    }

    @Override
    public void bindView(BaseCell cell, View view) {
        // beforeMountView still runs after super.bindView; postBindView later calls
        // afterMountView.
        super.bindView(cell, view);

        for (int i = 0; i < mCellPlugins.size(); i++) {
            // This is wall-clock timing: s is taken just before the plugin call and subtracted
            // after it, so a plugin that takes 3 ms logs its simple class name followed by "before
            // bindView cost ===> 3".
            long s = System.currentTimeMillis();
            mCellPlugins.get(i).beforeMountView(cell, view);
            Log.e("PluginManger", mCellPlugins.get(i).getClass().getSimpleName() + " before bindView cost ===> " + (System.currentTimeMillis() - s));
        }

    }

    @Override
    public void postBindView(BaseCell cell, View view) {
        super.postBindView(cell, view);

        for (int i = 0; i < mCellPlugins.size(); i++) {
            long s = System.currentTimeMillis();
            mCellPlugins.get(i).afterMountView(cell, view);
            Log.e("PluginManger", mCellPlugins.get(i).getClass().getSimpleName() + " after bindView cost ===> " + (System.currentTimeMillis() - s));
        }

    }

    @Override
    public void unBindView(BaseCell cell, View view) {
        super.unBindView(cell, view);

        for (int i = 0; i < mCellPlugins.size(); i++) {
            long s = System.currentTimeMillis();
            mCellPlugins.get(i).unMountView(cell, view);
            Log.e("PluginManger", mCellPlugins.get(i).getClass().getSimpleName() + " unbindView cost ===> " + (System.currentTimeMillis() - s));
        }

    }

    @Override
    public void onException(String msg, Exception cause) {
        super.onException(msg, cause);
    }

    @Override
    public void onBindViewException(BaseCell cell, View view, Exception cause) {
        super.onBindViewException(cell, view, cause);
    }

    /**
     * This is not an override: it runs only when a caller such as DinamicClickEventHandler invokes
     * it, and it does not call super.
     */
    public void onCellClick(BaseCell cell, View view) {
        for (int i = 0; i < mCellPlugins.size(); i++) {
            long s = System.currentTimeMillis();
            mCellPlugins.get(i).onClick(cell, view);
            Log.e("PluginManger", mCellPlugins.get(i).getClass().getSimpleName() + " onCellClick cost ===> " + (System.currentTimeMillis() - s));
        }
    }

}
