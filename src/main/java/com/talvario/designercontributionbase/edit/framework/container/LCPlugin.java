/*
 * Base for a plugin with its own view. PluginInstrumentation calls initPlugin to bind the context
 * and the parsed PluginInfo. PluginContainer then calls attachView to inflate getLayoutId into the
 * container, and bindClick to route debounced clicks to onPluginClick. getView returns null until
 * attachView has run, so bindClick must come after it. Subclasses supply initParams and the layout
 * and may override getLayoutParams, onRemove and onPluginClick.
 */
package com.talvario.designercontributionbase.edit.framework.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designercontributionbase.edit.framework.context.LCContext;
import com.talvario.designercontributionbase.edit.framework.context.LCContextWrapper;

/**
 * 插件基类
 * 业务层自行继承此类,通过 {@link PluginInstrumentation} 创建
 */
public abstract class LCPlugin extends LCContextWrapper implements IViewFromRes {

    private PluginInfo pluginInfo;

    /**
     * 创建的View
     */
    private View view;

    /**
     * pluginInfo must be non-null because its params are read here. params is whatever JSON object
     * the config held for this entry.
     */
    public void initPlugin(LCContext context, PluginInfo pluginInfo) {
        attachContext(context);
        this.pluginInfo = pluginInfo;
        initParams(pluginInfo.params);
    }

    void attachView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(baseContext);
        // Inflated without attaching to the root, then added explicitly so that subclass layout
        // params can replace the defaults.
        View view = inflater.inflate(getLayoutId(), parent, false);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            parent.addView(view);
        } else {
            parent.addView(view, getLayoutParams());
        }
        this.view = view;
    }


    @NonNull
    public View getView() {
        return view;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    /**
     * 初始化参数
     *
     * @param params 参数
     */
    protected abstract void initParams(final JSONObject params);

    /**
     * 对布局参数处理,子类可覆盖,也可不覆盖
     *
     * @return 布局参数,为null时使用默认布局参数
     */
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Null keeps the params produced by inflating against the parent.
        return null;
    }

    /**
     * 当插件被移除
     */
    public void onRemove() {
    }

    /**
     * 绑定点击行为（覆盖此方法可实现子类自定义）
     */
    public void bindClick() {
        // Clicks within 600 ms of the previous accepted one are dropped by FastClickFilter before
        // reaching onPluginClick.
        getView().setOnClickListener(new FastClickFilter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPluginClick();
            }
        }));
    }

    /**
     * 点击事件
     */
    protected void onPluginClick() {
    }
}
