/*
 * Paints colored bands over a RecyclerView timeline, one band per effect node, using the colors
 * set by setEffectList. createGradient turns each track array into a horizontal LinearGradient
 * laid out over x from 0 to 1. onDrawOver stretches that gradient to the content width reported by
 * TimelineAdapter, shifts it to the content's left edge and fills rectangles with it. When an
 * overlay track is set, the overlay covers the span from the content's left edge to the view's
 * center and the main track starts at the center. setEffectList must run before the tracks are
 * set, because colors are looked up when each gradient is built.
 */
package com.taobao.taopai.business.edit.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;

import com.taobao.taopai.business.drawable.GradientUtil;
import com.taobao.taopai.business.project.json.EffectNode1;

import java.util.ArrayList;

public class EffectTrackVisualizer extends RecyclerView.ItemDecoration {
    /**
     * Maps an effect value to its color with the alpha already applied; createGradient falls back
     * to transparent for effects missing from this table.
     */
    private final SparseIntArray colorTable = new SparseIntArray();
    private final TimelineAdapter timelineAdapter;

    private final Paint paint = new Paint();

    private final Matrix matrix = new Matrix();

    private LinearGradient effectTrack;
    private LinearGradient effectTrackOverlay;

    public EffectTrackVisualizer(
        TimelineAdapter timelineAdapter
    ) {
        this.timelineAdapter = timelineAdapter;

        paint.setStyle(Paint.Style.FILL);
    }

    public void setEffectTrack(
        @Nullable EffectNode1 [] effectTrack,
        float totalDuration
    ) {
        this.effectTrack = createGradient(effectTrack, totalDuration);

        // Asks the list to redraw so that onDrawOver paints the new gradient; nothing is redrawn
        // while the adapter is not attached.
        RecyclerView recyclerView = timelineAdapter.getTarget();
        if (null != recyclerView) {
            recyclerView.invalidate();
        }
    }

    public void setEffectTrackOverlay(
        @Nullable EffectNode1 [] effectTrackOverlay,
        float totalDuration
    ) {
        this.effectTrackOverlay = createGradient(effectTrackOverlay, totalDuration);

        RecyclerView recyclerView = timelineAdapter.getTarget();
        if (null != recyclerView) {
            recyclerView.invalidate();
        }
    }

    public void setEffectList(EffectRes[] effectList, int alpha) {
        colorTable.clear();

        for (EffectRes effectRes : effectList) {
            // Replaces the alpha of the resource color, so an alpha of 128 turns an opaque color
            // half transparent.
            int color = ColorUtils.setAlphaComponent(effectRes.color, alpha);
            colorTable.put(effectRes.effect, color);
        }
    }

    @Nullable
    private LinearGradient createGradient(
        @Nullable EffectNode1[] effectTrack,
        float totalDuration
    ) {
        if (null == effectTrack) {
            return null;
        }

        // Ordered list of gradient stops, where null marks a gap that ends where the next node
        // begins.
        ArrayList<EffectNode1> boundaries = new ArrayList<>();

        float duration = 0.0f;
        for (EffectNode1 node : effectTrack) {
            // Nodes are read in array order. A node that starts after the previous one ended (for
            // the first node, after time 0) gets a null gap marker before it.
            if (node.inPoint > duration) {
                /* gap */
                boundaries.add(null);
            }

            boundaries.add(node);
            duration = node.outPoint;
        }

        int len = boundaries.size();
        int colors[] = new int[len];
        float offsets[] = new float[len];

        for (int i = 0, e = len; i < e; ++i) {
            EffectNode1 node = boundaries.get(i);

            // A gap marker is only ever added just before a node, so i + 1 is always in range
            // here.
            if (null == node) {
                EffectNode1 next = boundaries.get(i + 1);
                offsets[i] = next.inPoint / totalDuration;
                colors[i] = Color.TRANSPARENT;
            } else {
                // Each stop's offset is its node's end as a fraction of totalDuration. For
                // example, nodes 2–4 s and 4–6 s in a 10 s track give the stops transparent at
                // 0.2, c1 at 0.4 and c2 at 0.6.
                offsets[i] = node.outPoint / totalDuration;
                colors[i] = colorTable.get(node.effect, Color.TRANSPARENT);
            }
        }

        // The gradient spans x from 0 to 1, so the matrix in onDrawOver can scale it to any
        // content width.
        LinearGradient gradient = GradientUtil.newSegmentedBar(
            colors, offsets, Color.TRANSPARENT,
            0, 0, 1, 0, Shader.TileMode.REPEAT);

        return gradient;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int offsetY = parent.getBottom();
        int height = parent.getHeight();

        if (null != timelineAdapter) {
            int contentLeft = timelineAdapter.getLeft();
            int contentWidth = timelineAdapter.getWidth();
            int pivot = parent.getWidth() / 2;

            int left = contentLeft;
            // Scales the unit gradient to the content width and view height, then shifts it so
            // that 0 lands on the content's left edge. For example, a width of 1000 and a left of
            // -300 put fraction 0.5 at x = 200.
            matrix.setScale(contentWidth, height);
            matrix.postTranslate(contentLeft, 0);

            if (null != effectTrackOverlay) {
                effectTrackOverlay.setLocalMatrix(matrix);
                paint.setShader(effectTrackOverlay);
                canvas.drawRect(
                    left, 0, pivot,
                    offsetY, paint);
                // With an overlay drawn, the main track starts at the center line instead of the
                // content's left edge.
                left = pivot;
            }

            if (null != effectTrack) {
                effectTrack.setLocalMatrix(matrix);
                paint.setShader(effectTrack);
                canvas.drawRect(
                    left, 0, contentLeft + contentWidth,
                    offsetY, paint);
            }
        }
    }
}
