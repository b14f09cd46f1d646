package com.alibaba.ariver.zebra.graphics;

import android.graphics.Color;

/**
 * Stand-in for the zebra layout engine's colour parser: "#RGB", "#RGBA", "#RRGGBB" and
 * "#RRGGBBAA" (alpha last, as in CSS) and the colour names Android knows.
 */
public class ZebraColor {

    /** Throws IllegalArgumentException for a colour it cannot read. */
    public static int parseColor(String color) {
        if (color == null) {
            throw new IllegalArgumentException("no colour");
        }
        String c = color.trim();
        if (c.startsWith("#") && (c.length() == 4 || c.length() == 5)) {
            StringBuilder full = new StringBuilder("#");
            for (int i = 1; i < c.length(); i++) {
                full.append(c.charAt(i)).append(c.charAt(i));
            }
            c = full.toString();
        }
        if (c.startsWith("#") && c.length() == 9) {
            // CSS order: alpha comes last
            c = "#" + c.substring(7) + c.substring(1, 7);
        }
        return Color.parseColor(c);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        try {
            return parseColor(color);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }
}
