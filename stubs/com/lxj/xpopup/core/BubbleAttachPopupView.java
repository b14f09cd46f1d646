/** Stand-in for XPopup's BubbleAttachPopupView: an attached popup drawn as a speech bubble whose arrow points at the anchor. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BubbleAttachPopupView extends AttachPopupView {

    protected BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        if (bubbleContainer == null) {
            bubbleContainer = new BubbleLayout(getContext());
            attachPopupContainer.addView(bubbleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (getImplLayoutId() != 0) {
            View contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleContainer, false);
            bubbleContainer.addView(contentView);
        }
    }

    @Override
    protected void doAttach() {
        super.doAttach();
        bubbleContainer.arrowUp = !isShowUp;
        bubbleContainer.updatePadding();
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubbleContainer.arrowWidth = width;
        bubbleContainer.updatePadding();
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubbleContainer.arrowHeight = height;
        bubbleContainer.updatePadding();
        return this;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleContainer.paint.setColor(color);
        bubbleContainer.invalidate();
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleContainer.radius = radius;
        bubbleContainer.invalidate();
        return this;
    }

    /** The bubble: a rounded box with an arrow on the anchor's side. */
    protected static class BubbleLayout extends FrameLayout {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int arrowWidth;
        int arrowHeight;
        int radius;
        boolean arrowUp = true;

        BubbleLayout(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            arrowWidth = (int) (9 * density);
            arrowHeight = (int) (6 * density);
            radius = (int) (6 * density);
            paint.setColor(0xFFFFFFFF);
            setWillNotDraw(false);
            updatePadding();
        }

        void updatePadding() {
            setPadding(0, arrowUp ? arrowHeight : 0, 0, arrowUp ? 0 : arrowHeight);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            RectF box = arrowUp ? new RectF(0, arrowHeight, w, h) : new RectF(0, 0, w, h - arrowHeight);
            canvas.drawRoundRect(box, radius, radius, paint);
            Path arrow = new Path();
            // The arrow here always sits at the bubble's horizontal middle. XPopup's bubble
            // instead moves it so it points at the anchor's centre.
            float cx = w / 2f;
            if (arrowUp) {
                arrow.moveTo(cx - arrowWidth / 2f, arrowHeight);
                arrow.lineTo(cx, 0);
                arrow.lineTo(cx + arrowWidth / 2f, arrowHeight);
            } else {
                arrow.moveTo(cx - arrowWidth / 2f, h - arrowHeight);
                arrow.lineTo(cx, h);
                arrow.lineTo(cx + arrowWidth / 2f, h - arrowHeight);
            }
            arrow.close();
            canvas.drawPath(arrow, paint);
            super.onDraw(canvas);
        }
    }
}
