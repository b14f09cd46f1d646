/**
 * Stand-in for the pissarro image SDK's pen tool.
 */
package com.taobao.android.pissarro.view.feature.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.taobao.android.pissarro.view.feature.AbsFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * The pen: each stroke a segment in the chosen colour. Undo drops the last segment; cancel drops
 * the segments drawn since the last confirm; confirm keeps them.
 */
public class GraffitiFeature extends AbsFeature {

    public static class Segment {
        public final Path path = new Path();
        public final int color;

        Segment(int color) {
            this.color = color;
        }
    }

    public interface OnSegmentChangeListener {
        void onSegmentsChanged(List<Segment> segmentList);
    }

    private final List<Segment> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int confirmed;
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

    public List<Segment> getSegments() {
        return segments;
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onSegmentsChanged(segments);
        }
    }

    public void undo() {
        if (segments.size() > confirmed) {
            segments.remove(segments.size() - 1);
            changed();
        }
    }

    public void cancel() {
        while (segments.size() > confirmed) {
            segments.remove(segments.size() - 1);
        }
        changed();
    }

    public void confirm() {
        confirmed = segments.size();
    }

    public void reset() {
        segments.clear();
        confirmed = 0;
        changed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Segment segment = new Segment(color);
                segment.path.moveTo(event.getX(), event.getY());
                segments.add(segment);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!segments.isEmpty()) {
                    segments.get(segments.size() - 1).path.lineTo(event.getX(), event.getY());
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                changed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        for (Segment segment : segments) {
            paint.setColor(segment.color);
            canvas.drawPath(segment.path, paint);
        }
    }
}
