package com.alibaba.triver.kit.api.widget.action;

/**
 * Stand-in for the mini-app container's title-bar menu action: the kinds of menu items.
 */
public interface IMenuAction {

    enum MENU_TYPE {
        HOME, SHARE, ABOUT, COMMENT, COMPLAINTS, AUTHORIZE_SETTING, DEBUG, OPEN_PROXY, CLOSE_PROXY, CUSTOM
    }
}
