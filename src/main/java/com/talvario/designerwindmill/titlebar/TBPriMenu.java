/*
 * Gives the title-bar menu a frosted background. After the inherited setup, the Activity's decor
 * view is drawn into a bitmap over the menu's area, blurred and scaled up. The result is clipped
 * to a shape that is rounded on one side and set as the menu's background. captureView takes the
 * snapshot, generatePopupBackground blurs it and picks the output size, process fits a scaled
 * shader to that size and drawRoundRect cuts the shape. The content view is then made transparent,
 * and TBBuilder makes the builder produce this subclass.
 */
package com.talvario.designerwindmill.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.widget.action.PriMenu;
import com.taobao.phenix.bitmap.BitmapSupplier;
import com.taobao.phenix.compat.effects.BlurBitmapProcessor;

import java.util.List;

public class TBPriMenu extends PriMenu {
    private static final String TAG = "TBPriMenu";

    public TBPriMenu(Context context) {
        super(context);
    }

    public TBPriMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TBPriMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs an Activity context, for its window manager and decor view, and an existing content
     * view; otherwise it returns without changing the background. The snapshot is as wide as the
     * screen and starts at left and top in the decor view.
     */
    private void addGaussianBlur(CornerType type, int left, int top) {
        if (mContext == null || !(mContext instanceof Activity)) {
            return;
        }
        if (getContentView() == null) {
            return;
        }
        try {
            // Both measure specs are 0, which is UNSPECIFIED mode, so the content view reports its
            // natural size for the height fallback below.
            getContentView().measure(0, 0);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int measuredHeight;
            //优先取外部指定高度，否则使用测量高度
            if (getHeight() > 0) {
                measuredHeight = getHeight();
            } else {
                measuredHeight = getContentView().getMeasuredHeight();
            }
            Bitmap bitmap = captureView(((Activity) mContext).getWindow().getDecorView(), screenWidth, measuredHeight, left, top);
            if (bitmap != null) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), generatePopupBackground(bitmap, type));
                setBackgroundDrawable(drawable);
            }
        } catch (Throwable e) {
            // Any failure while measuring, capturing or blurring is only logged, so the menu keeps
            // whatever background it had before.
            RVLogger.e(TAG, "addGaussianBlur: ", e);
        }
    }

    /**
     * 对view进行截图，返回指定截图尺寸
     * (不截取整个View，指定位置)
     */
    public static Bitmap captureView(View view, int width, int height, int left, int top) {
        // Returns null for a null view or a non-positive size.
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bm;
        Canvas cv;
        // With both offsets at or below zero, the view is drawn straight into a width by height
        // bitmap, starting at its origin. Otherwise the whole view is drawn at its measured size
        // first and the region is cut from it; that region must fit inside the measured size, or
        // createBitmap throws.
        if (left <= 0 && top <= 0) {
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cv = new Canvas(bm);
            view.draw(cv);
        } else {
            Bitmap top_no_card = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(top_no_card);
            view.draw(canvas);
            bm = Bitmap.createBitmap(top_no_card, left, top, width, height);
            cv = new Canvas(bm);
        }
        //菜单弹层加背景色
        cv.drawColor(view.getContext().getResources().getColor(R.color.triver_public_menu_item_new_bg));
        cv.drawBitmap(bm, 0, 0, new Paint());
        return bm;
    }

    /**
     * Picks which side of the background keeps rounded corners; ALL keeps all four.
     */
    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * Fills a rounded rectangle and then, except for ALL, a plain rectangle. For TOP, BOTTOM, LEFT
     * and RIGHT, that rectangle covers the opposite side's corners, so only the named side stays
     * rounded. The SRC_IN pass then paints the shader only where that shape was drawn.
     */
    private void drawRoundRect(Canvas canvas, Paint paint, float width, float height, float radius, CornerType cornerType, int cornerRadius) {
        // Here radius is an inset from each edge and cornerRadius is the corner size;
        // generatePopupBackground passes 0 as the inset.
        RectF rectFAll = new RectF(radius, radius, width - radius, height - radius);
        RectF rectFSecond = null;
        switch (cornerType) {
            case TOP:
                rectFSecond = new RectF(radius, height - radius - cornerRadius, width - radius, height - radius);
                break;
            case BOTTOM:
                // With inset 0, a 600 by 200 bitmap and cornerRadius 16, this gives (0, 0, 600,
                // 16), the top strip, which squares the top corners.
                rectFSecond = new RectF(radius, radius, width - radius, height - radius - height + cornerRadius);
                break;
            case LEFT:
                rectFSecond = new RectF(radius + width - radius - cornerRadius, radius, width - radius, height - radius);
                break;
            case RIGHT:
                rectFSecond = new RectF(radius, radius, width - radius - width + cornerRadius, height - radius);
                break;
            default:
                break;

        }

        // 绘制圆角矩形
        Paint paintAll = new Paint();
        paintAll.setAntiAlias(true);
        // The target is a new, fully transparent bitmap, so only this shape gains alpha for the
        // SRC_IN pass to keep.
        canvas.drawRoundRect(rectFAll, cornerRadius, cornerRadius, paintAll);

        // 绘制矩形
        if (rectFSecond != null) {
            canvas.drawRect(rectFSecond, paintAll);
        }

        // 最终效果图
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(new RectF(radius, radius, width - radius, height - radius), paint);
    }

    /**
     * 根据输入的bitmap生成高斯模糊图
     */
    protected Bitmap generatePopupBackground(Bitmap sourceBitmap, CornerType cornerType) {
        //高斯模糊（毛玻璃效果）
        BlurBitmapProcessor blurProcessor = new BlurBitmapProcessor(mContext, 12, 20);
        Bitmap tempBitmap = blurProcessor.a("", new BitmapSupplier(), sourceBitmap);

        //按 20 倍放大并绘制圆角
        int outWidth = tempBitmap.getWidth() * 20;
        int outHeight = tempBitmap.getHeight() * 20;
        int roundRadius = (int) mContext.getResources().getDimension(R.dimen.triver_public_menu_new_bg_radius);
        int border = 0;
        // The zero border becomes process's inset, so the shape fills the whole output;
        // roundRadius becomes the corner size.
        return process(outWidth, outHeight, roundRadius, border, tempBitmap, cornerType);
    }


    /**
     * Scales the source by one factor in both directions, taking the larger of the two needed
     * factors, so each side reaches at least the requested size and the aspect ratio is kept. A
     * non-positive requested size, or one equal to the source, skips scaling.
     */
    public Bitmap process(int outputWidth, int outputHeight, int roundOffset, float radius, @NonNull Bitmap sourceBitmap, CornerType cornerType) {

        int inputWidth = sourceBitmap.getWidth();
        int inputHeight = sourceBitmap.getHeight();

        float scale0 = 1;
        int outX, outY;

        boolean intermediateNeeded = false;

        if (outputWidth > 0 && outputHeight > 0
                && (outputWidth != inputWidth || outputHeight != inputHeight)) {
            intermediateNeeded = true;
            // Cross-multiplying compares aspect ratios without division. A 30 by 10 source asked
            // for 400 by 200 gives 6000 > 4000, so scale0 is 200 / 10 = 20 and the bitmap becomes
            // 600 by 200.
            if (inputWidth * outputHeight
                    > outputWidth * inputHeight) {
                scale0 = (float) outputHeight / inputHeight;
                outX = (int) (scale0 * inputWidth + 0.5);
                outY = outputHeight;
            } else {
                scale0 = (float) outputWidth / inputWidth;
                outX = outputWidth;
                outY = (int) (scale0 * inputHeight + 0.5);
            }
        } else {
            outX = inputWidth;
            outY = inputHeight;
        }

        Bitmap.Config bitmapConfig = sourceBitmap.getConfig() != null ? sourceBitmap.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap targetBitmap = Bitmap.createBitmap(outX, outY, bitmapConfig);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (intermediateNeeded) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale0, scale0);
            // Without this matrix the shader would draw at the source size, and CLAMP would
            // stretch its edge pixels over the rest.
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);

        drawRoundRect(canvas, paint, outX, outY, radius, cornerType, roundOffset);

        return targetBitmap;
    }

    @Override
    protected void setupMenu(final Context context, String logoUrl, CharSequence title, List<MenuItemObj> normalItems, List<MenuItemObj> supportItems, SelectMenuListener selectMenuListener) {
        // Runs after the inherited setup so the content view exists to be measured; the snapshot
        // starts at the decor view's origin, and only the bottom corners stay rounded.
        super.setupMenu(context, logoUrl, title, normalItems, supportItems, selectMenuListener);
        addGaussianBlur(CornerType.BOTTOM, 0, 0);
        // Colour 0 is fully transparent, so the content view no longer hides the blurred
        // background.
        getContentView().setBackgroundColor(0);
    }

    public static class TBBuilder extends PriMenu.Builder {
        @Override
        protected PriMenu createMenu(Context context) {
            TBPriMenu menu = new TBPriMenu(context);
            // Fields come from the inherited builder; setupMenu runs here, so the returned menu
            // already has its background.
            menu.setupMenu(context, logoUrl, title, commonItems, customItems, listener);

            return menu;
        }
    }

}
