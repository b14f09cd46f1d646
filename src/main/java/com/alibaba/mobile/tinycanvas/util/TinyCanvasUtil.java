/*
 * Static helpers for the canvas widget layer. They turn raw element attributes, styles and events
 * into TinyCanvasWidgetParams, convert loosely typed values through CanvasUtil, parse colors,
 * re-encode raw pixel buffers as PNG or JPEG, and walk or replace views. createWidgetParams is the
 * main consumer, combining stripPxSuffix, toFloat, toText, isScrollDisabled, getBackgroundColor,
 * getKeyList and buildId. Two lazily filled statics are shared: the main-thread Handler and the
 * cached screen density.
 */
package com.alibaba.mobile.tinycanvas.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.alibaba.mobile.canvas.misc.CanvasUtil;
import com.alibaba.mobile.tinycanvas.misc.TinyAppEnv;
import com.alibaba.mobile.tinycanvas.widget.TinyCanvasWidgetParams;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TinyCanvasUtil {

    private static Handler mainHandler;
    private static float density;

    /**
     * Reads width*height*4 bytes of ARGB_8888 pixels, scales them with filtering to destWidth x
     * destHeight, then encodes. Null or empty data returns null rather than an empty array.
     * quality is a 0-1 fraction truncated to a percentage, e.g. 0.999 becomes 99.
     */
    public static byte[] compressImageData(byte[] data, int width, int height, int destWidth, int destHeight, String type,
                                           float quality) {
        if (data == null || data.length <= 0) {
            TinyLogUtils.logTinyInfo("compressImageData: bytes is empty");
            return null;
        }
        Bitmap originalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        originalBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int qualityInt = (int) (quality * 100);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // type must be non-null. Any value other than "png" in any case selects JPEG, and
        // Android's PNG encoder ignores the quality value because it is lossless.
        if (TextUtils.equals(type.toLowerCase(), "png")) {
            format = Bitmap.CompressFormat.PNG;
        }
        Bitmap destBitmap = Bitmap.createScaledBitmap(originalBitmap, destWidth, destHeight, true);
        destBitmap.compress(format, qualityInt, outputStream);
        return outputStream.toByteArray();
    }

    public static float toFloat(Object object) {
        return CanvasUtil.toFloat(object, 0f);
    }

    public static boolean toBoolean(Object object, boolean def) {
        return CanvasUtil.toBool(object, def);
    }

    public static int toInteger(Object value) {
        return CanvasUtil.toInteger(value);
    }

    /**
     * Case-insensitive: "True" and "TRUE" give true, while null, empty or any other text gives
     * false.
     */
    public static boolean parseBoolean(String value) {
        return !TextUtils.isEmpty(value) && TextUtils.equals(value.toLowerCase(), "true");
    }

    public static String buildId(String prefix, String id) {
        // Example: prefix "p" with id "c1" gives "p_c1". An empty prefix adds no underscore, so
        // the result is "c1", and a null id becomes "".
        prefix = TextUtils.isEmpty(prefix) ? "" : prefix + "_";
        id = TextUtils.isEmpty(id) ? "" : id;
        return prefix + id;
    }

    public static int parseColor(String colorStr, boolean bgra) {
        int ret = 0;
        if(TextUtils.isEmpty(colorStr)) {
            return ret;
        }

        // a 9-char color is #RRGGBBAA; reorder it to Android's #AARRGGBB
        if(colorStr.length() == 9) {
            // Example: "#11223344" becomes "#44112233", giving alpha 0x44, red 0x11, green 0x22
            // and blue 0x33. Any other length, such as a 7-char "#RRGGBB", returns 0, and non-hex
            // digits make Color.parseColor throw IllegalArgumentException.
            ret = Color.parseColor("#"+colorStr.substring(7,9)+colorStr.substring(1,7));
            if(bgra) { // pack the components as RGBA
                int red = Color.red(ret);
                int green = Color.green(ret);
                int blue = Color.blue(ret);
                int alpha = Color.alpha(ret);
                // The example above yields 0x11223344. When red is 0x80 or more, the result is
                // negative because red fills the sign bit.
                ret = (red << 24) | (green << 16) | (blue << 8) | (alpha);
            }
        }

        return ret;
    }

    /**
     * On the main looper, r has already finished when this returns; from any other thread it is
     * queued and runs later.
     */
    public static void runOnMainThread(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * env must be non-null because its app name and platform are read unconditionally. Null attrs,
     * styles or events leave the defaults: empty id, zero size, false flags, empty color and an
     * empty event list.
     */
    public static TinyCanvasWidgetParams createWidgetParams(Map<String, Object> styles,
                                                            Map<String, Object> attrs, Map<String, Object> events, TinyAppEnv env) {
        String elementId = "";
        boolean enableScroll = false;
        boolean offscreen = false;
        boolean isGLCanvas = false;
        int width = 0;
        int height = 0;
        if (attrs != null) {
            if (attrs.containsKey("element")) {
                elementId = toText(attrs.get("element"));
            }
            // Checked after "element", so "id" wins when both keys are present.
            if (attrs.containsKey("id")) {
                elementId = toText(attrs.get("id"));
            }
            if (attrs.containsKey("offscreen")) {
                offscreen = toBoolean(attrs.get("offscreen"), false);
            }
            if (attrs.containsKey("width")) {
                // Example: "300px" is stripped to "300", read as 300.0 and truncated to 300, and
                // "150.7" gives 150.
                width = (int) toFloat(stripPxSuffix(attrs.get("width")));
            }
            if (attrs.containsKey("height")) {
                height = (int) toFloat(stripPxSuffix(attrs.get("height")));
            }
            // Receives the result of isScrollDisabled and is passed to setDisableScroll unchanged.
            enableScroll = isScrollDisabled(attrs);
            if (attrs.containsKey("type")) {
                String type = toText(attrs.get("type"));
                // Only the exact lowercase "webgl" marks a GL canvas.
                isGLCanvas = TextUtils.equals(type, "webgl");
            }
        }

        TinyCanvasWidgetParams widgetParams = new TinyCanvasWidgetParams();
        widgetParams.setAppName(env.getAppName());
        widgetParams.setElementId(elementId);
        widgetParams.setCanvasId(buildId(env.getPlatform(), elementId));
        widgetParams.setWidth(width);
        widgetParams.setHeight(height);
        widgetParams.setDisableScroll(enableScroll);
        widgetParams.setOffscreen(offscreen);
        widgetParams.setBackgroundColor(getBackgroundColor(styles));
        widgetParams.setEvents(getKeyList(events));
        widgetParams.setWebgl(isGLCanvas);

        return widgetParams;
    }

    /**
     * Reads the density only while the cached value is 0, so the first successful read is kept. A
     * failure is logged and leaves 0, so the next call tries again.
     */
    private static void initDensity(Context context) {
        try {
            if (density == 0f) {
                density = context.getResources().getDisplayMetrics().density;
            }
        } catch (Throwable t) {
            TinyLogUtils.logErrorWithThrowable("TinyCanvasUtil", t);
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        initDensity(context);
        return (int) (dpValue / density + 0.5f);
    }


    public static boolean isDigit(String value) {
        return CanvasUtil.isDigit(value);
    }

    /**
     * Tests the grandparent, not the direct parent: the result is true only when the view's parent
     * sits inside a FrameLayout.
     */
    public static boolean isParentFrameLayout(View view) {
        View parentView = getParentView(view);
        return parentView != null && parentView.getParent() != null && (parentView.getParent() instanceof FrameLayout);
    }

    /**
     * Examples: "12px" gives "12" and "px" gives "", while non-strings come back unchanged. Only
     * the lowercase suffix is removed, so "12PX" is kept.
     */
    public static Object stripPxSuffix(Object object) {
        if (object == null) {
            return object;
        }
        if (!(object instanceof String)) {
            return object;
        }
        String str = (String) object;
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.endsWith("px")) {
            return str.substring(0, str.length() - "px".length());
        }
        return str;
    }

    /**
     * Every existing child is dropped, leaving child as the only view, sized MATCH_PARENT both
     * ways. FrameLayout params are used whatever the parent's type is.
     */
    public static void replaceChildView(ViewGroup parent, View child) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        parent.removeAllViews();
        parent.addView(child, layoutParams);
    }


    /**
     * Always returns a new mutable list, empty for null or empty events, so callers can change it
     * without touching the map.
     */
    public static List<String> getKeyList(Map<String, Object> events) {
        if (events == null || events.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(events.keySet());
    }

    /**
     * Only a String value is used. A missing key, null styles or a non-string value all yield "".
     */
    public static String getBackgroundColor(Map<String, Object> styles) {
        String backgroundColor = "";
        if (styles != null && styles.containsKey("backgroundColor")) {
            Object backgroundColorObj = styles.get("backgroundColor");
            if (backgroundColorObj instanceof String) {
                backgroundColor = (String) backgroundColorObj;
                if (TextUtils.isEmpty(backgroundColor)) {
                    backgroundColor = "";
                }

            }
        }
        return backgroundColor;
    }

    /**
     * Only a String value counts: "true" in any case disables scrolling, while a Boolean true
     * leaves it false.
     */
    public static boolean isScrollDisabled(Map<String, Object> attrs) {
        boolean isScrollDisabled = false;
        if (attrs != null && attrs.containsKey("disableScroll")) {
            Object disableScrollObj = attrs.get("disableScroll");
            if (disableScrollObj instanceof String) {
                isScrollDisabled = parseBoolean((String) disableScrollObj);

            }
        }
        return isScrollDisabled;
    }

    public static View getParentView(View tinyCanvasView) {
        View parentView = null;
        ViewParent parent = tinyCanvasView.getParent();
        if (parent != null) {
            parentView = (View) parent;
        }
        return parentView;
    }

    /**
     * Returns null when either the parent or the grandparent is missing.
     */
    public static View getGrandParentView(View tinyCanvasView) {
        View grandParentView = null;
        View parentView = getParentView(tinyCanvasView);
        if (parentView != null) {
            ViewParent grandParent = parentView.getParent();
            if (grandParent != null) {
                grandParentView = (View) grandParent;
            }
        }
        return grandParentView;
    }

    public static String toText(Object object) {
        return CanvasUtil.toStr(object);
    }

    public static Object[] parseParams(Object[] params, Object proxy, String... methodNames) {
        return CanvasUtil.parseParams(params, proxy, methodNames);
    }

}
