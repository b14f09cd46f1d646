package com.alibaba.triver.kit.impl;

import com.alibaba.triver.kit.widget.action.PriMenu;

/**
 * Stand-in for the mini-app container's title-bar proxy: the host gives the builder of the
 * title bar's menu.
 */
public interface ITriverTitleBarProxy {

    PriMenu.Builder getPriMenuBuilder();
}
