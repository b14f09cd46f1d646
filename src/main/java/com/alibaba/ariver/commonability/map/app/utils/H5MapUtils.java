/*
 * Static helpers for the map component, sharing no state apart from the log tag. They read
 * fastjson objects and arrays with fallback defaults, and get or put values along nested key
 * paths. They rotate, fade and scale bitmaps, returning the input bitmap on any error. They do
 * geometry over RVLatLng points: path length, interpolation and bearing. They also render a marker
 * icon by inflating a layout, measuring it and drawing it to a bitmap. createMarkerIcon goes
 * through createIconFromView into createIconFromViewInternal, which must lay the view out before
 * it calls ellipsizeText. copyNestedField pairs getNestedValue with putNestedValue.
 */
package com.alibaba.ariver.commonability.map.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.app.ui.drawable.CircleImageDrawable;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.RVDPoint;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.RVMapProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.zebra.graphics.ZebraColor;
import com.alibaba.ariver.zebra.utils.ZebraUtils;
import com.alibaba.ariver.zebra.widget.TextBox;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public final class H5MapUtils {

    private static final String TAG = "RVEmbedMapView";

    /**
     * Rotates about the origin, with filtering on. Any failure is logged and the same reference is
     * returned, so callers cannot tell whether rotation happened. A null bitmap throws inside the
     * try and yields null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return bitmap;
    }

    public static int sizeOf(List<?> list) {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns true whenever both objects exist, even if src lacks the key; in that case null is
     * written under field in dest.
     */
    public static boolean copyField(JSONObject dest, JSONObject src, String field) {
        if (dest != null && src != null) {
            dest.put(field, src.get(field));
            return true;
        }
        return false;
    }

    /**
     * Copies the value at a key path such as {"style","color"}, creating missing intermediate
     * objects in dest; a missing source value is written as null.
     */
    public static boolean copyNestedField(JSONObject dest, JSONObject src, String[] fields) {
        if (dest != null && src != null) {
            putNestedValue(dest, fields, getNestedValue(src, fields));
            return true;
        }
        return false;
    }

    /**
     * Copies into a timestamped temp file beside the target, then renames it over the target, so
     * the final name never holds a partly written file. The caller keeps ownership of inputStream,
     * which is not closed here.
     */
    public static boolean writeStreamToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return false;
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // For example, "icons/a.png" is first written as "icons/a.png.12345.tmp" when the clock
        // reads 12345.
        File tempFile = new File(file.getPath() + "." + System.currentTimeMillis() + ".tmp");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // Closed before the rename so every byte is flushed before the file appears under its
            // final name.
            outputStream.close();
            return tempFile.renameTo(file);
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        } finally {
            // After a successful rename the temp path no longer exists, so the delete only runs
            // when writing or renaming failed.
            IOUtils.closeQuietly(outputStream);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        return false;
    }

    /**
     * Draws the source onto a new fully transparent ARGB_8888 bitmap through a paint with the
     * given alpha (0 to 255), leaving the source untouched. On error the source itself is
     * returned.
     */
    public static Bitmap setBitmapAlpha(Bitmap bitmap, int alpha) {
        try {
            Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
            return bmp;
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return bitmap;
    }

    /**
     * Sums the distances between consecutive points, so n points give n-1 segments: for A, B, C
     * the result is d(A,B) + d(B,C). An empty list or a single point gives 0.
     */
    public static double totalDistance(List<RVLatLng> latLngs) {
        if (latLngs == null) {
            return 0D;
        }
        int size = latLngs.size();
        if (size == 0) {
            return 0D;
        }
        double total = 0;
        for (int i = 0; i < size; i++) {
            RVLatLng latLng = latLngs.get(i);
            if (i == size - 1) {
                break;
            }
            total += RVAMapUtils.calculateLineDistance(latLng, latLngs.get(i + 1));
        }
        return total;
    }

    /**
     * Uses atan of the slope, so the result lies in -90..90 and the quadrant is lost: (0,0) to
     * (1,1) and (0,0) to (-1,-1) both give 45. A vertical line divides by zero, giving ±Infinity
     * and therefore ±90; identical points give NaN.
     */
    public static float angleDegrees(double startX, double startY, double endX, double endY) {
        return (float) (Math.atan((endY - startY) / (endX - startX)) / Math.PI * 180);
    }

    public static int parseColor(String color) {
        return ZebraColor.parseColor(color);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        return ZebraColor.parseColorOrDefault(color, defaultColor);
    }

    /**
     * Returns null when decoding fails or throws. The stream is left open for the caller.
     */
    public static Bitmap decodeBitmap(InputStream inputStream) {
        try {
            return BitmapFactory.decodeStream(inputStream);
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return null;
    }

    public static void ellipsizeText(TextView textView, String content, int maxLines) {
        try {
            if (textView.getLineCount() > maxLines) {
                int lineEnd = textView.getLayout().getLineEnd(maxLines - 1);
                if (lineEnd >= 0 && lineEnd < content.length()) {
                    lineEnd -= 3;
                    if (lineEnd >= 0) {
                        textView.setText(content.substring(0, lineEnd) + "...");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        } finally {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Two nulls count as equal; otherwise o1.equals(o2) decides.
     */
    public static boolean equalsSafe(Object o1, Object o2) {
        return o1 == o2 || o1 != null && o1.equals(o2);
    }

    /**
     * Depth-first pre-order search matching the exact runtime class name, so subclasses do not
     * match. ViewGroup children are searched recursively, and the recursion checks the child's own
     * name first.
     */
    public static View findViewByClassName(View parent, String className) {
        if (parent == null || className == null) {
            return null;
        }
        String parentClassName = parent.getClass().getName();
        if (className.equals(parentClassName)) {
            return parent;
        }
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = ((ViewGroup) parent);
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                View target = findViewByClassName(child, className);
                if (target != null) {
                    return target;
                }
            } else if (className.equals(child.getClass().getName())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns the default when the array is null, the index is past the end, the element is null,
     * or the element cannot be converted. Numbers and numeric strings such as "2.5" are converted
     * by TypeUtils.
     */
    public static double getDoubleAt(JSONArray jsonArray, int index, double defaultValue) {
        if (jsonArray == null) {
            return defaultValue;
        }
        if (index >= jsonArray.size()) {
            return defaultValue;
        }
        Object obj = jsonArray.get(index);
        if (obj == null) {
            return defaultValue;
        }
        try {
            return TypeUtils.castToDouble(obj);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A missing key reads as 0.0, which cannot be told apart from a stored zero.
     */
    public static double getDouble(JSONObject jsonObject, String key) {
        return getDoubleOrDefault(jsonObject, key, 0.0D);
    }

    public static double getDoubleOrDefault(JSONObject jsonObject, String key, double defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        }

        Object obj = jsonObject.get(key);
        if (obj == null) {
            return defaultValue;
        }

        try {
            return TypeUtils.castToDouble(obj);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float getFloatOrDefault(JSONObject jsonObject, String key, float defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        } else {
            Object obj = jsonObject.get(key);
            if (obj == null) {
                return defaultValue;
            }

            try {
                return TypeUtils.castToFloat(obj);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * Follows the key path through nested objects. For example, {"a":{"b":5}} with {"a","b"} gives
     * 5. With {"a","b","c"} it gives null, because 5 is not a JSONObject. A null or empty path
     * also gives null.
     */
    public static Object getNestedValue(JSONObject parent, String[] fields) {
        if (parent == null) {
            return null;
        }
        int count = fields != null ? fields.length : 0;
        for (int i = 0; i < count; i++) {
            String field = fields[i];
            if (i == count - 1) {
                return parent.get(field);
            }
            Object elem = parent.get(field);
            if (elem != null && elem instanceof JSONObject) {
                parent = (JSONObject) elem;
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * A null or recycled icon is replaced by the bundled marker drawable. The text is drawn at
     * size 12, centered, with a white outline.
     */
    public static Bitmap createMarkerIcon(Context context, String text, String textColor, Bitmap icon) {
        if (icon == null || icon.isRecycled()) {
            Resources resources = context.getResources();
            icon = BitmapFactory.decodeResource(resources, R.drawable.marker);
        }
        return createIconFromView(context, 12f, Gravity.CENTER, text, textColor, "#FFFFFF", icon);
    }

    public static Bitmap createIconFromView(Context context, float fontSize, int gravity, String text, String textColor, String textBorderColor, Bitmap icon) {
        return createIconFromViewInternal(context, fontSize, gravity, text, textColor, textBorderColor, icon, false);
    }

    /**
     * Returns null without a context, and uses a default green when textColor is empty. Text is
     * limited to two lines. The icon is hidden when absent or recycled, and is wrapped in a
     * bordered circle drawable when circleIcon is set. The border colour is shared by the text
     * outline and the circle border.
     */
    public static Bitmap createIconFromViewInternal(
            Context context, float fontSize,
            int gravity,
            String text, String textColor,
            String textBorderColor, Bitmap icon,
            boolean circleIcon
    ) {
        if (context == null) {
            RVLogger.w(TAG, "iconFromView, context == null");
            return null;
        }

        if (TextUtils.isEmpty(textColor)) {
            textColor = "#33B276";
        }

        int intTextColor = parseColor(textColor);
        int intCalBorderColor = parseColor(textBorderColor);

        View view = LayoutInflater.from(context).inflate(R.layout.marker_icon_from_view, null);
        TextBox iconTextView = (TextBox) view.findViewById(R.id.icon_from_view_str);

        // Built-in ellipsizing is cleared here; ellipsizeText trims the text by hand after layout
        // and then sets END.
        iconTextView.setEllipsize(null);
        iconTextView.setMaxLines(2);
        iconTextView.setTextSize(fontSize);
        iconTextView.setText(text);
        iconTextView.setGravity(gravity);
        iconTextView.setTextColor(intTextColor);
        iconTextView.setStrokeWidth(8);
        iconTextView.setStrokeColor(intCalBorderColor);

        ImageView iconImageView = (ImageView) view.findViewById(R.id.icon_from_view_icon);
        if (icon != null && !icon.isRecycled()) {
            iconImageView.setVisibility(View.VISIBLE);
            if (circleIcon) {
                CircleImageDrawable circleImageDrawable = new CircleImageDrawable(icon);
                circleImageDrawable.setBorderWidth(6);
                circleImageDrawable.setBorderColor(intCalBorderColor);
                iconImageView.setImageDrawable(circleImageDrawable);
            } else {
                iconImageView.setImageBitmap(icon);
            }
        } else {
            iconImageView.setVisibility(View.GONE);
        }
        // UNSPECIFIED specs with size 0 let the inflated view take its natural content size, since
        // it has no parent to constrain it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Must follow layout(), because ellipsizeText reads the TextView's Layout. viewToBitmap
        // then draws the measured view.
        ellipsizeText(iconTextView, text, 2);
        return ZebraUtils.viewToBitmap(view);
    }

    public static int getInt(JSONObject jsonObject, String key) {
        return getIntOrDefault(jsonObject, key, 0);
    }

    public static int getIntOrDefault(JSONObject jsonObject, String key, int defaultValue) {
        if (jsonObject == null) {
            return defaultValue;
        } else {
            Object obj = jsonObject.get(key);
            if (obj == null) {
                return defaultValue;
            }

            try {
                return TypeUtils.castToInt(obj);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    public static Object getValue(JSONObject params, String key) {
        return params != null ? params.get(key) : null;
    }

    /**
     * Returns the point lying `distance` along the straight line from `from` toward `to`, with
     * ratio = distance / total. For a total of 100 and a distance of 25, the ratio is 0.25 and lat
     * = from.lat + 0.25 * (to.lat - from.lat). The ratio is not clamped, so a longer distance
     * extrapolates past `to`. Coincident points return `from` itself.
     */
    public static RVLatLng interpolate(RVLatLng from, RVLatLng to, double distance) {
        double totalDistance = RVAMapUtils.calculateLineDistance(from, to);
        if (totalDistance <= 0) {
            return from;
        }
        double ratio = distance / totalDistance;
        // In projection mode the interpolation runs in integer screen pixels and is converted
        // back, so the result is pixel-quantised. The converted screenY and screenX are passed as
        // latitude and longitude.
        if (from.useProjection()) {
            Point fromPoint = new Point();
            RVMapProjection.toScreenLocation(from, from.getLatitude(), from.getLongitude(), fromPoint);
            Point toPoint = new Point();
            RVMapProjection.toScreenLocation(to, to.getLatitude(), to.getLongitude(), toPoint);
            Point targetPoint = new Point();
            targetPoint.x = (int) (fromPoint.x + (toPoint.x - fromPoint.x) * ratio);
            targetPoint.y = (int) (fromPoint.y + (toPoint.y - fromPoint.y) * ratio);
            RVDPoint point = new RVDPoint();
            RVMapProjection.fromScreenLocation(from, targetPoint.x, targetPoint.y, point);
            return new RVLatLng(from, point.screenY, point.screenX);
        } else {
            return new RVLatLng(from,
                    ((to.getLatitude() - from.getLatitude()) * ratio) + (from.getLatitude()),
                    ((to.getLongitude() - from.getLongitude()) * ratio) + (from.getLongitude())
            );
        }
    }

    /**
     * Planar bearing on raw degrees, with no latitude correction. 0 points toward increasing
     * latitude and 90 toward increasing longitude; for example, (0,0) to (1,1) gives 45 and (0,0)
     * to (0,-1) gives -90. A null argument gives 0.
     */
    public static float bearing(RVLatLng from, RVLatLng to) {
        if (from == null || to == null) {
            return 0;
        }
        return (float) (Math.atan2(to.getLongitude() - from.getLongitude(), to.getLatitude() - from.getLatitude()) / Math.PI * 180);
    }

    /**
     * Compares the serialized text, so the result depends on how toJSONString orders keys and
     * formats values. Two nulls are equal; exactly one null is unequal.
     */
    public static boolean jsonEquals(JSONObject src, JSONObject dest) {
        return src == null && dest == null || src != null && dest != null && TextUtils.equals(src.toJSONString(), dest.toJSONString());
    }

    /**
     * Creates missing intermediate objects along the path, so {} with {"a","b"} and value 7
     * becomes {"a":{"b":7}}. If an intermediate value is not a JSONObject, as in {"a":3}, the walk
     * stops and nothing is written.
     */
    public static void putNestedValue(JSONObject parent, String[] fields, Object value) {
        if (parent == null) {
            return;
        }
        int count = fields != null ? fields.length : 0;
        for (int i = 0; i < count; i++) {
            String field = fields[i];
            if (i == count - 1) {
                parent.put(field, value);
            } else {
                Object elem = parent.get(field);
                if (elem == null) {
                    elem = new JSONObject();
                    parent.put(field, elem);
                } else if (!(elem instanceof JSONObject)) {
                    // wrong type, stop
                    break;
                }
                parent = (JSONObject) elem;
            }
        }
    }

    /**
     * Calls reset() on each non-null element in list order; a null list does nothing.
     */
    public static <T extends Resettable> void resetAll(List<T> resettableList) {
        if (resettableList != null) {
            for (T resettable : resettableList) {
                if (resettable != null) {
                    resettable.reset();
                }
            }
        }
    }

    /**
     * A non-positive width or height, or a scaling error, returns src unchanged; otherwise a
     * filtered scaled copy is returned.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        if (width > 0 && height > 0) {
            try {
                return Bitmap.createScaledBitmap(src, width, height, true);
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        }
        return src;
    }
}
