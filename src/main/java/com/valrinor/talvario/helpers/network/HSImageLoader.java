package com.valrinor.talvario.helpers.network;

import android.graphics.Bitmap;

import com.talvario.utils.ImageStrategyUtil;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.util.concurrent.CountDownLatch;

public class HSImageLoader {

    public interface HSImageTarget {
        void onImageLoadFailed();

        void onImageReady(Bitmap bitmap);
    }

    public interface HandlerBitmap {
        void get(Bitmap bitmap);
    }

    // Blocks the calling thread until the image has loaded or failed.
    public static void loadImageSynchronized(final HSImageTarget hSImageTarget, String url) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        loadImageTo(new HSImageTarget() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                // The latch is released before the caller's callback runs, so the waiting thread
                // may resume while that callback is still executing.
                countDownLatch.countDown();
                if (hSImageTarget != null) {
                    hSImageTarget.onImageReady(bitmap);
                }
            }

            @Override
            public void onImageLoadFailed() {
                countDownLatch.countDown();
                if (hSImageTarget != null) {
                    hSImageTarget.onImageLoadFailed();
                }
            }
        }, url);
        try {
            // There is no timeout. If fetch never reports success or failure, this waits forever.
            // An interrupt ends the wait early and the thread's interrupt flag is set again.
            countDownLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    public static void loadImageTo(final HSImageTarget hSImageTarget, String url) {
        Phenix.instance().load(url).succListener((SuccPhenixEvent succPhenixEvent) -> {
            if (hSImageTarget != null) {
                hSImageTarget.onImageReady(succPhenixEvent.getDrawable().getBitmap());
            }
            return false;
        }).failListener((FailPhenixEvent failPhenixEvent) -> {
            if (hSImageTarget != null) {
                hSImageTarget.onImageLoadFailed();
            }
            return false;
        }).fetch();
    }

    public static String getCdnUrl(String url, int width, int height) {
        // Null input gives null. Otherwise the host is swapped before the size strategy is applied
        // to width and height.
        if (url == null) {
            return null;
        }
        return ImageStrategyUtil.getFinalUrl(url.replace("origin-storage.example", "image-cdn.example"), width, height);
    }
}
