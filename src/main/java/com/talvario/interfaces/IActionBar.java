/*
 * Sets up a screen's action bar: the caller builds a Settings by chaining its setters and passes
 * it to setActionBarSettings, and back or action taps are reported through an
 * ActionBarNavListener.
 */
package com.talvario.interfaces;

import java.io.Serializable;

/**
 * ActionBar相关操作的抽象定义
 */

public interface IActionBar {

    void setActionBarSettings(Settings settings);

    interface ActionBarNavListener {
        // 导航返回
        void onNavBack();

        // 点击动作按钮
        void onActionClicked();
    }

    class Settings implements Serializable {

        /**
         * Defaults for a new Settings are an opaque bar, back navigation on, no listener, no event
         * transfer, an empty title and a visible action that supports navigation.
         */
        public boolean mIsTransparent = false;
        public boolean mSupportNavBack = true;
        public ActionBarNavListener mNavBackListener = null;
        public boolean mIsEventTransfer = false;
        public String mTitle = "";
        public boolean mShowAction = true;
        public boolean mActionSupportNav = true;

        /**
         * Each setter writes one field and returns this, so a full setup can be one chain, for
         * example new Settings().setTitle("Edit").setShowAction(false).
         */
        public Settings setIsTransparent(boolean transparent) {
            mIsTransparent = transparent;
            return this;
        }

        public Settings setSupportNavBack(boolean supportNav) {
            mSupportNavBack = supportNav;
            return this;
        }

        public Settings setNavBackListener(ActionBarNavListener navBackListener) {
            mNavBackListener = navBackListener;
            return this;
        }

        public Settings setIsEventTransfer(boolean eventTransfer) {
            mIsEventTransfer = eventTransfer;
            return this;
        }

        public Settings setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Settings setShowAction(boolean showAction) {
            mShowAction = showAction;
            return this;
        }

        public Settings setActionSupportNav(boolean actionSupportNav) {
            this.mActionSupportNav = actionSupportNav;
            return this;
        }
    }
}
