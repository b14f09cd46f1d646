/*
 * Loads a Lottie composition asynchronously from an asset or a URL through
 * LottieCompositionFactory and attaches listeners to the returned LottieTask. On success the
 * composition is set on the given view, optionally played, and the time since the request began is
 * logged. On failure only the error message is logged. The URL path also reports the outcome as a
 * boolean through LottieCallback.
 */
package com.talvario.utils;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.log.DesignerLog;

/**
 * 描述: lottie 资源加载工具
 */

public class LottieUtil {
    private static final String TAG = "LottieUtil";
    /**
     * 加载assets下的lottie动画
     */
    public static void loadFromAsset(Context context,
                                     DesignerLottieAnimationView animationView,
                                     String fileName, boolean autoPlay) {
        // A null context skips loading. fileName and animationView are not checked here, so a null
        // view still starts a load but its result is discarded.
        if (context == null) {
            return;
        }
        // Captured before the task is created, so the logged duration covers the whole load.
        long start = System.currentTimeMillis();
        LottieTask<LottieComposition> task = LottieCompositionFactory.fromAsset(context, fileName);
        addLoadListeners(animationView, task, autoPlay, start, "from asset");
    }

    private static void addLoadListeners(DesignerLottieAnimationView animationView,
                                         LottieTask<LottieComposition> task,
                                         boolean autoPlay,
                                         long start, String tag) {
        task.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition r) {
                // With a null view the success listener does nothing at all, not even logging.
                if (animationView != null) {
                    animationView.setComposition(r);
                    if (autoPlay) {
                        animationView.playAnimation();
                    }
                    long duration = System.currentTimeMillis() - start;
                    DesignerLog.info(TAG, "loadDynamically " + tag + " success, take " + duration);
                }
            }
        });
        task.addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable r) {
                DesignerLog.error(TAG, "loadDynamically " + tag + " lottie file " + "failed, result is: " + r.getMessage());
            }
        });
    }

    /**
     * Matches addLoadListeners, but the callback gets true after the view work on success (even
     * when the view is null) and false after the failure log. Which of the two it receives depends
     * on which listener the task fires.
     */
    private static void addLoadListenersWithCallback(DesignerLottieAnimationView animationView,
                                         LottieTask<LottieComposition> task,
                                         boolean autoPlay,
                                         long start, String tag, LottieCallback callback) {
        task.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition r) {
                if (animationView != null) {
                    animationView.setComposition(r);
                    if (autoPlay) {
                        animationView.playAnimation();
                    }
                    long duration = System.currentTimeMillis() - start;
                    DesignerLog.info(TAG, "loadDynamically " + tag + " success, take " + duration);
                }
                if (callback != null) {
                    callback.onComplete(true);
                }
            }
        });
        task.addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable r) {
                DesignerLog.error(TAG, "loadDynamically " + tag + " lottie file " + "failed, result is: " + r.getMessage());
                if (callback != null) {
                    callback.onComplete(false);
                }
            }
        });
    }

    public static void loadFromUrl(Context context,
                                   DesignerLottieAnimationView animationView,
                                   String url,
                                   boolean autoPlay, LottieCallback callback) {
        // An empty URL returns before any task exists, so in that case the callback is never
        // invoked.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        long start = System.currentTimeMillis();

        LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(context, url);
        addLoadListenersWithCallback(animationView, task, autoPlay, start, "from Url", callback);
    }


    public interface LottieCallback{
        void onComplete(boolean success);
    }
}
