package com.talvario.designersearch.imgsearch.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Selection overlay of the image search: draws the selected box over the picture, dims what lies
 * outside it, and lets the user drag the box, kept inside the drag rect. When a drag ends, the new
 * box goes out on the app-local bus as "action_rect_changed" (extra "rect", a RectF).
 */
public class RectView extends BaseView {

    public static final String ACTION_RECT_CHANGED = "action_rect_changed";
    public static final String EXTRA_RECT = "rect";

    private final RectF selectRect = new RectF();
    private RectF dragRect = null;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();

    private float lastX;
    private float lastY;
    private boolean dragging = false;

    public RectView(Context context) {
        super(context);
        init();
    }

    public RectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4);
        maskPaint.setColor(0x66000000);
    }

    public void setSelectRect(RectF rect) {
        selectRect.set(rect);
        invalidate();
    }

    public RectF getSelectRect() {
        return new RectF(selectRect);
    }

    /**
     * The area the box may be dragged in (a drag stops at its edges); null lets it go anywhere.
     */
    public void setDragRect(RectF rect) {
        dragRect = rect == null ? null : new RectF(rect);
    }

    /**
     * Moves the box back inside the drag rect, keeping its size where it fits.
     */
    private void keepInDragRect() {
        if (dragRect == null || selectRect.isEmpty()) {
            return;
        }
        float dx = 0;
        float dy = 0;
        if (selectRect.left < dragRect.left) {
            dx = dragRect.left - selectRect.left;
        } else if (selectRect.right > dragRect.right) {
            dx = Math.max(dragRect.right - selectRect.right, dragRect.left - selectRect.left);
        }
        if (selectRect.top < dragRect.top) {
            dy = dragRect.top - selectRect.top;
        } else if (selectRect.bottom > dragRect.bottom) {
            dy = Math.max(dragRect.bottom - selectRect.bottom, dragRect.top - selectRect.top);
        }
        selectRect.offset(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectRect.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, selectRect.top, maskPaint);
        canvas.drawRect(0, selectRect.bottom, w, h, maskPaint);
        canvas.drawRect(0, selectRect.top, selectRect.left, selectRect.bottom, maskPaint);
        canvas.drawRect(selectRect.right, selectRect.top, w, selectRect.bottom, maskPaint);
        canvas.drawRect(selectRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch inside the box starts a drag; others go to the views below.
                dragging = selectRect.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    selectRect.offset(event.getX() - lastX, event.getY() - lastY);
                    keepInDragRect();
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    Intent intent = new Intent(ACTION_RECT_CHANGED);
                    intent.putExtra(EXTRA_RECT, new RectF(selectRect));
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }
}
