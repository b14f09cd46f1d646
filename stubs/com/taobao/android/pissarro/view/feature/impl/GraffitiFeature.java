/**
 * Stand-in for the pissarro image SDK's pen tool.
 */
package com.taobao.android.pissarro.view.feature.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/** The pen: each stroke a segment in the chosen colour. */
public class GraffitiFeature extends StrokeFeature<GraffitiFeature.Segment> {

    public static class Segment extends StrokeFeature.Segment {
        public final int color;

        Segment(int color) {
            this.color = color;
        }
    }

    public interface OnSegmentChangeListener {
        void onSegmentsChanged(List<Segment> segmentList);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;
    private OnSegmentChangeListener listener;

    public GraffitiFeature() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    public void setOnSegmentChangeListener(OnSegmentChangeListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected Segment newSegment() {
        return new Segment(color);
    }

    @Override
    protected void onSegmentsChanged(List<Segment> segments) {
        if (listener != null) {
            listener.onSegmentsChanged(segments);
        }
    }

    @Override
    protected void draw(Canvas canvas, Segment segment) {
        paint.setColor(segment.color);
        canvas.drawPath(segment.path, paint);
    }
}
