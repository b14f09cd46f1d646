package com.talvario.android.gallery.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.utils.DeviceUtils;
import com.talvario.android.gallery.utils.DrawableUtils;

import java.util.HashMap;

/**
 * For displaying the curtain over the viewfinder
 */
public class CurtainView extends View {
    /**
     * Shared by every CurtainView and rebuilt each time one is constructed. Keys are the ratio
     * bits (1, 2, 4), and the rects are in screen-width pixels. PhotoRecordActivity reads it both
     * to crop and to check ratios, so it stays empty until a CurtainView exists.
     */
    public static HashMap<Integer, RectF> sCurtainRatioMap;

    public CurtainView(Context context) {
        super(context);
        init();
    }

    public CurtainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurtainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * calculate the view window rectangle, includes positions and size, based on the screen width
     */
    private RectF calculateRect(int topPadding, float ratio) {

        // Height follows from the width, e.g. width 1080 at ratio 0.75 gives 1440, and the window
        // starts topPadding pixels down.
        int width = DeviceUtils.getScreenWidth(getContext());
        int height = (int) (width / ratio);
        return new RectF(0, topPadding, width, topPadding + height);
    }

    /**
     * Two black layers, with ids so updateBackground can find them again by id and not by
     * position.
     */
    private void init() {
        GradientDrawable topDrawable = new GradientDrawable();
        topDrawable.setColor(0xff000000);
        GradientDrawable bottomDrawable = new GradientDrawable();
        bottomDrawable.setColor(0xff000000);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{topDrawable, bottomDrawable});
        layerDrawable.setId(0, R.id.curtain_top);
        layerDrawable.setId(1, R.id.curtain_bottom);
        setBackground(layerDrawable);
        // init camera ratio map (keys: 1 = 3:4, 2 = 1:1, 4 = 4:3)
        sCurtainRatioMap = new HashMap<>();
        // With a 1080-pixel screen: key 1 gives (0,0,1080,1440), key 2 gives (0,100,1080,1180),
        // key 4 gives (0,200,1080,1010).
        sCurtainRatioMap.put(1, calculateRect(0, 0.75f));
        sCurtainRatioMap.put(2, calculateRect(100, 1.0f));
        sCurtainRatioMap.put(4, calculateRect(200, 1.3333334f));
    }

    /**
     * set the layer inset to the curtain layout
     *
     * @param topHeight    top area height
     * @param bottomHeight bottom area height
     */
    private void updateBackground(float topHeight, float bottomHeight) {
        // The top layer covers [0, topHeight] and the bottom layer the last bottomHeight pixels.
        // Both depend on getHeight(), which is 0 before layout.
        int viewHeight = getHeight();
        Drawable drawable = getBackground();
        if (!(drawable instanceof LayerDrawable)) return;
        LayerDrawable layerDrawable = (LayerDrawable) drawable;
        layerDrawable.mutate();//important ,if you forget, you will find every LayerDrawable use the same

        int topIdx = DrawableUtils.findLayerIndex(layerDrawable, R.id.curtain_top);
        if (topIdx >= 0) {
            layerDrawable.setLayerInset(topIdx, 0, 0, 0, (int) (viewHeight - topHeight));
        }
        int bottomIdx = DrawableUtils.findLayerIndex(layerDrawable, R.id.curtain_bottom);
        if (bottomIdx >= 0) {
            layerDrawable.setLayerInset(bottomIdx, 0, (int) (viewHeight - Math.max(0f, bottomHeight)), 0, 0);
        }
        DrawableUtils.invalidateLayers(layerDrawable);

        //force the view refresh
        setBackground(null);
        setBackground(layerDrawable);
    }

    /**
     * event handling, when user change the camera ratio
     *
     * @param from camera ratio
     * @param to   camera ratio
     */
    public void onRatioChange(int from, int to) {
        onRatioChange(from, to, false);
    }

    /**
     * event handling, when user change the camera ratio
     *
     * @param from camera ratio
     * @param to   camera ratio
     * @param anim animation or not
     */
    public void onRatioChange(int from, int to, boolean anim) {
        // A ratio that is not a map key on either side leaves the curtain as it is.
        if (!sCurtainRatioMap.containsKey(from)
                || !sCurtainRatioMap.containsKey(to)) {
            return;
        }
        final int viewHeight = getHeight();
        final RectF fromRect = sCurtainRatioMap.get(from);
        final RectF toRect = sCurtainRatioMap.get(to);
        if (!anim) {
            // The bottom curtain is whatever lies below the window, e.g. a view height of 1600
            // with key 2 gives 1600 - 1180 = 420.
            updateBackground(toRect.top, viewHeight - toRect.bottom);
            return;
        }

        // The top follows the animated value while the window height moves linearly with the same
        // fraction. For key 1 to key 2: top 0→100, height 1440→1080; at fraction 0.5 the top is 50
        // and the height 1260.
        final int heightDelta = (int) (toRect.height() - fromRect.height());
        ValueAnimator animator = ValueAnimator.ofFloat(fromRect.top, toRect.top);
        // A single 400 ms run. Each frame rewrites both insets through updateBackground.
        animator.setDuration(400);
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = animation.getAnimatedFraction();
                float offset = (float) animation.getAnimatedValue();
                float toHeight = fromRect.height() + heightDelta * percent;
                float bottomHeight = viewHeight - offset - toHeight;
                updateBackground(offset, bottomHeight);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
