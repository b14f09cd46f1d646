/*
 * Shows a text tip in a 228dp-wide PopupWindow dropped below an anchor view, inside a white
 * rounded bubble with a small pointer on its top edge. create builds the content container and the
 * window once. showAt first tells the container where the anchor's centre falls, then shows the
 * popup, so the pointer position is set before the first draw. The container paints its own
 * background through a feature hook, and the window's background colour has zero alpha, so only
 * the bubble shows.
 */
package com.talvario.designermywork.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.feature.callback.CanvasCallback;
import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.feature.view.TLinearLayout;

public class StatisticsPopupWindow {

    private final Context context;
    private PopupWindow popupWindow;
    private PopupContentContainer contentContainer;
    private final String text;


    StatisticsPopupWindow(Context context, String content) {
        this.context = context;
        text = content;
        initContent();
        initPopup();
    }

    public static StatisticsPopupWindow create(Context context, String text) {
        return new StatisticsPopupWindow(context, text);
    }

    /**
     * The container holds a single TextView spanning its width, so long text wraps within the
     * window's fixed width.
     */
    private void initContent() {
        contentContainer = new PopupContentContainer(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView label = new TextView(context);
        label.setTextSize(12);
        label.setTextColor(0xFF33353B);
        label.setText(text);
        contentContainer.addView(label, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initPopup() {
        // Width is fixed and height follows the content, so the container's MATCH_PARENT params
        // fill the 228dp-wide window.
        popupWindow = new PopupWindow(
                contentContainer,
                DimensionUtil.dpToPx(228),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // fully transparent background
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));

    }

    /**
     * Calls made while the popup is already showing are ignored. The anchor goes to the container
     * first so the pointer is computed from the same xOffset used to place the window.
     */
    public void showAt(View anchor, int xOffset, int yOffset) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            contentContainer.setAnchor(anchor, xOffset);
            popupWindow.showAsDropDown(anchor,
                    xOffset, yOffset
            );
        }
    }

    /**
     * Popup body: pads the content below the pointer strip, adds the drawing feature, and clips to
     * a 12dp rounded outline with a faint shadow, the same setup as the statistics card.
     */
    static class PopupContentContainer extends TLinearLayout {

        public PopupContentContainer(Context context) {
            super(context);
            init();
        }

        public PopupContentContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        void init() {
            int padding = DimensionUtil.dpToPx(12);
            // The 17dp top padding equals the 12dp padding plus the 5dp indicatorGap strip where
            // the pointer is drawn.
            setPadding(padding, DimensionUtil.dpToPx(17), padding, padding);
            addFeature(new PopupContentContainerBackgroundFeature());
            ViewCompat.setElevation(this, DimensionUtil.dpToPx(3));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setClipToOutline(true);
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setAlpha((float) .1);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(12));
                    }
                });
            }
        }

        /**
         * Declared as an inner (non-static) class so it can read the enclosing container's
         * mIndicatorX. Paints a white rounded rectangle starting indicatorGap below the top, then
         * a pointer rising from that edge into the gap.
         */
        class PopupContentContainerBackgroundFeature extends AbsFeature<View> implements CanvasCallback {

            private Drawable mRoundRectBg;

            private final int arcSize = DimensionUtil.dpToPx(2);
            private final int indicatorGap = DimensionUtil.dpToPx(5);

            RectF arcRect;

            private Paint mIndicatorPaint;

            private Path mIndicatorPath;

            private void drawBg(Canvas canvas) {
                if (mHost != null) {
                    mRoundRectBg.setBounds(0, indicatorGap, mHost.getWidth(), mHost.getHeight());
                    mRoundRectBg.draw(canvas);
                    drawIndicator(canvas);
                }
            }

            /**
             * Skipped while mIndicatorX is zero or negative, which includes any draw before
             * setAnchor. The path starts on the bubble's top edge indicatorGap left of the pointer
             * centre, arcs over a 2dp-wide, 1dp-tall rect whose top is 1dp from the view's top,
             * and returns along the edge. This gives a pointer about 10dp wide and 4dp tall with a
             * rounded tip.
             */
            private void drawIndicator(Canvas canvas) {
                if (mIndicatorX > 0) {
                    int radius = arcSize / 2;
                    arcRect.set(mIndicatorX - radius, radius, mIndicatorX + radius, arcSize);
                    mIndicatorPath.reset();
                    mIndicatorPath.setFillType(Path.FillType.EVEN_ODD);
                    mIndicatorPath.moveTo(mIndicatorX - indicatorGap, indicatorGap);
                    // With forceMoveTo false, arcTo first draws a straight line to the arc's start
                    // at 180 degrees; a clockwise 180-degree sweep then covers the rect's upper
                    // half.
                    mIndicatorPath.arcTo(arcRect, 180, 180, false);
                    mIndicatorPath.lineTo(mIndicatorX + indicatorGap, indicatorGap);
                    mIndicatorPath.lineTo(mIndicatorX - indicatorGap, indicatorGap);
                    canvas.drawPath(mIndicatorPath, mIndicatorPaint);
                }
            }

            /**
             * Allocates the drawable, paint, path and rect used by drawBg and drawIndicator; these
             * stay null until this hook runs, so it has to run before the first draw.
             */
            @Override
            public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(DimensionUtil.dpToPx(12));
                background.setColor(Color.WHITE);
                mRoundRectBg = background;
                mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mIndicatorPaint.setStyle(Paint.Style.FILL);
                mIndicatorPaint.setColor(Color.WHITE);
                mIndicatorPath = new Path();
                arcRect = new RectF();
            }

            @Override
            public void beforeOnDraw(Canvas canvas) {

            }

            @Override
            public void afterOnDraw(Canvas canvas) {

            }

            @Override
            public void beforeDispatchDraw(Canvas canvas) {
                drawBg(canvas);
            }

            @Override
            public void afterDispatchDraw(Canvas canvas) {

            }

            @Override
            public void beforeDraw(Canvas canvas) {

            }

            @Override
            public void afterDraw(Canvas canvas) {

            }
        }

        /**
         * Horizontal pointer position in the container's own pixels; it stays 0, meaning no
         * pointer, until setAnchor is called.
         */
        private int mIndicatorX;

        /**
         * Takes half the anchor's visible width minus xOffset, which lines the pointer up with the
         * anchor's centre because showAsDropDown shifts the popup's left edge by xOffset. Example:
         * a visible width of 200px with xOffset 40 gives 60px, and 40 + 60 = 100, the anchor's
         * middle. The closing invalidate redraws the pointer if the container is already drawn.
         */
        void setAnchor(View anchor, int xOffset) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            mIndicatorX = rect.width() / 2 - xOffset;
            invalidate();
        }

    }


}
