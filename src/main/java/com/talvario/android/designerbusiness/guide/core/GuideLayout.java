/*
 * Builds a full-screen overlay for one GuidePage, sharing the page and its Controller with every
 * child it creates. On each attach it rebuilds its children: the page's own layout first, then one
 * view per relative guide. On each draw it paints the backdrop colour and then erases every
 * highlight's shape from it. dismiss() detaches the overlay from its parent and only then tells
 * the listener, so the listener sees a view that is already off screen.
 */
package com.talvario.android.designerbusiness.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.talvario.android.designerbusiness.guide.listener.OnLayoutInflatedListener;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.android.designerbusiness.guide.model.HighLight;
import com.talvario.android.designerbusiness.guide.model.RelativeGuide;

/**
 * One guide page on screen: the dimmed background with the highlights cut out, the page's layout
 * and the guides beside the highlights. A touch ends the page when the page allows it.
 */
@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {

    public interface OnGuideLayoutDismissListener {
        void onGuideLayoutDismiss(GuideLayout guideLayout);
    }

    /**
     * ARGB colour: alpha 0xb2 (178 of 255, about 70% opaque) over black, used when the page's
     * colour is 0.
     */
    static final int DEFAULT_BACKGROUND_COLOR = 0xb2000000;

    private final GuidePage guidePage;
    private final Controller controller;
    /**
     * With CLEAR, each shape drawn with this paint erases pixels to transparent instead of
     * painting them.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnGuideLayoutDismissListener listener;

    public GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.guidePage = page;
        this.controller = controller;
        // ViewGroups skip onDraw by default; without this, neither the backdrop nor the holes
        // would be drawn.
        setWillNotDraw(false);
        // The software layer gives CLEAR this view's own pixels to erase, so the content beneath
        // shows through the holes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guidePage.getDismissOnTouch()) {
                    dismiss();
                }
            }
        });
    }

    public void setOnGuideLayoutDismissListener(OnGuideLayoutDismissListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children are rebuilt on every attach; the removeAllViews at the start keeps a re-attach
        // from adding them twice.
        addCustomToLayout();
    }

    private void addCustomToLayout() {
        removeAllViews();
        int layoutRes = guidePage.getLayoutRes();
        // A layout resource of 0 means the page has no layout, but its relative guides are still
        // added.
        if (layoutRes != 0) {
            // Passing this as parent with attachToRoot false gives the view FrameLayout params
            // from the XML without adding it yet.
            View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            int[] ids = guidePage.getLayoutIds();
            if (ids != null) {
                // Each listed id found in the layout dismisses the page on click; ids missing from
                // the layout are skipped.
                for (int id : ids) {
                    View clickView = view.findViewById(id);
                    if (clickView != null) {
                        clickView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                }
            }
            OnLayoutInflatedListener inflatedListener = guidePage.getLayoutListener();
            if (inflatedListener != null) {
                inflatedListener.onLayoutInflated(view, controller);
            }
            addView(view);
        }
        // Added after the page layout, so relative guides sit above it.
        for (RelativeGuide relativeGuide : guidePage.getRelativeGuides()) {
            addView(relativeGuide.getGuideLayout(this, controller));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = guidePage.getBackgroundColor();
        // A colour of 0 (fully transparent) falls back to the default.
        canvas.drawColor(color == 0 ? DEFAULT_BACKGROUND_COLOR : color);
        for (HighLight highLight : guidePage.getHighlights()) {
            // Measured again on every draw, in this overlay's coordinates.
            RectF rectF = highLight.getHighlightRect(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    // The circle is centred on the rect, but its size comes from getRadius(), not
                    // from the rect.
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLight.getRadius(), paint);
                    break;
                case OVAL:
                    canvas.drawOval(rectF, paint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rectF, highLight.getRadius(), highLight.getRadius(), paint);
                    break;
                case RECTANGLE:
                default:
                    canvas.drawRect(rectF, paint);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay takes every touch, so nothing below reacts while a guide shows.
        super.onTouchEvent(event);
        return true;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        // The listener is told whether or not the overlay had a parent to leave.
        if (listener != null) {
            listener.onGuideLayoutDismiss(this);
        }
    }
}
