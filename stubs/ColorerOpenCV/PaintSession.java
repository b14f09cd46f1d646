/** Stand-in for the ColorerOpenCV native engine's PaintSession: the wall-painting engine, here a plain Java session that paints the scribbled strokes in the chosen colour onto a copy of the picture and keeps an undo/redo history; no OpenCV segmentation runs. */
package ColorerOpenCV;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayDeque;
import java.util.Deque;

public class PaintSession {

    private static Bitmap original;
    private static Bitmap painted;
    private static Bitmap autoFillImage;
    private static Bitmap masks;
    private static Bitmap wallpaper;
    private static int color = Color.WHITE;
    private static int brightness;
    private static float opacity = 1f;
    private static final Deque<Bitmap> undo = new ArrayDeque<>();
    private static final Deque<Bitmap> redo = new ArrayDeque<>();

    public static synchronized void init(Bitmap bitmap) {
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        painted = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        undo.clear();
        redo.clear();
    }

    public static synchronized boolean isReady() {
        return painted != null;
    }

    public static synchronized void reset() {
        original = null;
        painted = null;
        autoFillImage = null;
        masks = null;
        wallpaper = null;
        undo.clear();
        redo.clear();
    }

    public static synchronized void setImageForAutoFill(Bitmap bitmap) {
        autoFillImage = bitmap;
    }

    public static synchronized void loadPredefinedMasks(Bitmap bitmap) {
        masks = bitmap;
    }

    /** Strokes are painted with the wallpaper instead of the colour from now on; false when there is no picture yet. */
    public static synchronized boolean updateWallpaper(Bitmap bitmap) {
        wallpaper = bitmap;
        return painted != null;
    }

    public static synchronized void updatePaintColor(short r, short g, short b) {
        color = Color.rgb(r, g, b);
        wallpaper = null;
    }

    public static synchronized void setBrightness(int value) {
        brightness = value;
    }

    public static synchronized void setOpacity(float value) {
        opacity = Math.max(0f, Math.min(1f, value));
    }

    public static synchronized void addManualScribble(int[] points, boolean positive, int width) {
        stroke(points, positive, Math.max(1, width));
    }

    public static synchronized void addAutoFillScribble(int[] points, boolean positive, int width) {
        stroke(points, positive, Math.max(1, width) * 8);
    }

    public static synchronized void addPredefinedMaskScribble(int[] points, boolean positive) {
        stroke(points, positive, 40);
    }

    /** Copies the painted picture into target (same size). */
    public static synchronized void getPaintedImage(Bitmap target) {
        if (painted == null || target == null || !target.isMutable()) {
            return;
        }
        new Canvas(target).drawBitmap(painted, 0, 0, null);
    }

    public static synchronized boolean gotAnythingToUndo() {
        return !undo.isEmpty();
    }

    public static synchronized boolean gotAnythingToRedo() {
        return !redo.isEmpty();
    }

    public static synchronized void undo() {
        if (!undo.isEmpty() && painted != null) {
            redo.push(painted);
            painted = undo.pop();
        }
    }

    public static synchronized void redo() {
        if (!redo.isEmpty() && painted != null) {
            undo.push(painted);
            painted = redo.pop();
        }
    }

    /** A positive stroke paints, a negative one restores the original picture under it. */
    private static void stroke(int[] points, boolean positive, int width) {
        if (painted == null || points == null || points.length < 2) {
            return;
        }
        undo.push(painted.copy(Bitmap.Config.ARGB_8888, true));
        redo.clear();
        Canvas canvas = new Canvas(painted);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (positive) {
            int c = wallpaper != null ? wallpaper.getPixel(0, 0) : color;
            paint.setColor(Color.argb((int) (255 * opacity), Math.max(0, Math.min(255, Color.red(c) + brightness)),
                    Math.max(0, Math.min(255, Color.green(c) + brightness)), Math.max(0, Math.min(255, Color.blue(c) + brightness))));
        }
        for (int i = 0; i + 1 < points.length; i += 2) {
            int x = points[i];
            int y = points[i + 1];
            if (!positive) {
                if (x >= 0 && y >= 0 && x < original.getWidth() && y < original.getHeight()) {
                    paint.setColor(original.getPixel(x, y));
                } else {
                    continue;
                }
            }
            if (i + 3 < points.length) {
                canvas.drawLine(x, y, points[i + 2], points[i + 3], paint);
            } else {
                canvas.drawPoint(x, y, paint);
            }
        }
    }
}
