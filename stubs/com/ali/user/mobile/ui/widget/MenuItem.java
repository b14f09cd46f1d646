package com.ali.user.mobile.ui.widget;

/** Stand-in for the sign-in SDK's bottom-menu MenuItem: a text and its click listener. */
public class MenuItem {
    private String text;
    private MenuItemOnClickListener listener;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return listener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener listener) {
        this.listener = listener;
    }
}
