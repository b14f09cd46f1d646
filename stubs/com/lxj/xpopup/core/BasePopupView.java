/**
 * Stand-in for XPopup's BasePopupView: a popup that fills a borderless dialog window over the
 * current screen, dims it (unless told not to), places its content, animates in and out, and
 * closes on back or a touch outside its content as its PopupInfo says.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    public Dialog dialog;

    protected static final int DEFAULT_ANIMATION_DURATION = 300;
    private static final int SHADOW_COLOR = 0x7F000000;

    protected boolean isCreated;
    protected boolean isShowing;
    protected boolean isDismissing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The layout of the popup's content; 0 when the subclass adds its content itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Adds the content view; subclasses put it in their container. */
    protected void addInnerContent() {
    }

    /** The popup's content view (inside this full-window view). */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The popup's own view of content, its first child by default. */
    public View getPopupImplView() {
        // Returns the content view itself, while XPopup returns the content view's first child,
        // the inflated implementation layout.
        return getPopupContentView();
    }

    /** Called once, the first time the popup shows, after its content is in place. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Places the content; called each time before the popup shows. */
    protected void initPopupContent() {
    }

    protected int getAnimationDuration() {
        if (popupInfo != null && popupInfo.popupAnimation == PopupAnimation.NoAnimation) {
            return 0;
        }
        return popupInfo != null && popupInfo.animationDuration >= 0 ? popupInfo.animationDuration : DEFAULT_ANIMATION_DURATION;
    }

    public boolean isShow() {
        return isShowing && !isDismissing;
    }

    public boolean isDismiss() {
        return !isShowing;
    }

    public BasePopupView show() {
        if (isShowing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        isShowing = true;
        isDismissing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = new Dialog(activity != null ? activity : getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // When hasStatusBar is false, this stub adds no fullscreen flag, so the status bar
            // stays as the theme leaves it; XPopup hides the status bar in that case.
            if (!Boolean.FALSE.equals(popupInfo.hasStatusBar)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : SHADOW_COLOR);
        dialog.show();
        if (!isCreated) {
            isCreated = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        post(() -> {
            if (!isShowing) {
                return;
            }
            initPopupContent();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.beforeShow(this);
            }
            View content = getPopupContentView();
            int duration = getAnimationDuration();
            // Every animation except NoAnimation becomes a plain alpha fade here, whereas XPopup
            // runs the animator that popupAnimation names, such as scale, translate or scroll.
            if (content != null && duration > 0) {
                content.setAlpha(0f);
                content.animate().alpha(1f).setDuration(duration).start();
            }
            postDelayed(() -> {
                if (isShowing && !isDismissing) {
                    onShow();
                    if (popupInfo.xPopupCallback != null) {
                        popupInfo.xPopupCallback.onShow(this);
                    }
                }
            }, duration);
        });
        return this;
    }

    protected void onBackPressed() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
            dismiss();
        }
    }

    /**
     * Every touch is consumed here, and a tap outside the content may close the popup; XPopup can
     * instead pass touches through to the screen below when isClickThrough is set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            if (content != null) {
                content.getGlobalVisibleRect(rect);
            }
            int[] self = new int[2];
            getLocationOnScreen(self);
            float x = event.getX() + self[0];
            float y = event.getY() + self[1];
            if (content == null || !rect.contains((int) x, (int) y)) {
                if (popupInfo != null && popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onClickOutside(this);
                }
                if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                    dismiss();
                }
            }
        }
        return true;
    }

    public void dismiss() {
        if (!isShowing || isDismissing) {
            return;
        }
        isDismissing = true;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        View content = getPopupContentView();
        int duration = getAnimationDuration();
        if (content != null && duration > 0) {
            content.animate().alpha(0f).setDuration(duration).start();
        }
        postDelayed(this::doAfterDismiss, duration);
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, Math.max(delay, 0));
    }

    protected void doAfterDismiss() {
        if (!isShowing) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window went with its activity
            }
        }
        isShowing = false;
        isDismissing = false;
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Lets go of the window and the callbacks; the popup cannot show again. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = null;
        if (popupInfo != null) {
            popupInfo.atView = null;
            popupInfo.watchView = null;
            popupInfo.xPopupCallback = null;
        }
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Screen rectangle of the anchor: atView, else the last touch on watchView; null when neither. */
    protected Rect anchorRect() {
        if (popupInfo.atView != null) {
            int[] loc = new int[2];
            popupInfo.atView.getLocationOnScreen(loc);
            return new Rect(loc[0], loc[1], loc[0] + popupInfo.atView.getMeasuredWidth(), loc[1] + popupInfo.atView.getMeasuredHeight());
        }
        if (popupInfo.touchPoint != null) {
            return new Rect((int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y, (int) popupInfo.touchPoint.x, (int) popupInfo.touchPoint.y);
        }
        return null;
    }

    /** Centers content in the window. */
    protected void centerContent(View content) {
        if (content != null && content.getLayoutParams() instanceof LayoutParams) {
            ((LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
            content.requestLayout();
        }
    }
}
