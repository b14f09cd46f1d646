/*
 * Base activity that builds a model, UI and presenter through subclass factories and forwards each
 * lifecycle event to the UI first, then the presenter, skipping whichever is null. onCreate sets
 * the layout before the three are built. The class also holds status bar helpers: reflective calls
 * that switch dark icons on two vendor ROMs, system UI flags, a bar colour chosen by
 * isLightStatusBar, and top padding on a root view equal to the status bar height. Nothing here
 * calls applyStatusBarStyle, so a subclass or another caller has to invoke it.
 */
package com.talvario.designercontributionbase.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.talvario.designercontributionbase.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseMvpActivity<M extends BaseModel, V extends BaseUI, P extends BasePresenter>
        extends AppCompatActivity {

    /**
     * 魅族状态栏字体颜色
     * @param isLight 是否使用黑色字体
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean isLight) {
        // Returns true only when the fields were found and written; any missing field or access
        // failure is swallowed and leaves false, so on other devices the call does nothing.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so it is read with a null receiver; the bit is then
                // set or cleared while other meizuFlags bits stay as they were.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isLight) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edit was made on the params object, so it takes effect only when the params
                // are set back on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 小米状态栏字体颜色
     * @param isLight 是否使用黑色字体
     */
    public static boolean setMiuiStatusBarDarkIcon(Window window, boolean isLight) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // On a ROM without this class the lookup throws, and the catch below turns that
                // into a false result.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isLight) {
                    // setExtraFlags takes a value and a mask: passing the flag as the value sets
                    // the bit, and 0 with the same mask clears only that bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    private M model;
    private V ui;
    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initMvp, so createUi and the UI's onCreate run with the
        // layout already inflated.
        setContentView(getLayoutResId());
        initMvp();
    }

    private void initMvp() {
        model = createModel();
        ui = createUi();
        // createPresenter receives the model and UI exactly as created, including null if a
        // factory returned null.
        presenter = createPresenter(model, ui);

        // The presenter is bound before either onCreate call so the UI can reach it during its own
        // onCreate; both receive null, not savedInstanceState, so restored state is not passed on.
        if (ui != null) ui.bindPresenter(presenter);
        if (ui != null) ui.onCreate(null);
        if (presenter != null) presenter.onCreate(null);
    }

    /******************************************************* 生命周期 ********************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here, as in every forwarder below, the UI is notified before the presenter and only
        // after the superclass has run.
        if (ui != null) ui.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (ui != null) ui.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ui != null) ui.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ui != null) ui.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ui != null) ui.onStop();
        if (presenter != null) presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ui != null) ui.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }

    /*********************************************************************************************************************************/

    protected abstract int getLayoutResId();

    protected abstract M createModel();

    protected abstract V createUi();

    protected abstract P createPresenter(M model, V ui);

    protected P getPresenter() {
        return presenter;
    }

    protected V getUi() {
        return ui;
    }

    /**
     * ***********************************************************  状态栏   ***********************************************************
     */
    protected boolean isLightStatusBar() {
        // false selects light icons and the default bar colour; subclasses override it to get dark
        // icons and the custom colour.
        return false;
    }

    protected int getDefaultStatusBarColor() {
        return Color.parseColor("#1C1C1C");
    }

    protected int getCustomStatusBarColor() {
        return 0xFFFFFFFF;
    }

    public void applyStatusBarStyle() {
        //魅族,小米 状态栏字体颜色
        setMiuiStatusBarDarkIcon(getWindow(), isLightStatusBar());
        setMeizuStatusBarDarkIcon(getWindow(), isLightStatusBar());

        //Android6.0以上版本 light-true 时使用黑色状态栏字体
        int baseFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // The light status bar flag exists only from API 23, so older versions get the base flags
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    isLightStatusBar()
                            ? (baseFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                            : baseFlags);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(baseFlags);
        }

//        设置状态栏颜色
        getWindow().setStatusBarColor(isLightStatusBar() ? getCustomStatusBarColor() : getDefaultStatusBarColor());

        // 适配根布局
        View rootView = findViewById(R.id.rootview_activity);
        if (rootView != null) {
            // Top padding becomes the status bar height, while left, right and bottom padding are
            // overwritten with 0.
            rootView.setPadding(0, getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * Returns 0 when the system dimen is missing or its lookup throws.
     */
    public static final int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable e) {
        }

        return result;
    }

}
