/*
 * Lets content draw under the status bar and adjusts how the bar looks: transparent or coloured,
 * light or dark icons, a sticky full-screen mode, and a one-time top margin equal to the bar
 * height for views that would otherwise sit under it. The bar height is read once from the
 * framework dimension and cached in a static field for the process. setTransparentStatusBar and
 * stickyStatusBar both replace all system UI visibility flags, so setLightStatusBar must run after
 * them to keep its light-icon flag. Vendor-specific dark-icon flags are set by reflection, and any
 * failure there is ignored.
 */
package com.talvario.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.taobao.ihomed.ihomed_framework.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏工具类
 * 提供状态栏透明化、高度获取、内容区域适配等功能
 */
public class ImmersiveStatusBarUtils {

    
    /**
     * View tag key marking that the margin has already been added.
     */
    private static final int immersive_tag_key = R.id.immersive_has_set;
    
    /**
     * Cached height in px; -1 means it has not been read yet.
     */
    private static int statusBarHeight = -1;
    
    /**
     * 自动设置沉浸式下的 topMargin（通过 setTag/getTag 控制唯一性）
     * 
     * @param view 需要设置 topMargin 的 View
     */
    public static void applyImmersiveMargin(View view) {
        Object tag = view.getTag(immersive_tag_key);
        // Without this guard each call would add the bar height again, so a margin of 0 would
        // become twice the bar height after two calls.
        if (tag instanceof Boolean && tag.equals(true)) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose layout params carry no margins are left untouched and untagged, so a later
        // call tries again.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                int statusBarHeight = getStatusBarHeight(view.getContext());
            marginParams.topMargin += statusBarHeight;
            view.setLayoutParams(marginParams);
            view.setTag(immersive_tag_key, true);
        }
    }
    
    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        // Only positive values count as cached, so a result of zero is looked up again on the next
        // call.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // The value from the first context that calls this is reused for every later context.
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            // 默认24dp
            statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, 
                    Resources.getSystem().getDisplayMetrics());
        }
        return statusBarHeight;
    }
    
    /**
     * 设置状态栏模式
     * @param window 窗口
     * @param isLight true表示设置浅色模式（深色状态栏文字）
     */
    public static void setLightStatusBar(Window window, boolean isLight) {
        // Both vendor calls run on every device; where the reflected class or field is absent they
        // throw, and the exception is swallowed.
        setMiuiDarkMode(window, !isLight);
        setMeizuDarkMode(window, !isLight);
         // The light-icon flag exists from API 23 (M); below that, only the vendor calls can
         // change icon colour.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag only takes effect when the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             View decorView = window.getDecorView();
             // Reads the current flags and flips only the light-status-bar bit, keeping layout
             // flags set earlier.
             int uiVisibility = decorView.getSystemUiVisibility();
             if (isLight) {
                 uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
             } else {
                 uiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
             }
             decorView.setSystemUiVisibility(uiVisibility);
        }
    }

    /**
     * 小米深色状态栏支持
     * @param window 窗口
     * @param darkmode 是否深色模式
     */
    private static void setMiuiDarkMode(@NonNull Window window, boolean darkmode) {
        Class<? extends Window> clazz = window.getClass();
        try {
            @SuppressLint("PrivateApi")
            Class<?> layoutParams = Class.forName(
                    "android.view.MiuiWindowManager$LayoutParams"
            );
            Field field = layoutParams.getField(
                    "EXTRA_FLAG_STATUS_BAR_DARK_MODE"
            );
            // The flag is a static field, so getInt ignores its object argument.
            int dark_mode_flag = field.getInt(layoutParams);
            Method extra_flag = clazz.getMethod(
                    "setExtraFlags", int.class, int.class
            );
            // setExtraFlags takes a value and a mask: the mask limits the change to the dark-mode
            // bit, and a value of 0 clears it.
            extra_flag.invoke(window, darkmode ? dark_mode_flag : 0, dark_mode_flag);
        } catch (Exception ignore) {
           // ignore
        }
     }

    private static void setMeizuDarkMode(@NonNull Window window, boolean darkmode) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields are looked up on the platform LayoutParams class; where they don't exist
            // getDeclaredField throws and nothing changes.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // getInt(null) reads the static bit constant, while the flags value is read from this
            // window's own attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkmode) {
                value |= bit;
             } else {
                value &= ~bit;
             }
            meizuFlags.setInt(lp, value);
            // The edited attributes take effect only once they are set back on the window.
            window.setAttributes(lp);
         } catch (Exception ignore) {
         }
     }
    
    /**
     * 设置状态栏颜色
     * @param window 窗口
     * @param color 颜色值
     */
    public static void setStatusBarColor(Window window, int color) {
        // Status bar colour is available from API 21, and older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }
     
    
    /**
     * 启用沉浸式状态栏
     * @param activity
     */
    public static void setTransparentStatusBar(@NonNull Activity activity) {
        setTransparentStatusBar(activity.getWindow());
    }

    /**
     * 启用沉浸式状态栏（对话框等非Activity窗口）
     * @param window 窗口
     */
    public static void setTransparentStatusBar(@NonNull Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             // The translucent flag is cleared because it conflicts with setting a status bar
             // colour, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to
             // take effect.
             window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content extend under the status
             // bar; this assignment replaces any existing flags, including a light-status-bar
             // flag.
             window.getDecorView().setSystemUiVisibility(
                     View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
             window.setStatusBarColor(Color.TRANSPARENT);
         } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
             // On API 19 and 20 only a translucent bar is possible, not a fully transparent one.
             window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         }
     }

    /**
     * Full-screen page: the status and navigation bars stay hidden and come back only for a
     * moment on a swipe (sticky immersive). Call again when the window regains focus.
     */
    public static void stickyStatusBar(@NonNull Window window) {
        // Unlike setTransparentStatusBar, this hides both bars as well as laying content out under
        // them, and it also replaces any existing flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
