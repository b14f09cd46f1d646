/** Stand-in for the uikit widget library's TBPublicMenuItem: an item of the public menu (id, title, icon, link), made by its builder. */
package com.taobao.uikit.actionbar;

import android.graphics.drawable.Drawable;

public class TBPublicMenuItem {
    private int mId;
    private String mTitle;
    private String mIconUrl;
    private Drawable mIconDrawable;
    private String mNavUrl;
    private MessageMode mMessageMode = MessageMode.NONE;
    private String mUTControlName;

    public int getId() { return mId; }

    public Object getTitle() { return mTitle; }

    public void setIconDrawable(Drawable drawable) { mIconDrawable = drawable; }

    public void setIconUrl(String url) { mIconUrl = url; }

    public void setNavUrl(String url) { mNavUrl = url; }

    public void setTitle(String title) { mTitle = title; }

    public static class Builder {
        private final TBPublicMenuItem mItem = new TBPublicMenuItem();

        public Builder setId(int id) {
            mItem.mId = id;
            return this;
        }

        public Builder setTitle(String title) {
            mItem.mTitle = title;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            mItem.mIconDrawable = icon;
            return this;
        }

        public Builder setMessageMode(MessageMode mode) {
            mItem.mMessageMode = mode;
            return this;
        }

        public Builder setUTControlName(String name) {
            mItem.mUTControlName = name;
            return this;
        }

        public Builder setNavUrl(String url) {
            mItem.mNavUrl = url;
            return this;
        }

        public TBPublicMenuItem build() {
            return mItem;
        }
    }

    /** How the item shows unread messages (NONE: not at all). */
    public enum MessageMode {
        NONE
    }
}
