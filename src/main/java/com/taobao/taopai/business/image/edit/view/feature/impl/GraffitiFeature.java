/*
 * Lets the user draw freehand strokes over the host view while the host is in graffiti mode, and
 * keeps them for redraw and undo. Touch events build one in-progress path. When the finger lifts,
 * that path is copied, together with a snapshot of the current paint, into a Segment. The Segment
 * is stored in two lists: every kept stroke, and the strokes since the last completeCurrent, which
 * undoCurrent and resetCurrent can take back. Each change to that second list is reported to the
 * listener, and afterDispatchDraw paints all kept strokes and then the live path over the host's
 * own content.
 */
package com.taobao.taopai.business.image.edit.view.feature.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.taopai.business.image.edit.view.feature.AbsFeature;
import com.taobao.taopai.business.image.edit.view.feature.CanvasCallback;
import com.taobao.taopai.business.image.edit.view.feature.TouchEventCallback;

import java.util.ArrayList;
import java.util.List;

public class GraffitiFeature extends AbsFeature<FeatureGPUImageView> implements CanvasCallback, TouchEventCallback {

    private OnSegmentChangeListener mOnSegmentChangeListener;
    private Paint mPaint;

    public void setOnSegmentChangeListener(OnSegmentChangeListener listener) {
        mOnSegmentChangeListener = listener;
    }

    /**
     * Every committed stroke in drawing order, so later entries paint over earlier ones.
     */
    private List<Segment> mSegments = new ArrayList<>();
    private Path mCurrentPath = new Path();
    /**
     * The strokes in mSegments added since the last completeCurrent or reset; only these can be
     * undone, and the listener receives this live list rather than a copy.
     */
    private List<Segment> mCurrentSegments = new ArrayList<>();

    public interface OnSegmentChangeListener {
        void onSegmentChange(List<Segment> segments);
    }

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {
        // Shared brush for the live path, red and 12 pixels wide with round joins and caps by
        // default; each finished stroke takes its own copy, so setColor only affects strokes drawn
        // afterwards.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(12);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {

    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {
        canvas.save();
        for (Segment segment : mSegments) {
            canvas.drawPath(segment.getPath(), segment.getPaint());
        }
        // Drawn last so the stroke under the finger shows above all finished ones; right after an
        // up event it is empty and draws nothing.
        canvas.drawPath(mCurrentPath, mPaint);
        canvas.restore();
    }

    @Override
    public void beforeOnTouchEvent(MotionEvent event) {

    }

    @Override
    public void afterOnTouchEvent(MotionEvent event) {
        FeatureGPUImageView.Mode mode = getHost().getMode();
        // Touches in any other host mode are ignored, and any other action leaves the in-progress
        // path as it is.
        if (mode == FeatureGPUImageView.Mode.GRAFFITI) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mCurrentPath.reset();
                    mCurrentPath.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // Path and paint are copied because mCurrentPath is reset below and mPaint can
                    // be recolored, while the stored stroke must keep the shape and color it had
                    // when the finger lifted.
                    Path p = new Path();
                    p.addPath(mCurrentPath);
                    Paint paint = new Paint(mPaint);
                    Segment segment = new Segment(paint, p);
                    mSegments.add(segment);
                    mCurrentSegments.add(segment);
                    callback(mCurrentSegments);
                    mCurrentPath.reset();
                    getHost().postInvalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurrentPath.lineTo(x, y);
                    getHost().postInvalidate();
                    break;
            }
        }
    }

    /**
     * Commits the pending strokes: they stay in mSegments but leave the undo list, and the
     * listener gets the now empty list.
     */
    public void completeCurrent() {
        mCurrentSegments.clear();
        callback(mCurrentSegments);
    }

    /**
     * Removes only the newest pending stroke from both lists, matched by identity because Segment
     * does not override equals; does nothing when no stroke is pending.
     */
    public void undoCurrent() {
        if (!mCurrentSegments.isEmpty()) {
            Segment segment = mCurrentSegments.remove(mCurrentSegments.size() - 1);
            mSegments.remove(segment);
            getHost().postInvalidate();
            callback(mCurrentSegments);
        }
    }

    /**
     * Takes back every pending stroke at once, while committed ones stay on screen.
     */
    public void resetCurrent() {
        if (!mCurrentSegments.isEmpty()) {
            mSegments.removeAll(mCurrentSegments);
            mCurrentSegments.clear();
            getHost().postInvalidate();
            callback(mCurrentSegments);
        }
    }

    private void callback(List<Segment> segments) {
        if (mOnSegmentChangeListener != null) {
            mOnSegmentChangeListener.onSegmentChange(segments);
        }
    }

    /**
     * Drops all strokes, committed or pending.
     */
    public void reset() {
        mSegments.clear();
        getHost().postInvalidate();
        // Strokes exist only once the pen panel was shown, so its undo view is there to update.
        if (!mCurrentSegments.isEmpty()) {
            mCurrentSegments.clear();
            callback(mCurrentSegments);
        }
    }

    /**
     * Returns the live list, so later edits show through to the caller.
     */
    public List<Segment> getSegments() {
        return mSegments;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * One finished stroke holding its own copies of path and paint, exposed both as public fields
     * and through getters.
     */
    public class Segment {

        public Paint getPaint() {
            return paint;
        }

        public Path getPath() {
            return path;
        }

        public Paint paint;
        public Path path;

        public Segment(Paint p, Path path) {
            this.paint = p;
            this.path = path;
        }
    }
}
