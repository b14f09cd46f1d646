/*
 * Builds GradientDrawable backgrounds: solid fills with rounded corners given in dp or px, an
 * optional thin border, a fixed white-to-transparent fade, and a random pick from five muted
 * presets. Colour strings go through parseColorOrDefault, so an unparsable value falls back to a
 * second string.
 */
package com.talvario.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.Random;

public class ColorUtil {
    public static Drawable createBorderedDrawable(int color) {
        GradientDrawable shape = new GradientDrawable();
        // Corner radius and border width are given in dp and converted with DimensionUtil, so
        // AppGlobals must be installed before these methods run.
        shape.setCornerRadius(DimensionUtil.dpToPx(12));
        // The border colour is a constant string passed as both the value and the fallback.
        shape.setStroke(DimensionUtil.dpToPx(0.5f), parseColorOrDefault("#0D33353B", "#0D33353B"));
        shape.setColor(color);
        return shape;
    }

    public static Drawable createRoundedSolidDrawable(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DimensionUtil.dpToPx(12));
        shape.setColor(color);
        return shape;
    }

    /**
     * 纯色圆角矩形
     * @param radius 圆角，单位px
     */
    public static Drawable rectDrawable(int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        // Here radius is used directly as pixels, unlike the dp-based methods.
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }

    /**
     * 纯色矩形，四角各自的圆角
     * @param radii 八个值，左上、右上、右下、左下各一对x/y半径，单位px
     */
    public static Drawable rectDrawable(int color, float[] radii) {
        GradientDrawable shape = new GradientDrawable();
        // GradientDrawable expects eight values, one x/y pair per corner.
        shape.setCornerRadii(radii);
        shape.setColor(color);
        return shape;
    }

    public static Drawable createRoundedColorDrawable(String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DimensionUtil.dpToPx(12));
        // The same string is both value and fallback, so an unparsable colour still throws from
        // the second parse.
        shape.setColor(parseColorOrDefault(color, color));
        return shape;
    }

    public static Drawable createGradientDrawable() {
        GradientDrawable shape = new GradientDrawable();
        shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // RIGHT_LEFT places the first colour at the right edge: opaque white on the right fades to
        // fully transparent white on the left.
        shape.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        shape.setColors(new int[]{0xFFFFFFFF, 0x00FFFFFF});
        return shape;
    }

    public static Drawable createRandomDrawable(boolean corners, boolean border) {
        return createRandomColorDrawable(corners, border, 12);
    }

    public static Drawable createRandomColorDrawable(boolean corners, boolean border, int radius) {
        Random random = new Random();
        GradientDrawable shape = new GradientDrawable();
        if (corners) {
            // radius is in dp here; createRandomDrawable passes 12.
            shape.setCornerRadius(DimensionUtil.dpToPx(radius));
        }
        if (border) {
            shape.setStroke(DimensionUtil.dpToPx(0.5f), parseColorOrDefault("#0D33353B", "#0D33353B"));
        }
        // nextInt(5) yields 0 to 4, one index for each preset colour.
        int index = random.nextInt(5);
        if (index < presetColors.length) {
            shape.setColor(parseColorOrDefault(presetColors[index], presetColors[0]));
        } else {
            shape.setColor(parseColorOrDefault(presetColors[0], presetColors[0]));
        }
        return shape;
    }

    private static final String[] presetColors = {"#CBD2DB", "#D2D9DA", "#DFDCDA",
            "#D8D7DC", "#D6D7D8"};

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; if defaultColor also fails
     * to parse, its IllegalArgumentException propagates to the caller.
     */
    public static int parseColorOrDefault(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor(defaultColor);
        }
    }

}
