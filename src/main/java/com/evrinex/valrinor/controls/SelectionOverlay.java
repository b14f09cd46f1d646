/*
 * Keeps two corner lists, one per patch, which setCorners rebuilds from screen points and onDraw
 * draws over the picture. setCorners pairs the i-th point with the i-th CornerType, and each
 * corner's circle paint takes the patch's paint. drawPatch then joins the corners in list order
 * into one closed outline and marks each corner with a circle. Corners are drawn at the given
 * coordinates as they are, so callers must pass view pixels, not bitmap pixels.
 */
package com.evrinex.valrinor.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrinex.valrinor.util.PatchCorner;

import java.util.ArrayList;
import java.util.List;

/**
 * The conceal screen's picture with the source and target patches drawn over it: each patch is
 * outlined through its four corners (screen pixels, clockwise from the top left) with a circle on
 * every corner; the source patch in one colour, the target patch in another.
 */
public class SelectionOverlay extends AppCompatImageView {

    /**
     * Radius in pixels of the circle drawn on each corner.
     */
    public static final float CORNER_RADIUS = 12f;

    public final List<PatchCorner> srcCorners = new ArrayList<>();
    public final List<PatchCorner> destCorners = new ArrayList<>();
    public final Paint srcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint destPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap mBitmap;

    public SelectionOverlay(Context context) {
        this(context, null);
    }

    public SelectionOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        srcPaint.setStyle(Paint.Style.STROKE);
        srcPaint.setStrokeWidth(4f);
        srcPaint.setColor(Color.GREEN);
        destPaint.setStyle(Paint.Style.STROKE);
        destPaint.setStrokeWidth(4f);
        destPaint.setColor(Color.RED);
        // The picture is scaled to fill the view and cropped; the patch corners are not mapped
        // through this scaling.
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Shows the picture the patches are drawn over. */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public void changeSrcPatchCorners(ArrayList<PointF> corners) {
        setCorners(srcCorners, corners, srcPaint);
    }

    public void changeDestPatchCorners(ArrayList<PointF> corners) {
        setCorners(destCorners, corners, destPaint);
    }

    /**
     * Clears target first, so each call replaces the patch rather than adding to it, and a null
     * list removes the patch from the drawing. The loop stops at whichever runs out first, the
     * points or the CornerType values, so any extra points are dropped.
     */
    public void setCorners(List<PatchCorner> target, List<PointF> corners, Paint paint) {
        target.clear();
        if (corners != null) {
            PatchCorner.CornerType[] types = PatchCorner.CornerType.values();
            for (int i = 0; i < corners.size() && i < types.length; i++) {
                PatchCorner corner = new PatchCorner(corners.get(i).x, corners.get(i).y, types[i]);
                // Gives the corner's circles the same settings as the patch outline, so they share
                // its colour.
                corner.circlesPaint.set(paint);
                target.add(corner);
            }
        }
        // Asks for a redraw so onDraw shows the new corners.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture is drawn first so the patches lie on top of it; the target patch comes after
        // the source, so it covers the source where they overlap.
        super.onDraw(canvas);
        drawPatch(canvas, srcCorners, srcPaint);
        drawPatch(canvas, destCorners, destPaint);
    }

    public void drawPatch(Canvas canvas, List<PatchCorner> corners, Paint paint) {
        // A patch with fewer than two corners draws nothing, not even its corner circles.
        if (corners.size() < 2) {
            return;
        }
        Path path = new Path();
        path.moveTo(corners.get(0).xPos, corners.get(0).yPos);
        for (int i = 1; i < corners.size(); i++) {
            path.lineTo(corners.get(i).xPos, corners.get(i).yPos);
        }
        // Joins the last corner back to the first; four corners give a quadrilateral, two give a
        // single line drawn twice.
        path.close();
        canvas.drawPath(path, paint);
        // Circles come after the outline so they sit over its line ends.
        for (PatchCorner corner : corners) {
            canvas.drawCircle(corner.xPos, corner.yPos, CORNER_RADIUS, corner.circlesPaint);
        }
    }
}
