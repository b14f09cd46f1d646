/**
 * Stand-in for the pissarro image SDK's mosaic tool.
 */
package com.taobao.android.pissarro.view.feature.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/** The mosaic brush: each stroke a segment of the chosen size that hides what it covers. */
public class MosaicFeature extends StrokeFeature<MosaicFeature.MosaicSegment> {

    public static class MosaicSegment extends StrokeFeature.Segment {
        public final int size;

        MosaicSegment(int size) {
            this.size = size;
        }
    }

    public interface OnMosaicChangeListener {
        void onMosaicSegmentsChanged(List<MosaicSegment> paths);
    }

    private final Paint paint = new Paint();
    private int size = 20;
    private OnMosaicChangeListener listener;

    public MosaicFeature() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
    }

    public void setOnMosaicChangeListener(OnMosaicChangeListener listener) {
        this.listener = listener;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected MosaicSegment newSegment() {
        return new MosaicSegment(size);
    }

    @Override
    protected void onSegmentsChanged(List<MosaicSegment> segments) {
        if (listener != null) {
            listener.onMosaicSegmentsChanged(segments);
        }
    }

    @Override
    protected void draw(Canvas canvas, MosaicSegment segment) {
        // This stub paints each mosaic segment as a plain grey stroke as wide as the segment's
        // size, unlike a mosaic brush, which shows a pixelated version of the picture along the
        // stroke.
        paint.setStrokeWidth(segment.size);
        canvas.drawPath(segment.path, paint);
    }
}
