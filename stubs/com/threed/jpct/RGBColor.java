/** Stand-in for the jPCT 3D engine's RGBColor: a red, green, blue, alpha colour (0-255 each). */
package com.threed.jpct;

import java.io.Serializable;

/**
 * Immutable; alpha defaults to 255; getARGB packs alpha, red, green, blue from high byte down.
 */
public class RGBColor implements Serializable {
    public static final RGBColor BLACK = new RGBColor(0, 0, 0);
    public static final RGBColor WHITE = new RGBColor(255, 255, 255);

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;

    public RGBColor() {
        this(0, 0, 0);
    }

    public RGBColor(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public RGBColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getARGB() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
