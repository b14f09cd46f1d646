/** Stand-in for the jPCT 3D engine's Texture: holds the picture it was made from (no engine runs here). */
package com.threed.jpct;

import android.graphics.Bitmap;

/**
 * Flags are only stored here; compress does nothing and no image data is converted.
 */
public class Texture {
    private static boolean sDefault4bpp;
    private final Bitmap bitmap;
    private final boolean alpha;
    private boolean fourBpp = sDefault4bpp;
    private boolean compression;

    public Texture(Bitmap bitmap) {
        this(bitmap, false);
    }

    public Texture(Bitmap bitmap, boolean useAlpha) {
        this.bitmap = bitmap;
        this.alpha = useAlpha;
    }

    public static void defaultTo4bpp(boolean enable) {
        sDefault4bpp = enable;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    public void enable4bpp(boolean enable) {
        fourBpp = enable;
    }

    public void setTextureCompression(boolean enable) {
        compression = enable;
    }

    public void compress() {
    }
}
