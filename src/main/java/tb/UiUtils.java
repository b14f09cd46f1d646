package tb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.taobao.android.publisher.util.ImageUtils;
import com.taobao.homeai.foundation.utils.DensityUtils;

/**
 * View helpers of the publisher screens: a view drawn into a bitmap, saving it, and the heights of
 * the system bars.
 */
public class UiUtils {

    /** What the view shows now, at its size; null when it has no size yet. */
    public static Bitmap getBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap in the publisher's picture folder; its path, or null when nothing is saved. */
    public static String saveBitmap(Bitmap bitmap, Context context, Bitmap.CompressFormat format, int quality) {
        return ImageUtils.saveBitmap(bitmap, context, format, quality);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtils.getStatusBarHeight(context);
    }

    /** The theme's action bar height; 0 when the theme gives none. */
    public static int getActionBarHeight(Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return android.util.TypedValue.complexToDimensionPixelSize(value.data,
                    context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
