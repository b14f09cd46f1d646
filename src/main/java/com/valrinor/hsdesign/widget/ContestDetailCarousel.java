/*
 * Cycles the URLs in imageList with fades, under a black-to-transparent gradient drawn over the
 * image. Two runnables on a main-looper handler alternate. Fade-in loads the current URL at the
 * view's size, advances pos with wraparound and schedules fade-away 3500 ms later. Fade-away fades
 * out over 500 ms, clears the image and schedules fade-in 500 ms later. Both act only while
 * running is true, and the loop begins only once running is set and a runnable is posted on
 * handler. stop clears running, pos, pending callbacks and the image, and runs on detach.
 */
package com.valrinor.hsdesign.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvario.utils.ImageStrategyUtil;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class ContestDetailCarousel extends FrameLayout {

    public TUrlImageView ivImage;

    /**
     * If the list shrinks so pos is out of range, or empties, the next runnable returns without
     * rescheduling and the loop ends.
     */
    public List<String> imageList = new ArrayList<>();

    public FadeInRunnable fadeInRunnable;
    public FadeAwayRunnable fadeAwayRunnable;
    /**
     * Index of the next image to fade in.
     */
    public int pos;
    public boolean running;
    public Handler handler;

    public ContestDetailCarousel(Context context) {
        this(context, null);
    }

    public ContestDetailCarousel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContestDetailCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        handler = new Handler(Looper.getMainLooper());
        fadeInRunnable = new FadeInRunnable();
        fadeAwayRunnable = new FadeAwayRunnable();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public final void initView() {
        ivImage = new TUrlImageView(getContext());
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivImage, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * removeCallbacksAndMessages(null) drops both pending runnables at once.
     */
    public void stop() {
        running = false;
        pos = 0;
        handler.removeCallbacksAndMessages(null);
        ivImage.setImageDrawable(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawForeground(canvas);
    }

    public Drawable foreground;

    /**
     * Drawn after the children so the gradient covers the image; the drawable is created on first
     * draw and onSizeChanged keeps its bounds current afterwards.
     */
    public final void drawForeground(Canvas canvas) {
        if (foreground == null) {
            foreground = foregroundGradient();
            foreground.setBounds(0, 0, getWidth(), getHeight());
        }
        foreground.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foreground != null) {
            foreground.setBounds(0, 0, w, h);
        }
    }

    public static Drawable foregroundGradient() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // BOTTOM_TOP puts the first colour, opaque black, at the bottom, fading to transparent at
        // the top.
        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        drawable.setColors(new int[]{
                0xFF000000, 0x00000000
        });
        return drawable;
    }

    public class FadeInRunnable implements Runnable {

        @Override
        public void run() {
            if (!running) return;
            if (imageList == null || imageList.isEmpty() || pos >= imageList.size()) {
                return;
            }
            String url = ImageStrategyUtil.getFinalUrl(imageList.get(pos), getWidth(), getHeight());
            // The load is asynchronous: the image and its 500 ms fade-in are set in the success
            // listener, while pos advances and the next step is scheduled right away.
            Phenix.instance().load(url)
                    .succListener(new IPhenixListener<SuccPhenixEvent>() {
                        @Override
                        public boolean onHappen(SuccPhenixEvent event) {
                            if (event.getDrawable() != null) {
                                ivImage.setImageDrawable(event.getDrawable());
                                ivImage.animate().alpha(1).setDuration(500).start();
                            }
                            return false;
                        }
                    }).fetch();
            // With three images, pos 2 wraps to 0.
            pos = (pos + 1) % imageList.size();
            // 3500 ms shown, then 500 ms before the next fade-in starts, so a new image begins
            // about every 4000 ms plus load time.
            handler.postDelayed(fadeAwayRunnable, 3500);
        }
    }

    public class FadeAwayRunnable implements Runnable {

        @Override
        public void run() {
            if (!running) return;
            if (imageList == null || imageList.isEmpty() || pos >= imageList.size()) {
                return;
            }
            ivImage.animate().alpha(0).setDuration(500)
                    .withEndAction(() -> ivImage.setImageDrawable(null))
                    .start();
            handler.postDelayed(fadeInRunnable, 500);
        }
    }
}
