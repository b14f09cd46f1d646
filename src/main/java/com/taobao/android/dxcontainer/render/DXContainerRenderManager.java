/*
 * Keeps a registry of container renders keyed by render type string, plus one native-component
 * render manager created with each instance. Callers add renders with registerRender and later
 * fetch them by the same type string with getRender.
 */
package com.taobao.android.dxcontainer.render;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * EngineRender管理者，用于添加EngineRender；并根据类型返回EngineRender实例
 */
public class DXContainerRenderManager {
    //Render列表
    private Map<String, IDXContainerRender> renderMap = new HashMap<>();
    private DXContainerNativeComponentRenderManager nativeComponentRenderManager;

    public DXContainerRenderManager() {
        nativeComponentRenderManager = new DXContainerNativeComponentRenderManager();
    }

    public DXContainerNativeComponentRenderManager getNativeComponentRenderManager(){
        return this.nativeComponentRenderManager;
    }

    /**
     * 根据类型，获取EngineRender实例
     *
     * @param renderType 渲染类型
     * @return 对应的EngineRender，类型为空或未注册时返回null
     */
    public IDXContainerRender getRender(String renderType) {

        // A null or empty type returns null without consulting the map, the same result an
        // unregistered type gives.
        if (TextUtils.isEmpty(renderType)) {
            return null;
        }
        return renderMap.get(renderType);
    }

    /**
     * registerRender
     *
     * @param renderType renderKey
     * @param render     containerEngineRender
     */
    public void registerRender(String renderType, IDXContainerRender render) {

        // Null renders and empty types are dropped silently; registering a type that already
        // exists replaces the earlier render.
        if (render == null || TextUtils.isEmpty(renderType)) {
            return;
        }
        renderMap.put(renderType, render);
    }
}
