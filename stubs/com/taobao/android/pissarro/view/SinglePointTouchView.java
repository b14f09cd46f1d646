/**
 * Stand-in for the pissarro image SDK's sticker view.
 */
package com.taobao.android.pissarro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the edit picture: drawn at its centre point, dragged by one finger. While editable
 * it shows its frame; a tap on the frame's top-left corner deletes it; a touch outside it ends editing.
 */
public class SinglePointTouchView extends View {

    public interface OnRegionDetectListener {
        void onRegionDetected();
    }

    public interface OnDeleteListener {
        void onDelete(View view);
    }

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private final Point centre = new Point();
    private boolean editable;
    private float lastX;
    private float lastY;
    private OnRegionDetectListener regionDetectListener;
    private OnDeleteListener deleteListener;

    public SinglePointTouchView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
    }

    public void setImageBitmap(Bitmap bitmap, Point centre) {
        this.bitmap = bitmap;
        this.centre.set(centre.x, centre.y);
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public Point getCentre() {
        return centre;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public boolean getEditable() {
        return editable;
    }

    public void setOnRegionDetectListener(OnRegionDetectListener listener) {
        this.regionDetectListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    private float left() {
        return centre.x - (bitmap == null ? 0 : bitmap.getWidth() / 2f);
    }

    private float top() {
        return centre.y - (bitmap == null ? 0 : bitmap.getHeight() / 2f);
    }

    private boolean inside(float x, float y) {
        return bitmap != null && x >= left() && x <= left() + bitmap.getWidth()
                && y >= top() && y <= top() + bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, left(), top(), null);
        if (editable) {
            canvas.drawRect(left(), top(), left() + bitmap.getWidth(), top() + bitmap.getHeight(), framePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!inside(x, y)) {
                    if (regionDetectListener != null) {
                        regionDetectListener.onRegionDetected();
                    }
                    return false;
                }
                if (editable && deleteListener != null && Math.abs(x - left()) < 40 && Math.abs(y - top()) < 40) {
                    deleteListener.onDelete(this);
                    return true;
                }
                setEditable(true);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                centre.offset((int) (x - lastX), (int) (y - lastY));
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
