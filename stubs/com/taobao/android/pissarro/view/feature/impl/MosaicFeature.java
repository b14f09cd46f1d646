/**
 * Stand-in for the pissarro image SDK's mosaic tool.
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
 * The mosaic brush: each stroke a segment of the chosen size that hides what it covers. Undo drops
 * the last segment; cancel drops those since the last confirm; confirm keeps them.
 */
public class MosaicFeature extends AbsFeature {

    public static class MosaicSegment {
        public final Path path = new Path();
        public final int size;

        MosaicSegment(int size) {
            this.size = size;
        }
    }

    public interface OnMosaicChangeListener {
        void onMosaicSegmentsChanged(List<MosaicSegment> paths);
    }

    private final List<MosaicSegment> segments = new ArrayList<>();
    private final Paint paint = new Paint();
    private int confirmed;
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

    public List<MosaicSegment> getSegments() {
        return segments;
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onMosaicSegmentsChanged(segments);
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
                MosaicSegment segment = new MosaicSegment(size);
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
        for (MosaicSegment segment : segments) {
            paint.setStrokeWidth(segment.size);
            canvas.drawPath(segment.path, paint);
        }
    }
}
