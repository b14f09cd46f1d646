/*
 * Runs a popup's lifecycle on top of the activity's decor view. show finds the activity, builds
 * the content once through init and adds the layer to the decor. It then posts positioning and the
 * show animation so they run after layout. dismiss removes the layer and can tear the content
 * down. The PopupInfo from XPopup.Builder drives dimming, outside-touch and back-key handling and
 * the callbacks, which fire as onCreated, beforeShow, onShow and onDismiss. Subclasses choose the
 * container's layout params, layout, animator and placement through the protected hooks.
 */
package com.talvario.commonview.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.animator.PopupAnimator;
import com.talvario.commonview.xpopup.util.KeyboardUtils;

/**
 * A popup shown over the current activity's content: a full-size layer (dimmed when it has a
 * shadow background) holding one container with the popup's own layout. Subclasses decide where
 * the container sits.
 */
public abstract class BasePopupView extends FrameLayout {

    /**
     * Half-transparent black used for the dimmed layer.
     */
    private static final int SHADOW_COLOR = 0x7F000000;

    /**
     * Public so XPopup.Builder can replace it. A popup built without a builder uses these
     * defaults.
     */
    public PopupInfo popupInfo = new PopupInfo();
    /**
     * The popup's own layout, once built.
     */
    protected View contentView;
    /**
     * Set by createContainer inside this constructor, which runs before the subclass constructor
     * body, so overrides must not rely on their own fields being set yet.
     */
    private final FrameLayout container;
    /**
     * Cleared by teardown so the next show runs init again.
     */
    private boolean created;
    /**
     * Fetched again on each show and used by the posted show step.
     */
    private PopupAnimator popupAnimator;

    public BasePopupView(@NonNull Context context) {
        super(context);
        container = createContainer(context);
        // Clickable so taps inside the content are consumed here and never reach the layer's
        // outside-touch listener.
        container.setClickable(true);
        addView(container, containerLayoutParams());
        // The listener is on the layer itself, so only taps on the area the container doesn't
        // cover count as outside touches.
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        // Focusable so the layer can take focus in show and receive key events.
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            // Back is acted on at key up. The key down is consumed by the return below, so the
            // activity never sees either event.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    /**
     * The container of the popup's layout; subclasses expose it under their own name.
     */
    protected FrameLayout createContainer(Context context) {
        return new FrameLayout(context);
    }

    /**
     * Where the container sits in the full-size layer.
     */
    protected abstract LayoutParams containerLayoutParams();

    /**
     * The popup's layout resource; 0 when addInnerContent builds the content itself.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Largest height of the content in px, 0 for no limit.
     */
    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /**
     * The root of the popup's own layout once inflated (its binding binds to it), else the
     * container that holds it.
     */
    public View getPopupImplView() {
        // Falls back to the container when no contentView has been set, so animators always get a
        // view.
        return contentView != null ? contentView : container;
    }

    public View getPopupContentView() {
        return contentView;
    }

    /**
     * Builds the content once, before the first show.
     */
    protected void init() {
        // Content is added before onCreate so subclasses can find their views there.
        initPopupContent();
        onCreate();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onCreated(this);
        }
    }

    protected void initPopupContent() {
        addInnerContent();
    }

    /**
     * Inflates the layout of getImplLayoutId into the container, once.
     */
    protected void addInnerContent() {
        // The null check makes repeated calls do nothing. With id 0, nothing is inflated and
        // contentView stays null.
        if (contentView == null && getImplLayoutId() != 0) {
            // The container is given as parent but not attached to, so the layout's own layout
            // params apply. The view is then added explicitly.
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
            container.addView(contentView);
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
    }

    protected void onDestroy() {
    }

    /**
     * @return true keeps the popup on the back key
     */
    public boolean filterBack() {
        return false;
    }

    /**
     * Three checks run in order: the subclass veto, then the callback, then the
     * dismissOnBackPressed option. The first that claims the key stops the rest.
     */
    protected void onBackPressed() {
        if (filterBack()) {
            return;
        }
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (popupInfo.dismissOnBackPressed) {
            dismiss();
        }
    }

    /**
     * Places the container once the layer has its size; attach popups use their anchor here.
     */
    protected void positionContainer(FrameLayout container) {
        // Example: max 600 and a laid-out height of 900 set the container's layout height to 600.
        // A container already within the limit keeps its params.
        int max = getMaxHeight();
        if (max > 0 && container.getHeight() > max) {
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.height = max;
            container.setLayoutParams(lp);
        }
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        // A popup is shown only in a live activity and only once at a time. A second show while
        // attached returns without doing anything.
        if (activity == null || activity.isFinishing() || getParent() != null) {
            return this;
        }
        // Content is built once. After a destroying dismiss, created is false again, so the
        // content is rebuilt.
        if (!created) {
            created = true;
            init();
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        // Set on every show, so a changed hasShadowBg takes effect on the next show.
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added at full size to the decor view, above the activity's content. The layer stays
        // there until dismiss.
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The layer needs focus for its key listener to receive the back key.
        requestFocus();
        popupAnimator = getPopupAnimator();
        // Deferred with post because the sizes read by positioning and by the animator are zero
        // before the layer is laid out.
        post(() -> {
            positionContainer(container);
            if (popupAnimator != null) {
                popupAnimator.initAnimator();
                popupAnimator.animateShow();
            }
        });
        // These run right after the layer is added, before the posted placement and animation.
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        doAfterShow();
        // The keyboard opens only when both options are true and the container holds an EditText.
        // The first one found in depth-first order gets focus.
        if (popupInfo.autoOpenSoftInput) {
            EditText input = findEditText(container);
            if (input != null && popupInfo.autoFocusEditText) {
                KeyboardUtils.showSoftInput(input);
            }
        }
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        // Hidden before removal, while the layer still has the window token it passes.
        KeyboardUtils.hideSoftInput(this);
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        doAfterDismiss();
        // Teardown clears the content, so the next show inflates it again and runs onCreate and
        // onCreated again.
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
            container.removeAllViews();
            contentView = null;
            created = false;
        }
    }

    public void destroy() {
        if (getParent() != null) {
            // An attached popup is torn down through dismiss by forcing isDestroyOnDismiss, and
            // the flag stays set in popupInfo afterwards.
            popupInfo.isDestroyOnDismiss = true;
            dismiss();
            return;
        }
        // A popup that is not attached is torn down directly, with no dismiss callbacks.
        onDestroy();
        container.removeAllViews();
        contentView = null;
        created = false;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public boolean isDismiss() {
        return getParent() == null;
    }

    /**
     * Depth-first search in child order that returns the first EditText, or null if there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. An application context ends the
        // loop with null, so show then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
