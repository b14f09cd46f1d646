/*
 * Builds a page from plugin containers inside one FrameLayout. The constructor creates the context
 * through the subclass, attaches it, runs onInit and then setupPlugins, where subclasses call
 * addContainer for each container and its JSON config. Later, notifyContainers calls onReady on
 * every added container in the order they were added.
 */
package com.talvario.designercontributionbase.edit.framework.container;

import android.content.Context;
import android.widget.FrameLayout;

import com.talvario.designercontributionbase.edit.framework.context.LCContextImpl;
import com.talvario.designercontributionbase.edit.framework.context.LCContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 为一个页面设置的容器
 */
public abstract class PageContainer extends LCContextWrapper {

    private final List<PluginContainer> containers = new ArrayList<>();
    private final FrameLayout containerView;

    protected LCContextImpl context;

    /**
     * The hooks run inside this constructor, before any subclass field initializers have executed,
     * so createContext, onInit and setupPlugins cannot rely on the subclass's own initialized
     * fields.
     */
    public PageContainer(Context activity, FrameLayout containerView) {
        this.containerView = containerView;
        context = createContext(activity);
        attachContext(context);
        onInit();
        setupPlugins();
    }

    protected abstract LCContextImpl createContext(Context host);

    protected abstract void setupPlugins();

    public void onInit() {
    }

    protected void addContainer(final PluginContainer container, String config) {
        // The container view is attached before plugins load because each plugin inflates into
        // that view.
        container.attachTo(containerView);
        containers.add(container);
        container.loadPlugins(config);
    }

    /**
     * 通知容器,当前界面加载完毕
     */
    public void notifyContainers() {
        // Only containers added through addContainer are notified.
        for (final PluginContainer container : containers) {
            container.onReady();
        }
    }
}
