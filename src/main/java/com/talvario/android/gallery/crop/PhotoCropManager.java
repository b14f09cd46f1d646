/*
 * Process-wide holder of the crop overlay style. The overlay view reads the style on each layout
 * and draw, so a style set later shows on the next redraw. Passing null brings back the built-in
 * style.
 */
package com.talvario.android.gallery.crop;

import androidx.annotation.NonNull;

import com.talvario.android.gallery.interf.IPhotoCropUIStyle;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * Holds the crop screen's overlay style; without one set, a plain rectangle with a grid and frame.
 */
public class PhotoCropManager {

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class PhotoCropManagerHolder {
        final static PhotoCropManager instance = new PhotoCropManager();
    }

    public static PhotoCropManager getInstance() {
        return PhotoCropManagerHolder.instance;
    }

    private PhotoCropManager() {
    }

    private IPhotoCropUIStyle uiStyle;

    public void setPhotoCropUIStyle(IPhotoCropUIStyle uiStyle) {
        this.uiStyle = uiStyle;
    }

    @NonNull
    public IPhotoCropUIStyle getUiStyle() {
        // Never returns null, so callers can chain style calls without checks.
        return uiStyle == null ? DEFAULT_STYLE : uiStyle;
    }

    /**
     * Built-in look: translucent black dimming, a thin grid, a 2 px white frame, a rectangle shape
     * and no inset, so the crop area uses the whole padded view.
     */
    private static final IPhotoCropUIStyle DEFAULT_STYLE = new IPhotoCropUIStyle() {
        @Override
        public int cropOverlayColor() {
            return 0x99000000;
        }

        @NonNull
        @Override
        public Rect cropOverlayInset() {
            // A new Rect on each call, so a caller that changes it cannot alter the default.
            return new Rect(0, 0, 0, 0);
        }

        @Override
        public int cropOverlayGridRowCount() {
            // The overlay places line i at height * i / (rows + 1), so 2 rows and 2 columns split
            // the area into thirds.
            return 2;
        }

        @Override
        public int cropOverlayGridColumnCount() {
            return 2;
        }

        @Override
        public boolean cropOverlayGridEnable() {
            return true;
        }

        @Override
        public int cropOverlayGridStrokeColor() {
            return 0x80FFFFFF;
        }

        @Override
        public int cropOverlayFrameStrokeSize() {
            return 2;
        }

        @Override
        public int cropOverlayGridStrokeSize() {
            return 1;
        }

        @Override
        public int cropOverlayFrameStrokeColor() {
            return Color.WHITE;
        }

        @Override
        public boolean cropOverlayFrameEnable() {
            return true;
        }

        @NonNull
        @Override
        public CropOverlayShape cropOverlayShape() {
            return CropOverlayShape.Rect;
        }
    };
}
