/*
 * Keeps one animation duration for every popup in a static field, and offers a Builder that
 * records popup options into a single PopupInfo. asCustom or asLoading then hands that PopupInfo
 * to the popup, which the caller shows. The popup holds the Builder's own PopupInfo object rather
 * than a copy, so setter calls made afterwards change what that popup holds, and two popups built
 * from one Builder share the same options.
 */
package com.talvario.commonview.xpopup;

import android.content.Context;
import android.view.View;

import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.commonview.xpopup.core.PopupInfo;
import com.talvario.commonview.xpopup.enums.PopupPosition;
import com.talvario.commonview.xpopup.impl.LoadingPopupView;
import com.talvario.commonview.xpopup.interfaces.XPopupCallback;

/**
 * Entry to the popups: options on a Builder, then asCustom(popup).show().
 */
public class XPopup {

    /**
     * Shared by all popups, it stays at 300 ms until setAnimationDuration changes it.
     */
    private static int animationDuration = 300;

    public static int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Duration of the show and dismiss animations in ms, for every popup.
     */
    public static void setAnimationDuration(int duration) {
        // A negative duration is ignored and the old value is kept, so passing -1 leaves 300 in
        // place. Zero is accepted.
        if (duration >= 0) {
            animationDuration = duration;
        }
    }

    public static class Builder {
        /**
         * Created once per Builder and filled in place by each setter. Every setter returns this,
         * so the calls can be chained.
         */
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder hasStatusBar(boolean hasStatusBar) {
            popupInfo.hasStatusBar = hasStatusBar;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean open) {
            popupInfo.autoOpenSoftInput = open;
            return this;
        }

        public Builder autoFocusEditText(boolean focus) {
            popupInfo.autoFocusEditText = focus;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            popupInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder offsetX(int offsetX) {
            popupInfo.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /**
         * Gives the popup this builder's options.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            // Any PopupInfo the popup held before is replaced by this Builder's instance.
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading() {
            // This works like asLoading(CharSequence) called with a null title.
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            // The popup is built with the Context given to the Builder. Its title is set before
            // the options are attached.
            LoadingPopupView popupView = new LoadingPopupView(context);
            popupView.setTitle(title);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
