/*
 * Paints a BitMatrix as a grid of square cells on a padded background, in the constant front and
 * back colours. Subclasses fill in left, top, cellWidth, cellHeight, matrixRows, matrixColumns and
 * the padding, then call initDrawCore to choose a strategy. One strategy draws one rectangle per
 * set cell. The other bakes the matrix into a bitmap with one pixel per cell and stretches it with
 * filtering off. The bitmap strategy reads the geometry in its constructor, so those fields must
 * be set before initDrawCore runs.
 */
package com.alipay.android.phone.wallet.minizxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.alipay.android.phone.wallet.CodeBuilder;

import java.lang.reflect.InvocationTargetException;

public abstract class SimpleDrawable extends Drawable {
    /**
     * Read only when paints or bitmaps are created, so changing these later does not recolour
     * existing instances.
     */
    public static int BACK_COLOR = Color.WHITE;
    public static int FRONT_COLOR = Color.BLACK;
    private static String TAG = "SimpleDrawable";
    DrawCore drawCore;
    protected int height;
    protected float left;
    protected BitMatrix matrix;
    protected int matrixColumns;
    protected int matrixRows;
    protected int paddingX;
    protected int paddingY;
    protected int rotation;
    protected float top;
    protected int width;
    protected Paint frontPaint;
    protected Paint backPaint;
    /**
     * Loop counters for DrawCoreDrawable's cell walk, kept as fields and overwritten on every
     * draw.
     */
    private int row;
    private int column;
    protected float cellWidth;
    protected float cellHeight;

