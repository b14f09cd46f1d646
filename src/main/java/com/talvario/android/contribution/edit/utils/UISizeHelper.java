/*
 * Works out the screen area available for the edited image and places labels inside it. The
 * constructor reads the screen and status bar sizes and derives the content area.
 * layoutLabelRegion fits the image aspect into that area and marks the strips beside and above it
 * as forbidden for labels. randomLabelPoint supplies a random fractional position for new labels.
 */
package com.talvario.android.contribution.edit.utils;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.talvario.designercontributionbase.edit.label.LabelContainer;
import com.talvario.designercontributionbase.utils.DeviceUtils;
import com.talvario.designercontributionbase.utils.ImageUtils;
import com.talvario.utils.DimensionUtil;

public class UISizeHelper {

    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    public int labelWidth;
    public int titleBarHeight;

    public int contentWidth;
    public int contentHeight;

    public UISizeHelper(Activity activity) {
        super();
        //屏幕尺寸
        screenWidth = DeviceUtils.getScreenSize(activity);
        screenHeight = ImageUtils.getScreenHeight(activity);

        labelWidth = DimensionUtil.dpToPx(150.0F);
        titleBarHeight = DimensionUtil.dpToPx(44.0F);
        statusBarHeight = ImageUtils.getStatusBarHeight(activity);

        contentWidth = screenWidth;
        // Subtracts the status bar, the 44dp title bar and 150dp, the same value held in
        // labelWidth. For example, at 3x density a 2340px screen with an 80px status bar gives
        // 2340-80-132-450 = 1678.
        contentHeight = screenHeight - statusBarHeight - titleBarHeight - labelWidth;
    }

    public void layoutLabelRegion(LabelContainer labelContainer, int width, int height) {
        Rect drawRt = fitRectInBounds(width, height, contentWidth, contentHeight, 0);
        // A zero image width or height makes fitRectInBounds return null. The region then becomes
        // an empty rect instead of throwing.
        if (drawRt == null) {
            drawRt = new Rect();
        }

        // Only the left, right and top strips around the fitted rect are added as forbidden
        // regions, and each is skipped when empty. With a rect that spans the full width, only the
        // top strip remains.
        Rect leftRt = new Rect(0, 0, drawRt.left, contentHeight);
        Rect rightRt = new Rect(drawRt.right, 0, contentWidth, contentHeight);

        Rect topRt = new Rect(0, 0, contentWidth, drawRt.top);

        labelContainer.setLabelRegion(drawRt);
        if (!rightRt.isEmpty()) {
            labelContainer.addForbidRegion(rightRt);
        }
        if (!leftRt.isEmpty()) {
            labelContainer.addForbidRegion(leftRt);
        }
        if (!topRt.isEmpty()) {
            labelContainer.addForbidRegion(topRt);
        }

        // The container is sized to the whole content area, not just the fitted rect, so that the
        // forbidden strips are inside it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        labelContainer.setLayoutParams(params);
    }

    public PointF randomLabelPoint() {
        // Both coordinates are limited to the middle fifth of the 0 to 1 range.
        float minX = 0.40f;
        float maxX = 0.60f;

        float minY = 0.40f;
        float maxY = 0.60f;
        float x = (float) (minX + (Math.random() * (maxX - minX)));

        float y = (float) (minY + (Math.random() * (maxY - minY)));

        return new PointF(x, y);
    }

    public static Rect fitRectInBounds(float srcWidth, float srcHeight, int dstWidth, int dstHeight, float rotate) {
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        // The image is rotated about the origin and its bounding box is measured, so a 90-degree
        // turn swaps width and height before fitting.
        if (rotate != 0) {
            //修正下角度后的宽高
            final RectF rectF = new RectF(0, 0, srcWidth, srcHeight);
            final Matrix matrix = new Matrix();
            matrix.postRotate(rotate, 0, 0);
            matrix.mapRect(rectF);
            srcWidth = rectF.width();
            srcHeight = rectF.height();
        }
        //计算缩放比
        final float scale = Math.min((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);

        //计算缩放的宽高
        final RectF rectF = new RectF(0, 0, srcWidth * scale, srcHeight * scale);

        // Centers the scaled rect. In the example, x = 0 and y = (1500-540)/2 = 480, giving
        // Rect(0, 480, 1080, 1020).
        final int x = (int) ((dstWidth - rectF.width()) / 2);
        final int y = (int) ((dstHeight - rectF.height()) / 2);
        return new Rect(x, y, (int) (x + rectF.width()), (int) (y + rectF.height()));
    }
}
