/*
 * Holds a colour as four float channels from 0 to 1, unpacked from a packed ARGB int by update,
 * which the constructor and any later caller share. equals compares all four floats exactly, and
 * safeEqule adds null handling on top of it.
 */
package com.taobao.gpuviewx.base.gl;

public final class Color {

    public static final Color TRANSPARENT = new Color(0x00000000);
    public static final Color WHITE = new Color(0xFFFFFFFF);
    public static final Color BLACK = new Color(0xFF000000);
    public static final Color RED = new Color(0xFFFF0000);
    public static final Color GREEN = new Color(0xFF00FF00);
    public static final Color BLUE = new Color(0xFF0000FF);
    public static final Color YELLOW = new Color(0xFFFFFF00);
    public static final Color GRAY = new Color(0xFF666666);

    public float a;
    public float r;
    public float g;
    public float b;

    public Color(int color){

        update(color);
    }

    public void update(int color ) {

        // The mask keeps each byte at 0 to 255 even when the sign-extending shift meets a negative
        // int such as 0xFF000000, so each channel stays within 0 to 1; for GRAY, 0x66 is 102,
        // giving 102/255 ≈ 0.4.
        a =  ((color >> 24) & 0x000000FF) / 255.0f;
        r = ((color >> 16) & 0x000000FF) / 255.0f;
        g = ((color >> 8) & 0x000000FF) / 255.0f;
        b = (color & 0x000000FF) / 255.0f;
    }

    @Override
    public boolean equals(Object o) {

        if(o instanceof Color){

            Color color = (Color)o;
            if(color.r == r &&
               color.g == g &&
               color.b == b &&
               color.a == a){
                return true;
            }
        }
        return false;
    }

    /**
     * Two nulls count as equal; a null first argument against a non-null second gives false, and a
     * null second argument fails the instanceof check in equals.
     */
    public static final boolean safeEqule(Color color1, Color color2){
        return (color1 == null && color2 == null ) ||
                (color1 != null && color1.equals(color2));
    }
}
