/*
 * Lays out adapter-built children as a horizontal stack in which each deeper child is shifted
 * right by the adapter's gap, shrunk and faded, and child 0 is drawn on top. next() runs a 0-to-1
 * ValueAnimator: each update moves every child toward the slot ahead of it while child 0 fades
 * out, and at the end child 0 is moved to the back and given the last slot's look. bindLifecycle
 * adds a timer that calls next() through a weak reference; it is started on resume, and after
 * setAdapter while resumed, and stopped on pause.
 */
package com.talvario.commonview.carousel;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * StackCarousel 目标，实现一个堆叠轮播的控件
 */
public class StackCarousel extends FrameLayout {

    public StackCarousel(Context context) {
        this(context, null);
    }

    public StackCarousel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttr(context, attrs);
    }

    public final void initView() {
        viewCache = new SparseArray<>();
        // Without this flag getChildDrawingOrder is never consulted and child 0 would be drawn
        // beneath the others.
        setChildrenDrawingOrderEnabled(true);
    }

    public final void initAttr(Context context, AttributeSet attrs) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 根据 adapter 设置的间隔步进，去重新设置测量宽度
        if (adapter != null) {
            int step = adapter.gapStep();
            int c = getChildCount() - 1;
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            // Widens the frame by one gap per child after the first, so the peeking children fit:
            // measured width 300, gap 20 and 4 children give 300 + 20 * 3 = 360. Height is kept as
            // measured.
            w = w + step * c;
            setMeasuredDimension(w, h);
        }
    }

    public Adapter adapter;
    public SparseArray<View> viewCache;

    /**
     * Stops any timer and drops every child before building from the new adapter; a null adapter
     * leaves the carousel empty.
     */
    public void setAdapter(Adapter adapter) {
        // Step 1. 清空 开始
        if (this.timer != null) {
            this.timer.stop();
        }
        removeAllViews();
        viewCache.clear();
        // Step 1. 清空 结束

        this.adapter = adapter;
        if (this.adapter == null) {
            return;
        }
        // Step 2. 根据 adapter 构建 view
        // 1. 调用 getItemCount 获取一共需要生成的数目
        int count = adapter.getItemCount();
        // 2. 其次调用 getView 获取当前位置的 view ，调用 addView 加入到 StackCarousel 中
        for (int i = 0; i < count; i++) {
            View v = adapter.getView(this, i);
            addView(v);
        }
        // 测量
        // StackCarousel 容器本身 onMeasure 中根据 adapter 中配置的 gap ，决定自身的宽度。
        // 确定位置
        // 这里需要推迟执行。
        post(() -> {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                resetView(child, i);
            }
            if (timer != null && resumed) timer.start();
        });

    }

    public void bindLifecycle(@NonNull LifecycleOwner owner) {
        // 如果自动传入对应的生命周期，那么实现一个自动播放功能
        this.timer = new CarouselTimer(new IntervalTask(this), 3000L);

        // 对生命周期监听，来控制自动播放的开关
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                resumed = true;
                // Posted, so the start runs on the view's message queue after work already queued
                // there.
                post(() -> {
                    if (timer != null) timer.start();
                });
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                resumed = false;
                if (timer != null) timer.stop();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if (timer != null) timer.destroy();
                // The observer removes itself so the lifecycle no longer holds it after
                // destruction.
                owner.getLifecycle().removeObserver(this);
            }
        });
    }

    /**
     * Uses the child's current index; does nothing if the view is not a child of this carousel.
     */
    public final void resetView(View view) {
        int index = indexOfChild(view);
        if (index >= 0) {
            resetView(view, index);
        }
    }

    public final void resetView(View view, int index) {
        if (adapter != null) {
            // 默认的布局效果。
            int step = adapter.gapStep();
            float scaleStep = adapter.scaleStep();
            float alphaStep = adapter.alphaStep();

            // With the default steps, index 2 gives scale 0.6 and alpha 0.4; scale reaches 0 at
            // index 5 and alpha falls to 0 past index 3.
            float newScale = 1 - scaleStep * index;

            view.setScaleX(newScale);
            view.setScaleY(newScale);
            view.setAlpha(1 - index * alphaStep);

            float widthScaleBetween = (1 - newScale) / 2.0f;
            // Scaling about the default centre pivot pulls each side in by width * (1 - scale) /
            // 2; adding that back puts the child's right edge at width + gap * index. Width 200,
            // gap 20, index 2: translation 40 + 200 * 0.2 = 80, right edge 240.
            view.setTranslationX(step * index + (view.getWidth() * widthScaleBetween));
        }
    }

    /**
     * 对外提供 next 方法，执行下一次滚动的过程
     */
    public void next() {
        ensureAnimator();
        // A call while an animation is already running is ignored rather than queued.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public ValueAnimator animator;
    /**
     * Created once and reused; one listener object forwards start, update and end events back to
     * this carousel.
     */
    public final void ensureAnimator() {
        if (animator == null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter(this);
            valueAnimator.addListener(listenerAdapter);
            valueAnimator.addUpdateListener(listenerAdapter);
            valueAnimator.setDuration(300);
            valueAnimator.setInterpolator(new LinearInterpolator());
            this.animator = valueAnimator;
        }
    }

    public void setCarouselDuration(long duration) {
        ensureAnimator();
        if (this.animator != null) {
            // Takes effect from the next run, since next() never restarts a running animator.
            animator.setDuration(duration);
        }
    }

    public void onCarouselAnimationStart() {
    }

    public void onCarouselAnimationUpdated(float animationValue) {
        animValue(animationValue);
    }

    public void onCarouselAnimationEnd() {
        // Step 1.
        if (getChildCount() <= 0) {
            return;
        }
        View view = getChildAt(0);
        // Moves the front child to the end of the child list, so it becomes the deepest card.
        // Every other child needs no reset, because animValue(1) already left it at exactly the
        // values resetView gives its new index.
        removeViewInLayout(view);
        addView(view, view.getLayoutParams());
        // 对移动后的 view 做相关的效果
        resetView(view);

    }

    /**
     * percent runs 0 to 1; each child i other than 0 is interpolated from slot i to slot i -
     * percent. Child 1 at percent 0.5 with the default steps gets scale 0.9 and alpha 0.85.
     */
    public final void animValue(float percent) {
        if (adapter == null) {
            return;
        }

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (i == 0) {
                // The front child only fades out in place; its scale and position stay unchanged.
                float nextValue = 1 - percent;
                view.setAlpha(nextValue);
                continue;
            } else {
                // 1. 目标 alpha = 1 - index * alphaStep
                // 2. 计算alpha
                float alphaStep = adapter.alphaStep();
                float a = 1 - alphaStep * (i - percent);
                view.setAlpha(a);

                float scaleStep = adapter.scaleStep();
                float newScale = 1 - scaleStep * (i - percent);
                view.setScaleX(newScale);
                view.setScaleY(newScale);

                int step = adapter.gapStep();
                float widthScaleBetween = (1 - newScale) / 2.0f;
                float nextX = step * (i - percent) + (view.getWidth() * widthScaleBetween);
                view.setTranslationX(nextX);
            }
        }
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Reverses the child order for drawing, so child 0 is drawn last and appears on top.
        return childCount - 1 - i;
    }

    public CarouselTimer timer;
    /**
     * Set only by the lifecycle observer; setAdapter reads it to decide whether to start the
     * timer.
     */
    private boolean resumed;

    public static class IntervalTask implements Runnable {
        public WeakReference<StackCarousel> stackCarouselWeakReference;
        public IntervalTask(StackCarousel stackCarousel) {
            this.stackCarouselWeakReference = new WeakReference<>(stackCarousel);
        }

        @Override
        public void run() {
            // The weak reference lets the carousel be collected while the timer still holds this
            // task; a collected carousel makes the run a no-op.
            if (stackCarouselWeakReference != null
                    && stackCarouselWeakReference.get() != null)
                stackCarouselWeakReference.get().next();
        }
    }

    public static class AnimatorListenerAdapter extends android.animation.AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {

        public WeakReference<StackCarousel> stackCarouselWeakReference;

        public AnimatorListenerAdapter(StackCarousel stackCarousel) {
            this.stackCarouselWeakReference = new WeakReference<>(stackCarousel);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (stackCarouselWeakReference != null)
            if (stackCarouselWeakReference.get() != null) {
                Object animatedValue = valueAnimator.getAnimatedValue();
                // The animator is built with ofFloat, so the animated value is always a Float.
                float animValue = (float) animatedValue;
                this.stackCarouselWeakReference.get().onCarouselAnimationUpdated(animValue);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (stackCarouselWeakReference != null)
                if (stackCarouselWeakReference.get() != null) {
                    this.stackCarouselWeakReference.get().onCarouselAnimationStart();
                }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (stackCarouselWeakReference != null)
                if (stackCarouselWeakReference.get() != null) {
                    this.stackCarouselWeakReference.get().onCarouselAnimationEnd();
                }
        }
    }

    /**
     * getView is called once per position when the adapter is set. The steps apply per level of
     * depth, and gapStep is the pixel offset added to translationX for each level.
     */
    public abstract static class Adapter {
        @NonNull
        public abstract View getView(ViewGroup parent, int position);

        public abstract int getItemCount();

        public float alphaStep() {
            return 0.3f;
        }

        public float scaleStep() {
            return 0.2f;
        }

        public abstract int gapStep();
    }
}
