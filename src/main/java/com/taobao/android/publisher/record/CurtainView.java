/*
 * Draws masks above and below a capture-ratio rectangle by moving the insets of two layers in the
 * LayerDrawable background. init rebuilds a static map from ratio keys 1, 2 and 4 to screen-wide
 * rectangles placed below the status and action bars. onRatioChange looks up two keys and either
 * jumps to the target rectangle or animates toward it. updateBackground does the drawing for both
 * paths, and it changes nothing unless the background is a LayerDrawable.
 */
package com.taobao.android.publisher.record;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.taobao.ihomed.ResourceIds;

import java.util.HashMap;

import tb.LayerDrawableUtils;
import tb.ScreenUtils;
import tb.UiUtils;

public class CurtainView extends View
{
    /**
     * Static, so all instances share one map; each CurtainView constructed replaces it with
     * rectangles computed from its own context.
     */
    public static HashMap<Integer, RectF> sCurtainRatioMap;
    
    public CurtainView(final Context context) {
        super(context);
        this.init();
    }
    
    public CurtainView(final Context context, @Nullable final AttributeSet set) {
        super(context, set);
        this.init();
    }
    
    public CurtainView(final Context context, @Nullable final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.init();
    }
    
    private void init() {
        final int statusBarHeight = UiUtils.getStatusBarHeight(this.getContext());
        final int actionBarHeight = UiUtils.getActionBarHeight(this.getContext());
        (CurtainView.sCurtainRatioMap = new HashMap<Integer, RectF>()).put(1, this.calculateRect(statusBarHeight + actionBarHeight, 0.75f));
        CurtainView.sCurtainRatioMap.put(2, this.calculateRect(statusBarHeight + actionBarHeight + 100, 1.0f));
        CurtainView.sCurtainRatioMap.put(4, this.calculateRect(statusBarHeight + actionBarHeight + 200, 1.3333334f));
    }
    
    /**
     * Spans the full screen width, with height width / ratio starting at top; with width 1080 and
     * ratio 0.75 the rectangle is 1440 high, so key 1 is a 3:4 portrait area.
     */
    private RectF calculateRect(final int top, final float ratio) {
        final int width = ScreenUtils.getScreenWidth(this.getContext());
        return new RectF(0.0f, (float)top, (float)width, (float)((int)(width / ratio) + top));
    }
    
    public void onRatioChange(final int fromRatio, final int toRatio) {
        this.onRatioChange(fromRatio, toRatio, false);
    }
    
    public void onRatioChange(final int fromRatio, final int toRatio, final boolean animate) {
        // Unknown keys are ignored and nothing changes.
        if (!CurtainView.sCurtainRatioMap.containsKey(fromRatio) || !CurtainView.sCurtainRatioMap.containsKey(toRatio)) {
            return;
        }
        // Read once, so an animation keeps using the height at its start even if the view resizes.
        final int height = this.getHeight();
        final RectF fromRect = CurtainView.sCurtainRatioMap.get(fromRatio);
        final RectF toRect = CurtainView.sCurtainRatioMap.get(toRatio);
        if (!animate) {
            // The second argument is the space left below the rectangle.
            this.updateBackground(toRect.top, height - toRect.bottom);
        }
        else {
            // The top follows the animator's value, and the height moves by the same eased
            // fraction from fromRect's height by heightDelta, truncated to whole pixels.
            final int heightDelta = (int)(toRect.height() - fromRect.height());
            final ValueAnimator animator = ValueAnimator.ofFloat(fromRect.top, toRect.top);
            animator.setDuration(400L);
            animator.setRepeatCount(0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    final float animatedFraction = valueAnimator.getAnimatedFraction();
                    final float top = (float)valueAnimator.getAnimatedValue();
                    CurtainView.this.updateBackground(top, height - top - (fromRect.height() + animatedFraction * heightDelta));
                }
            });
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }
    
    private void updateBackground(final float top, final float bottomHeight) {
        final int height = this.getHeight();
        final Drawable background = this.getBackground();
        if (background instanceof LayerDrawable) {
            final LayerDrawable layerDrawable = (LayerDrawable)background;
            // mutate keeps the inset changes from reaching other drawables that share the same
            // state.
            layerDrawable.mutate();
            final int topIndex = LayerDrawableUtils.findLayerIndex(layerDrawable, ResourceIds.id.curtain_top);
            if (topIndex >= 0) {
                // A bottom inset of height - top leaves the top layer covering rows 0 to top.
                layerDrawable.setLayerInset(topIndex, 0, 0, 0, (int)(height - top));
            }
            final int bottomIndex = LayerDrawableUtils.findLayerIndex(layerDrawable, ResourceIds.id.curtain_bottom);
            // A negative bottom height, meaning the rectangle reaches past the view, hides the
            // bottom layer.
            if (bottomIndex >= 0) {
                // For example, view height 2000 and bottomHeight 360 give a top inset of 1640, so
                // the bottom layer covers rows 1640 to 2000.
                layerDrawable.setLayerInset(bottomIndex, 0, (int)(height - Math.max(0.0f, bottomHeight)), 0, 0);
            }
            LayerDrawableUtils.refresh(layerDrawable);
            // View.setBackground returns early when given the drawable it already has, so clearing
            // it first makes the view take the updated layers again.
            this.setBackground((Drawable)null);
            this.setBackground((Drawable)layerDrawable);
        }
    }
}