    class DrawCoreDrawable implements DrawCore {
        DrawCoreDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            // When CodeBuilder's device check passes, a Canvas method is invoked by reflection
            // with argument 2. Any reflection failure is only logged, and drawing continues.
            if (CodeBuilder.isMeizuPro6Plus()) {
                try {
                    Canvas.class.getMethod("setNightModeUseOf", new Class[]{Integer.TYPE}).invoke(canvas, new Object[]{Integer.valueOf(2)});
                } catch (IllegalAccessException ie) {
                    Log.e(SimpleDrawable.TAG, "MeizuPro6Plus IllegalAccessException", ie);
                } catch (InvocationTargetException ie2) {
                    Log.e(SimpleDrawable.TAG, "MeizuPro6Plus InvocationTargetException", ie2);
                } catch (NoSuchMethodException e) {
                    Log.e(SimpleDrawable.TAG, "MeizuPro6Plus NoSuchMethodException", e);
                }
            }
            // The background spans the matrix plus padding on each side. With left=10, paddingX=4,
            // cellWidth=2 and 21 columns, it covers x from 6 to 56.
            canvas.drawRect(SimpleDrawable.this.left - ((float) SimpleDrawable.this.paddingX), SimpleDrawable.this.top - ((float) SimpleDrawable.this.paddingY), (SimpleDrawable.this.left + ((float) SimpleDrawable.this.paddingX)) + (SimpleDrawable.this.cellWidth * ((float) SimpleDrawable.this.matrixColumns)), (SimpleDrawable.this.top + ((float) SimpleDrawable.this.paddingY)) + (SimpleDrawable.this.cellHeight * ((float) SimpleDrawable.this.matrixRows)), SimpleDrawable.this.backPaint);
            for (SimpleDrawable.this.row = 0; SimpleDrawable.this.row < SimpleDrawable.this.matrixRows; SimpleDrawable.this.row++) {
                for (SimpleDrawable.this.column = 0; SimpleDrawable.this.column < SimpleDrawable.this.matrixColumns; SimpleDrawable.this.column++) {
                    // BitMatrix is indexed column first, then row.
                    if (SimpleDrawable.this.matrix.get(SimpleDrawable.this.column, SimpleDrawable.this.row)) {
                        // Each set cell fills exactly its own slot. Column 3 with cellWidth 2
                        // spans left+6 to left+8.
                        canvas.drawRect(SimpleDrawable.this.left + (SimpleDrawable.this.cellWidth * ((float) SimpleDrawable.this.column)), SimpleDrawable.this.top + (SimpleDrawable.this.cellHeight * ((float) SimpleDrawable.this.row)), SimpleDrawable.this.left + (SimpleDrawable.this.cellWidth * ((float) (SimpleDrawable.this.column + 1))), SimpleDrawable.this.top + (SimpleDrawable.this.cellHeight * ((float) (SimpleDrawable.this.row + 1))), SimpleDrawable.this.frontPaint);
                    }
                }
            }
        }
    }

    class DrawCoreBitmap implements DrawCore {
        private RectF backgroundRect;
        private Rect backgroundSrcRect;
        private RectF matrixRect;
        private Rect matrixSrcRect;
        private Bitmap matrixBitmap;
        private Bitmap backgroundBitmap;
        private Paint paint = new Paint();

        public DrawCoreBitmap() {
            // A 1x1 pixel in the back colour, stretched by drawBitmap over the whole padded
            // background rectangle.
            this.backgroundBitmap = Bitmap.createBitmap(new int[]{SimpleDrawable.BACK_COLOR}, 1, 1, Bitmap.Config.ARGB_8888);
            this.backgroundSrcRect = new Rect(0, 0, 1, 1);
            // Same padded bounds as the rectangle strategy, but fixed at construction time.
            this.backgroundRect = new RectF(SimpleDrawable.this.left - ((float) SimpleDrawable.this.paddingX), SimpleDrawable.this.top - ((float) SimpleDrawable.this.paddingY), (SimpleDrawable.this.left + (SimpleDrawable.this.cellWidth * ((float) SimpleDrawable.this.matrixColumns))) + ((float) SimpleDrawable.this.paddingX), (SimpleDrawable.this.top + (SimpleDrawable.this.cellHeight * ((float) SimpleDrawable.this.matrixRows))) + ((float) SimpleDrawable.this.paddingY));
            int[] pixels = new int[SimpleDrawable.this.matrixColumns * SimpleDrawable.this.matrixRows];
            for (int row = 0; row < SimpleDrawable.this.matrixRows; row++) {
                for (int column = 0; column < SimpleDrawable.this.matrixColumns; column++) {
                    // Row-major index. With 21 columns, row 2 column 5 lands at 47, and set bits
                    // become FRONT_COLOR.
                    pixels[(SimpleDrawable.this.matrixColumns * row) + column] = SimpleDrawable.this.matrix.get(column, row) ? SimpleDrawable.FRONT_COLOR : SimpleDrawable.BACK_COLOR;
                }
            }
            // One pixel per cell. drawBitmap scales it from matrixSrcRect up to matrixRect.
            this.matrixBitmap = Bitmap.createBitmap(pixels, SimpleDrawable.this.matrixColumns, SimpleDrawable.this.matrixRows, Bitmap.Config.ARGB_8888);
            this.matrixSrcRect = new Rect(0, 0, SimpleDrawable.this.matrixColumns, SimpleDrawable.this.matrixRows);
            this.matrixRect = new RectF(SimpleDrawable.this.left, SimpleDrawable.this.top, SimpleDrawable.this.left + (SimpleDrawable.this.cellWidth * ((float) SimpleDrawable.this.matrixColumns)), SimpleDrawable.this.top + (SimpleDrawable.this.cellHeight * ((float) SimpleDrawable.this.matrixRows)));
            // Anti-aliasing, dithering and bitmap filtering are all off, so upscaled cells keep
            // hard edges instead of blending into their neighbours.
            this.paint.setAntiAlias(false);
            this.paint.setDither(false);
            this.paint.setFilterBitmap(false);
        }

        @Override
        public void draw(Canvas canvas) {
            // Clears any canvas draw filter, which could otherwise bring back smoothing during the
            // scaled draws.
            canvas.setDrawFilter(null);
            // The background goes first, so the matrix bitmap is painted over it.
            canvas.drawBitmap(this.backgroundBitmap, this.backgroundSrcRect, this.backgroundRect, this.paint);
            canvas.drawBitmap(this.matrixBitmap, this.matrixSrcRect, this.matrixRect, this.paint);
        }
    }

    interface DrawCore {
        void draw(Canvas canvas);
    }

    public SimpleDrawable(BitMatrix matrix, int width, int height, int rotation) {
        this.matrix = matrix;
        this.width = width;
        this.height = height;
        // Only reduced modulo 360. 450 becomes 90, while -90 stays -90.
        this.rotation = rotation % 360;
        this.backPaint = new Paint();
        this.backPaint.setColor(BACK_COLOR);
        this.frontPaint = new Paint();
        this.frontPaint.setColor(FRONT_COLOR);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until initDrawCore has picked a strategy.
        if (this.drawCore != null) {
            this.drawCore.draw(canvas);
        }
    }

    protected void initDrawCore(DrawCoreTypes drawCoreType) {
        // Any type other than DrawCoreType_Drawable gets the bitmap strategy. A null type throws
        // NullPointerException in the switch.
        switch (drawCoreType) {
            case DrawCoreType_Drawable:
                this.drawCore = new DrawCoreDrawable();
                break;
            default:
                this.drawCore = new DrawCoreBitmap();
                break;
        }
    }

    /**
     * Alpha is ignored; the colours stay fully as set.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Colour filters are ignored as well.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Opacity is reported as unknown rather than derived from the colours.
        return PixelFormat.UNKNOWN;
    }
}
