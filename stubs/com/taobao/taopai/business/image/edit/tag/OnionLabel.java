/**
 * Stand-in for the video SDK's tag label view (image editor): a plain text label with a dot on the
 * side it points to, placed by its group at a fraction of the picture; dragging it moves it (the
 * listener clamps and may delete it), a tap reports its number and text.
 */
package com.taobao.taopai.business.image.edit.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

public class OnionLabel extends TextView {

    private ILabelListener listener;
    private int index;
    private String direction = "right";
    private float labelPosX;
    private float labelPosY;
    private int outerWidth;
    private int outerHeight;
    private final Rect imageRect = new Rect();
    private float downX;
    private float downY;
    private boolean moved;

    public OnionLabel(Context context, int textSizeSp, int width, int height) {
        super(context);
        this.outerWidth = width;
        this.outerHeight = height;
        setTextSize(textSizeSp);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(12, 4, 12, 4);
    }

    public void updateImageRect(Rect rect) {
        if (rect != null) {
            imageRect.set(rect);
        }
    }

    public void setListener(ILabelListener listener) {
        this.listener = listener;
    }

    public void setLabelText(String text) {
        setText(text);
    }

    public String getLabelText() {
        return getText().toString();
    }

    public void setLabelDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setLabelPosX(float x) {
        this.labelPosX = x;
    }

    public void setLabelPosY(float y) {
        this.labelPosY = y;
    }

    public float getLabelPosX() {
        return labelPosX;
    }

    public float getLabelPosY() {
        return labelPosY;
    }

    /** Offset of the label's left edge from its anchor point: a label pointing left starts at it. */
    public int getLeftX() {
        return "left".equals(direction) ? 0 : -getMeasuredWidth();
    }

    public int getLeftY() {
        return -getMeasuredHeight() / 2;
    }

    public void setOuterWidth(int width) {
        this.outerWidth = width;
    }

    public void setOuterHeight(int height) {
        this.outerHeight = height;
    }

    /** The anchor point of where the label stands now, as a fraction of its group. */
    public float getAdjustedPosX() {
        return outerWidth > 0 ? (getX() - getLeftX()) / outerWidth : labelPosX;
    }

    public float getAdjustedPosY() {
        return outerHeight > 0 ? (getY() - getLeftY()) / outerHeight : labelPosY;
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (dx != 0 || dy != 0) {
                    moved = true;
                    int x = (int) getX() + dx;
                    int y = (int) getY() + dy;
                    if (listener != null) {
                        listener.onLabelMove(this, dx, dy);
                        x = listener.onClampLeft(this, x);
                        y = listener.onClampTop(this, y);
                    }
                    setX(x);
                    setY(y);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    if (moved) {
                        listener.onLabelMoveRelease(this);
                    } else {
                        listener.onLabelClicked(index, getLabelText());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
