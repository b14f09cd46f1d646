package com.taobao.liquid.layout.renderservice;

import com.taobao.android.dinamicx.DinamicXEngine;

/**
 * Hooks for adding custom parsers, handlers, listeners and widgets to a DinamicXEngine instance.
 */
public interface IDinamicXRegister {
    /**
     * register dinamicx data parser
     */
    void registerDataParser(DinamicXEngine engine);

    /**
     * register event handler
     */
    void registerEventHandler(DinamicXEngine engine);

    /**
     * register notification listener
     */
    void registerNotificationListener(DinamicXEngine engine);

    /**
     * 注册自定义widget
     */
    void registerWidget(DinamicXEngine engine);
}
