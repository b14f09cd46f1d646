/*
 * Ties the carousel's timer to a lifecycle. The timer is started on resume through a post to the
 * carousel, stopped on pause and destroyed on destroy, after which the observer unregisters
 * itself. carousel must be set before any event arrives.
 */
package com.talvario.commonview.carousel;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 对生命周期的监听器
 */
class ViewPager2CarouselLifecycleObserver implements DefaultLifecycleObserver {
    public ViewPager2Carousel carousel;

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        carousel.post(() -> {
            if (carousel.timer != null) {
                carousel.timer.start();
            }
        });
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (carousel.timer != null) {
            carousel.timer.stop();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (carousel.timer != null) {
            carousel.timer.destroy();
        }
        owner.getLifecycle().removeObserver(this);

    }
}
