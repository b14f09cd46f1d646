/** Stand-in for the Texample2 library's GLText: the OpenGL text renderer that writes labels into a 3D scene; here a plain stand-in that keeps the scale and nominal character sizes and draws nothing. */
package com.android.texample2;

public class GLText {

    private static final float CHAR_HEIGHT = 32f;
    private static final float CHAR_WIDTH_MAX = 24f;

    private float scaleX = 1f;
    private float scaleY = 1f;

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public float getCharHeight() {
        return CHAR_HEIGHT * scaleY;
    }

    public float getCharWidthMax() {
        return CHAR_WIDTH_MAX * scaleX;
    }

    public void begin(float red, float green, float blue, float alpha, float[] vpMatrix) {
    }

    public void draw(String text, float x, float y, float z, float angleDegZ) {
    }

    public void draw(String text, float x, float y, float z, float angleDegX, float angleDegY, float angleDegZ) {
    }

    public void drawC(String text, float x, float y, float z, float angleDegX, float angleDegY, float angleDegZ) {
    }

    public void end() {
    }
}
