/*
 * Runs a screen as three parts built by subclass factories, and the presenter factory receives the
 * model and UI it joins. Before any lifecycle call is forwarded, the UI is handed its presenter.
 * Every forwarded call goes through callbacks(), which skips null parts, so a factory may return
 * null, and release() ends all forwarding. Static helpers set the colour of the status bar icons
 * and read the status bar height.
 */
package com.talvario.android.gallery.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Gallery screen built from a model, a UI and a presenter. onCreate sets the layout, makes the
 * three and hands each lifecycle call to the model, then the UI, then the presenter.
 */
public abstract class BaseMvpActivity<M extends BaseModel, U extends BaseUI, P extends BasePresenter>
        extends AppCompatActivity {

    private M model;

    private U ui;

    private P presenter;

    protected abstract int getLayoutId();

    protected abstract M createModel();

    protected abstract U createUI();

    protected abstract P createPresenter(M model, U ui);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view exists before any factory or part's onCreate runs, so either can look
        // up views.
        setContentView(getLayoutId());
        model = createModel();
        ui = createUI();
        // The model and UI were just built, and either may be null; the presenter is made last so
        // it can hold both.
        presenter = createPresenter(model, ui);
        // The presenter is set before the parts' onCreate, so UI code in onCreate can already use
        // it. The null check lets a screen run without a UI.
        if (ui != null) {
            ui.setPresenter(presenter);
        }
        for (ActivityLifeCycleCB cb : callbacks()) {
            cb.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityLifeCycleCB cb : callbacks()) {
            cb.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityLifeCycleCB cb : callbacks()) {
            cb.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ActivityLifeCycleCB cb : callbacks()) {
            cb.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ActivityLifeCycleCB cb : callbacks()) {
            cb.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Here the parts run before super.onDestroy, unlike the other callbacks where super runs
        // first.
        for (ActivityLifeCycleCB cb : callbacks()) {
            cb.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityLifeCycleCB cb : callbacks()) {
            cb.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a new array on each call with the non-null parts in model, UI, presenter order. With
     * a null UI it returns {model, presenter}, and after release() it is empty.
     */
    private ActivityLifeCycleCB[] callbacks() {
        int n = 0;
        ActivityLifeCycleCB[] all = new ActivityLifeCycleCB[3];
        if (model != null) {
            all[n++] = model;
        }
        if (ui != null) {
            all[n++] = ui;
        }
        if (presenter != null) {
            all[n++] = presenter;
        }
        // Trimmed copy, so the forwarding loops never meet a null slot.
        ActivityLifeCycleCB[] out = new ActivityLifeCycleCB[n];
        System.arraycopy(all, 0, out, 0, n);
        return out;
    }

    /**
     * Drops the model, UI and presenter; no lifecycle call reaches them afterwards.
     */
    public void release() {
        // The getters return null from here on.
        model = null;
        ui = null;
        presenter = null;
    }

    public M getModel() {
        return model;
    }

    public U getUI() {
        return ui;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Default white bar; it pairs with the dark icons that isDarkStatusBar asks for by default.
     */
    protected int getDefaultStatusBarColor() {
        return Color.WHITE;
    }

    protected boolean isDarkStatusBar() {
        return true;
    }

    /**
     * Colours the status bar with getDefaultStatusBarColor and, where isDarkStatusBar, draws its
     * icons dark.
     */
    protected void applyStatusBarStyle() {
        // The bar colour needs API 21 and the light-status-bar flag needs API 23; on older systems
        // each step is skipped.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getDefaultStatusBarColor());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Read, change and write back, so the other system UI flags on the decor view are
            // kept.
            int flags = decor.getSystemUiVisibility();
            if (isDarkStatusBar()) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes the system draw dark icons, which stay
                // readable on a light bar.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Dark (true) or light status bar icons; the system flag that MIUI honours as well.
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        return setDarkStatusBarIcons(window, dark);
    }

    /**
     * Dark (true) or light status bar icons; the system flag that Flyme honours as well.
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        return setDarkStatusBarIcons(window, dark);
    }

    private static boolean setDarkStatusBarIcons(Window window, boolean dark) {
        // Returns false when nothing was changed: there is no window, or the system is below API
        // 23, where the flag does not exist.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, and then the height is
        // 0 rather than an exception.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
