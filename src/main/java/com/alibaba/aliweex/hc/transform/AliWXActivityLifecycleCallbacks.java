/*
 * Plays a 3D cube-style transition between pages whose launch options carry transform "3d". The
 * previous page is tracked as A and a finishing 3d page as B, both held weakly. When a 3d page is
 * created, A's screen is snapshotted into an ImageView overlay. When that page resumes, the
 * overlay goes on top of its content and, after 300 ms, rotates away while the real content
 * rotates in. When a 3d page finishes, it is recorded as B and snapshotted into a new overlay. A's
 * resume then plays the same animation in reverse, and afterwards the cleanup drops the overlay
 * and B.
 */
package com.alibaba.aliweex.hc.transform;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 注册全局Activity生命周期回调接口，实现页面间动画效果增强
 */

public class AliWXActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Last activity paused other than a finishing 3d page; it is snapshot when a 3d page is
     * created. The weak reference keeps the callbacks from holding that activity alive.
     */
    private WeakReference<Activity> mActivityA;
    /**
     * Set only when a 3d page finishes; while it is non-null, the next resume animates in reverse.
     */
    private WeakReference<Activity> mActivityB;
    /**
     * Snapshot overlay waiting to be attached on the next resume; set to null again after its
     * animation ends or is cancelled.
     */
    private View mPreView;
    /**
     * Prevents a second transition from starting while one is running.
     */
    private boolean mIsAnimationing;

    /**
     * Runs after the page being left has already been paused, so mActivityA still refers to it and
     * its current screen is captured.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (mActivityA != null && mActivityA.get() != null) {
            Activity preActivity = mActivityA.get();
            if (!TransformConfig.blockTransform3D() && hasTransform3DParams(activity)) {
                Bitmap preBitmap = createBitmapByActivityRootView(preActivity);
                createPreView(activity, preBitmap);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(final Activity activity) {
        // Attaches only a new overlay; one that already has a parent is not added again on a
        // repeated resume.
        if (mPreView != null && mPreView.getParent() == null) {
            View contentView = activity.findViewById(android.R.id.content);
            final View currentView;
            if (contentView != null && contentView instanceof ViewGroup) {
                ViewGroup contentViewGroup = (ViewGroup) contentView;
                if(contentViewGroup.getChildCount() > 0) {
                    // The real content is taken before the overlay is added, so the animation
                    // targets the page's own view and not the snapshot.
                    currentView = contentViewGroup.getChildAt(0);
                } else {
                    currentView = null;
                }
                contentViewGroup.addView(mPreView);
                mPreView.bringToFront();
            } else {
                currentView = null;
            }
            if (contentView != null && currentView != null) {
                // The reverse direction is used when returning from a finishing 3d page, i.e. when
                // mActivityB is still set.
                final boolean reverse = mActivityB != null && mActivityB.get() != null;
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The duration is in seconds; transform3D multiplies it by 1000, so 1
                        // gives a 1000 ms animation.
                        transform3D(activity, mPreView, currentView, reverse, 1, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                destoryPreTransformView(activity, mPreView);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                destoryPreTransformView(activity, mPreView);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }, 300);
            }
        }
    }

    /**
     * A finishing 3d page is recorded as B, its default exit transition is suppressed, and its
     * screen is snapshotted into an overlay for A, which resumes next. Every other pause records
     * the activity as A.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (activity != null && activity.isFinishing() && activity.getIntent() != null && !TransformConfig.blockTransform3D() && hasTransform3DParams(activity)) {
            mActivityB = new WeakReference<>(activity);
            activity.overridePendingTransition(0, 0);
            if (mActivityA != null && mActivityA.get() != null) {
                Activity activityA = mActivityA.get();
                Bitmap bitmap = createBitmapByActivityRootView(activity);
                createPreView(activityA, bitmap);
            }
        } else {
            mActivityA = new WeakReference<Activity>(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Removes the overlay from the view tree and clears mPreView and mActivityB, so the next
     * transition starts in the forward direction.
     */
    private void destoryPreTransformView(Activity activity, View preView) {
        if (preView != null) {
            preView.setVisibility(View.GONE);
            if (preView.getParent() != null && preView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) preView.getParent();
                parent.removeView(preView);
            }
        }
        mPreView = null;
        mActivityB = null;
    }

    /**
     * The bitmap may be null if the snapshot failed. Any earlier overlay is replaced.
     */
    private void createPreView(Activity activity, Bitmap bitmap) {
        ImageView preImageView = new ImageView(activity);
        preImageView.setImageBitmap(bitmap);
        mPreView = preImageView;
    }

    /**
     * Requires an API level above KITKAT and an Intent extra "wx_options" that is a Map whose
     * "transform" is "3d". Any exception, such as a non-String transform failing the cast, gives
     * false.
     */
    private boolean hasTransform3DParams(Activity activity) {
        if (activity != null && activity.getIntent() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                Serializable extrOpts = activity.getIntent().getSerializableExtra("wx_options");
                if (extrOpts instanceof Map) {
                    Map opt = (Map) extrOpts;
                    String transform = (String) opt.get("transform");
                    if ("3d".equals(transform)) {
                        return true;
                    }
                }
            } catch (Throwable e) {}
        }
        return false;
    }

    /**
     * Snapshots the decor view and crops off the visible status bar and action bar. For example,
     * with frame.top 72 and a shown 168 px action bar, topHeight is 240 and the result starts at y
     * 240 with height getHeight() - 240. Any failure returns null.
     */
    private Bitmap createBitmapByActivityRootView(Activity activity) {
        try {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null && decorView.getRootView() != null) {
                boolean hasSystemBar = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int systemUiVisibility = decorView.getSystemUiVisibility();
                    // When the fullscreen flag is set, there is no status bar height to crop.
                    hasSystemBar = (systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
                boolean hasActionBar = true;
                int actionBarHeight = 0;
                try {
                    if (activity.getActionBar() != null) {
                        hasActionBar = activity.getActionBar().isShowing();
                        actionBarHeight = activity.getActionBar().getHeight();
                    } else {
                        boolean hasAppCompatActivity = false;
                        try {
                            // The class lookup comes first so that the AppCompatActivity check
                            // only runs when that class can be loaded.
                            Class.forName("android.support.v7.app.AppCompatActivity");
                            hasAppCompatActivity = true;
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (hasAppCompatActivity && activity instanceof AppCompatActivity) {
                            ActionBar actionbar =
                                    ((AppCompatActivity) activity).getSupportActionBar();
                            if (actionbar != null) {
                                hasActionBar = actionbar.isShowing();
                                actionBarHeight = actionbar.getHeight();
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The drawing cache has to be enabled and built before getDrawingCache returns the
                // rendered content.
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache();
                Bitmap source = decorView.getDrawingCache();
                Rect frame = new Rect();
                decorView.getWindowVisibleDisplayFrame(frame);
                int top = frame.top;
                int topHeight = (hasSystemBar ? top : 0) + (hasActionBar ? actionBarHeight : 0);

                return Bitmap.createBitmap(source, 0, topHeight, decorView.getWidth(),
                        decorView.getHeight() - topHeight);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false without animating if a transition is running or either view is null. Forward
     * on a 1080 px screen: toView turns from 90 to 0 degrees and slides from 1080 to 0, while
     * fromView turns from 0 to -90 and slides from 0 to -1080. Reverse flips the signs and the
     * pivot edges.
     */
    private boolean transform3D(Activity activity, final View fromView, final View toView, boolean reverse, long duration, final Animator.AnimatorListener listener) {
        if (mIsAnimationing || fromView == null || toView == null) {
            return false;
        }

        try {
            mIsAnimationing = true;
            float width = activity.getResources().getDisplayMetrics().widthPixels;
            final int reverseValue = reverse ? -1 : 1;
            duration *= 1000;
            // The original pivots are saved so they can be restored after the animation ends or is
            // cancelled, because these views stay on screen.
            final float originToPivotX = toView.getPivotX();
            final float originFromPivotX = fromView.getPivotX();
            toView.setPivotX(reverse ? width : 0);
            fromView.setPivotX(reverse ? 0 : width);
            TimeInterpolator linearInterpolator = new LinearInterpolator();
            TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
            ObjectAnimator newRotate = ObjectAnimator.ofFloat(toView, "rotationY", reverseValue * 90, 0);
            newRotate.setInterpolator(decelerateInterpolator);
            newRotate.setDuration(duration);
            ObjectAnimator preRotate = ObjectAnimator.ofFloat(fromView, "rotationY", 0, -reverseValue * 90);
            preRotate.setInterpolator(decelerateInterpolator);
            preRotate.setDuration(duration);
            ObjectAnimator newTrans = ObjectAnimator.ofFloat(toView, "translationX", reverseValue * width, 0);
            newTrans.setInterpolator(linearInterpolator);
            newTrans.setDuration(duration);
            ObjectAnimator preTrans = ObjectAnimator.ofFloat(fromView, "translationX", 0, -reverseValue * width);
            preTrans.setInterpolator(linearInterpolator);
            preTrans.setDuration(duration);
            AnimatorSet newAnimator = new AnimatorSet();
            // All four animators start together with the same duration, so both views rotate and
            // slide as one motion.
            newAnimator.play(newRotate).with(preRotate).with(newTrans).with(preTrans);
            newAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                    // Restores the pivots and clears the busy flag; the cancel path below does the
                    // same.
                    toView.setPivotX(originToPivotX);
                    fromView.setPivotX(originFromPivotX);
                    mIsAnimationing = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationCancel(animation);
                    }
                    toView.setPivotX(originToPivotX);
                    fromView.setPivotX(originFromPivotX);
                    mIsAnimationing = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });
            newAnimator.start();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only after an exception; clears the flag so later transitions are not blocked.
        mIsAnimationing = false;
        return false;
    }
}
