/*
 * Holds a group of plugins inside one inflated layout. attachTo inflates the container and adds it
 * to the page, and it must run before loadPlugins because plugins inflate into that view.
 * loadPlugins parses the JSON config, asks PluginInstrumentation for each plugin, attaches it,
 * binds its click and records it by configured name. unloadPlugins drops the recorded plugins and
 * calls onRemove on each.
 */
package com.talvario.designercontributionbase.edit.framework.container;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.designercontributionbase.edit.framework.context.LCContext;
import com.talvario.designercontributionbase.edit.framework.context.LCContextWrapper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 插件容器,由外部指定容器的View、容器所处父容器、上下文，
 * 外部需要加载容器到对应PageContainer,并设置相关配置
 */
public abstract class PluginContainer extends LCContextWrapper implements IViewFromRes {

    /**
     * Every PluginInfo parsed by loadPlugins is appended here.
     */
    private final CopyOnWriteArrayList<PluginInfo> pluginInfos = new CopyOnWriteArrayList<>();
    /**
     * Keyed by PluginInfo.name. The concurrent map lets unloadPlugins remove entries while it
     * iterates over them.
     */
    private final ConcurrentHashMap<String, LCPlugin> plugins = new ConcurrentHashMap<>();
    /**
     * 当前容器
     */
    private ViewGroup pluginView;

    /**
     * 当前容器的父容器,在此父容器中填充当前容器
     */
    private ViewGroup pluginParentView;

    public PluginContainer(LCContext context) {
        // The context must be attached before attachTo, since baseContext is used for inflation.
        attachContext(context);
    }

    private void attachPlugin(LCPlugin plugin) {
        plugin.attachView(pluginView);
        // A plugin whose name repeats an earlier one replaces it in the map, but both views stay
        // added to the container.
        plugins.put(plugin.getPluginInfo().name, plugin);
        plugin.bindClick();
    }

    private void detachPlugin(LCPlugin plugin) {
        plugins.remove(plugin.getPluginInfo().name);
        plugin.onRemove();
    }

    /**
     * 加载容器布局
     */
    public void attachTo(ViewGroup parentView) {
        LayoutInflater inflater = LayoutInflater.from(baseContext);
        View pluginView = inflater.inflate(getLayoutId(), parentView, false);
        // If the layout root is not a ViewGroup, nothing is added and pluginView stays unset.
        if (!(pluginView instanceof ViewGroup)) {
            return;
        }
        if (pluginParentView == null) {
            parentView.addView(pluginView);
        } else {
            parentView.addView(pluginParentView);
            // 如果指定了容器的父容器,则当前容器填充其父容器
            pluginParentView.addView(pluginView);
        }
        this.pluginView = (ViewGroup) pluginView;
    }

    /**
     * 加载插件
     */
    public void loadPlugins(String config) {
        // A null or empty config loads nothing.
        if (TextUtils.isEmpty(config)) return;
        pluginInfos.addAll(ConfigReader.parsePlugins(config));
        for (final PluginInfo pluginInfo : pluginInfos) {
            // A null result means no registered factory produced pluginClass, and the entry is
            // skipped.
            LCPlugin plugin = PluginInstrumentation.createPlugin(this, pluginInfo);
            if (plugin != null) {
                attachPlugin(plugin);
            }
        }
    }

    /**
     * 卸载插件
     */
    public void unloadPlugins() {
        // Removing during iteration is allowed because ConcurrentHashMap iterators are weakly
        // consistent and do not throw ConcurrentModificationException.
        for (final LCPlugin plugin : plugins.values()) {
            if (plugin != null) {
                detachPlugin(plugin);
            }
        }
    }


    /**
     * 当界面准备好时回调
     */
    public void onReady() {
    }
}
