/*
 * Bridges DinamicX template events to the container's click handling. Each event is packed into a
 * TalvarioClickData, and an optional custom handler keyed by the first argument may consume and
 * strip that key. The remaining arguments then go to plugins, and then either to navigation and
 * tracking for openUrl or to the click listener. lastClickTime is shared by every openUrl click on
 * this handler instance and throttles them.
 */
package com.talvario.designerdxc.core.click.dinamic;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.core.plugins.TalvarioModelPluginManager;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.android.dxcontainer.DXContainerUserContext;

/**
 * Turns template click events into TalvarioClickData and routes them in order: custom handler,
 * plugin event, then either the built-in openUrl action or the external click listener.
 */
public class TalvarioDinamicClickEvent extends DXAbsEventHandler {

    private final ClickListener clickListener;
    private final TalvarioModelPluginManager pluginManager;
    private final String eventName;
    /**
     * Milliseconds of the last accepted openUrl click, starting at 0 so the first click always
     * passes. Clicks at 1000, 1300 and 1600 ms: 1300 is dropped (300 < 500), and 1600 passes (600
     * ≥ 500).
     */
    private long lastClickTime;
    public static final long DX_EVENT_FTAP = DXHashUtil.a("dTap");


    public TalvarioDinamicClickEvent(String eventName, TalvarioModelPluginManager pluginManager,
                                     ClickListener clickListener) {
        this.clickListener = clickListener;
        this.pluginManager = pluginManager;
        this.eventName = eventName;
    }

    @Override
    public void a(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        try {
            // With no arguments there is no event key, so nothing is dispatched. This also keeps
            // the args[0] read in applyCustomEvent in bounds.
            if (objects == null || objects.length == 0) {
                return;
            }
            //组装当前点击数据
            TalvarioClickData data = new TalvarioClickData();
            // Each data field is set only when the context supplies it; otherwise it is left
            // unset.
            if (dxRuntimeContext != null) {
                if (dxRuntimeContext.E() != null &&
                        dxRuntimeContext.E() instanceof DXContainerUserContext) {
                    DXContainerUserContext userContext = (DXContainerUserContext) dxRuntimeContext.E();
                    data.setModel(userContext.a.get());
                }
                if (dxRuntimeContext.f() != null) {
                    data.setParams(dxRuntimeContext.f());
                }
                if (dxRuntimeContext.C() != null) {
                    data.setData(dxRuntimeContext.C());
                }
                data.setPosition(dxRuntimeContext.D());
                data.setContext(dxRuntimeContext.e());
            }
            //应用组件自定义事件的点击回调
            Object[] customObjects = applyCustomEvent(dxRuntimeContext.A(), objects, data);
            //调用外部插件处理模版数据
            if (pluginManager != null) {
                pluginManager.dispatchEvent(dxRuntimeContext.A(), customObjects, data);
            }
            //处理内部自带的默认点击行为
            //内置一些默认的打开协议跳转的事件
            if (customObjects != null && customObjects.length > 1 && "openUrl".equals(customObjects[0])) {
                //做一个防抖控制
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                lastClickTime = now;
                TalvarioDxc.getInstance().getNavAdapter().navigate(dxRuntimeContext.e(), (String) customObjects[1]);
                if (customObjects.length > 2) {
                    TalvarioDxc.getInstance().getUserTrackAdapter().trackPage(eventName, JSON.parseObject(customObjects[2].toString()));
                }
                //调用数据更新的回调
                if (pluginManager != null) {
                    pluginManager.dispatchUpdate(dxRuntimeContext.A(), data.getModel());
                    pluginManager.dispatchClick(dxRuntimeContext.A(), customObjects, data);
                }

            } else {
                //调用外部配置点击回调
                if (clickListener == null) {
                    // Returning here also skips the plugin update and click callbacks below.
                    return;
                }
                clickListener.onClick(dxRuntimeContext.t(), customObjects, data);
                //调用数据更新的回调
                if (pluginManager != null) {
                    pluginManager.dispatchUpdate(dxRuntimeContext.A(), data.getModel());
                    pluginManager.dispatchClick(dxRuntimeContext.A(), customObjects, data);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast or JSON parse, is printed, and the click stops
            // at whatever step it reached.
            e.printStackTrace();
        }
    }


    /**
     * 拦截点击事件
     *
     * @return 自定义事件去掉第一个参数后的参数，普通事件返回原参数
     */
    public Object[] applyCustomEvent(View target, Object[] args, TalvarioClickData data) {
        // The first argument must be a String or the cast throws.
        String eventKey = (String) args[0];
        if (TalvarioDxc.getInstance().getCustomClickEvents() != null &&
                TalvarioDxc.getInstance().getCustomClickEvents().containsKey(eventKey)) {
            ICustomClickEvent clickEvent = TalvarioDxc.getInstance().getCustomClickEvents().get(eventKey);
            if (clickEvent != null) {
                // The custom handler receives the full arguments, including the key.
                clickEvent.onCustomClick(target, args, data);
            }
            //本次事件点击是自定义事件，容器将吃掉此次点击
            //1、此事件为自定义事件，不应该触发标准事件回调
            Object[] ags = new Object[args.length - 1];
            // Shifts every argument left by one; for example, [key, a, b] becomes [a, b].
            for (int i = 0; i < ags.length; i++) {
                if ((i + 1) < args.length) {
                    ags[i] = args[i + 1];
                }
            }
            return ags;
        } else {
            //普通事件正常回调
            return args;
        }

    }
}
