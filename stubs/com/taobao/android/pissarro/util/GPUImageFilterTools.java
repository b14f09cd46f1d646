/**
 * Stand-in for the pissarro image SDK's filter tools.
 */
package com.taobao.android.pissarro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** The album's picture filters: each type a colour matrix drawn over the picture (no GL here). */
public class GPUImageFilterTools {

    public enum FilterType {
        NORMAL, GRAYSCALE, SEPIA, WARM, COOL
    }

    private static class MatrixFilter extends GPUImageFilter {
        private final ColorMatrix matrix;

        MatrixFilter(ColorMatrix matrix) {
            this.matrix = matrix;
        }

        @Override
        public Bitmap apply(Bitmap bitmap) {
            Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
            return out;
        }
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        switch (type == null ? FilterType.NORMAL : type) {
            case GRAYSCALE:
                matrix.setSaturation(0f);
                break;
            case SEPIA:
                matrix.setSaturation(0f);
                matrix.postConcat(new ColorMatrix(new float[] {
                        1f, 0, 0, 0, 40,
                        0, 1f, 0, 0, 20,
                        0, 0, 1f, 0, -20,
                        0, 0, 0, 1f, 0}));
                break;
            case WARM:
                matrix.setScale(1.1f, 1f, 0.9f, 1f);
                break;
            case COOL:
                matrix.setScale(0.9f, 1f, 1.1f, 1f);
                break;
            default:
                return new GPUImageFilter();
        }
        return new MatrixFilter(matrix);
    }
}
