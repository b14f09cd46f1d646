/**
 * Stand-in for the video SDK's sticker view (image editor): a picture placed round a centre point,
 * framed while editable and dragged with one finger; a touch outside it reports leaving the area,
 * and a drag goes through the label listener so its group can clamp or delete it.
 */
package com.taobao.taopai.business.image.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.taopai.business.image.edit.tag.ILabelListener;

public class SinglePointTouchView extends View {

    public interface OnRegionDetectListener {
        void onDetectOutArea();
    }

    private final Paint framePaint = new Paint();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private final Point centre = new Point();
    private boolean editable;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private boolean moved;
    private OnRegionDetectListener regionDetectListener;
    private ILabelListener labelListener;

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

    /** Where the picture is drawn: scaled round its centre, its top-left at getLeftTopCoordinate. */
    public Matrix getImageMatrix() {
        matrix.reset();
        matrix.setScale(scale, scale);
        return matrix;
    }

    public Point getLeftTopCoordinate() {
        return new Point((int) left(), (int) top());
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public boolean getEditable() {
        return editable;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public void setOnRegionDetectListener(OnRegionDetectListener listener) {
        this.regionDetectListener = listener;
    }

    public void setILabelListener(ILabelListener listener) {
        this.labelListener = listener;
    }

    private float width() {
        return bitmap == null ? 0 : bitmap.getWidth() * scale;
    }

    private float height() {
        return bitmap == null ? 0 : bitmap.getHeight() * scale;
    }

    private float left() {
        return centre.x - width() / 2f;
    }

    private float top() {
        return centre.y - height() / 2f;
    }

    private boolean inside(float x, float y) {
        return bitmap != null && x >= left() && x <= left() + width() && y >= top() && y <= top() + height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(left(), top());
        canvas.drawBitmap(bitmap, getImageMatrix(), null);
        canvas.restore();
        if (editable) {
            canvas.drawRect(left(), top(), left() + width(), top() + height(), framePaint);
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
                        regionDetectListener.onDetectOutArea();
                    }
                    return false;
                }
                setEditable(true);
                lastX = x;
                lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (x - lastX);
                int dy = (int) (y - lastY);
                centre.offset(dx, dy);
                moved = true;
                if (labelListener != null) {
                    labelListener.onLabelMove(this, dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (moved && labelListener != null) {
                    labelListener.onLabelMoveRelease(this);
                }
                return true;
            default:
                return true;
        }
    }
}
