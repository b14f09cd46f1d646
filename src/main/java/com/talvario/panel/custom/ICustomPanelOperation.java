package com.talvario.panel.custom;

/**
 * 自定义面板操作
 */
public interface ICustomPanelOperation {
    /**
     * 功能icon
     */
    String getIcon();

    /**
     * 功能名称
     */
    String getName();

    /**
     * 执行点击操作
     */
    void onOperate(String token);

    /**
     * 按钮的排列优先级
     */
    int priority();
}
