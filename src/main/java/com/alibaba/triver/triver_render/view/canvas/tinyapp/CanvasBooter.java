/*
 * Loads the GCanvas native library and arranges for the image plugin and trace plugin to be
 * registered once GCanvas reports its initialization through the callback.
 */
package com.alibaba.triver.triver_render.view.canvas.tinyapp;

import com.alibaba.mobile.canvas.plugin.CanvasPluginManager;
import com.alibaba.mobile.tinycanvas.plugin.TinyPluginManager;
import com.taobao.gcanvas.GCanvasJNI;

public class CanvasBooter {

    public synchronized static void init() {
        // Synchronized so concurrent callers load the library one at a time; every init call,
        // including the one in each canvas onCreate, passes a new registration callback.
        GCanvasJNI.load();
        // 注册 原生 Canvas Plugin
        registerPlugins();
    }

    /**
     * 注册 插件，例如图片插件
     */
    public static void registerPlugins() {
        // GCanvas 初始化成功后会回调，可以在这里注册自己的插件
        GCanvasJNI.addGCanvasInitCallback(new Runnable() {
            @Override
            public void run() {
                //注册图片插件
                TinyPluginManager.getInstance().registerImagePlugin(new ImagePluginImpl());
                //注册canvas trace监控插件
                CanvasPluginManager.getInstance().registerTracePlugin(new ExceptionTraceImpl());
            }
        });
    }

}
