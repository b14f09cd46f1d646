package com.alibaba.triver.kit.api.widget.action;

/**
 * Stand-in for the mini-app container's title-bar menu action: the kinds of menu items, adding
 * (q leads to addMenuItem) and removing (d to removeMenuItem) them, resetting the items (p to
 * resetMenuItems), showing and hiding the menu, and the listener of a custom item.
 */
public interface IMenuAction {

    enum MENU_TYPE {
        HOME, SHARE, ABOUT, COMMENT, COMPLAINTS, AUTHORIZE_SETTING, DEBUG, OPEN_PROXY, CLOSE_PROXY, CUSTOM
    }

    /** Told the title of the custom item tapped. */
    interface OnMenuItemClickListener {
        void onItemClick(String title);
    }

    default void q(MENU_TYPE type) {
        addMenuItem(type);
    }

    default void addMenuItem(MENU_TYPE type) {
    }

    default void d(MENU_TYPE type) {
        removeMenuItem(type);
    }

    default void removeMenuItem(MENU_TYPE type) {
    }

    default void p() {
        resetMenuItems();
    }

    default void resetMenuItems() {
    }

    default void refreshMenu() {
    }

    default void showMenu() {
    }

    default void hideMenu() {
    }

    default void dismissMenu() {
        hideMenu();
    }
}
