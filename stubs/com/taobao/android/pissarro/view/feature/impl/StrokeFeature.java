/**
 * Stand-in for the pissarro image SDK's stroke tools: the part that the pen and the mosaic share.
 */
package com.taobao.android.pissarro.view.feature.impl;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.taobao.android.pissarro.view.feature.AbsFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * Each touch stroke is a segment. Undo drops the last segment; cancel drops the segments drawn
 * since the last confirm; confirm keeps them.
 */
public abstract class StrokeFeature<S extends StrokeFeature.Segment> extends AbsFeature {

    public static class Segment {
        public final Path path = new Path();
    }

    private final List<S> segments = new ArrayList<>();
    private int confirmed;

    /** A new segment with the tool's current setting. */
    protected abstract S newSegment();

    /** Tells the tool's listener of the segments now kept. */
    protected abstract void onSegmentsChanged(List<S> segments);

    /** Draws one segment. */
    protected abstract void draw(Canvas canvas, S segment);

    public List<S> getSegments() {
        return segments;
    }

    private void changed() {
        invalidate();
        onSegmentsChanged(segments);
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
                S segment = newSegment();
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
        for (S segment : segments) {
            draw(canvas, segment);
        }
    }
}
