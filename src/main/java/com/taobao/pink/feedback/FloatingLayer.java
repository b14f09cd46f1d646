/*
 * Shows a full-screen overlay window above an activity, holding a square screenshot thumbnail plus
 * feedback and share areas whose clicks go to optional listeners. attach schedules
 * GetWindowTokenRunnable on the main looper 100 ms later. The runnable borrows the activity's
 * window token, decodes the image at mCurrentImgPath, adds mPopView to the WindowManager and fades
 * it in. detach fades the view out over 500 ms and then removes it, and a tap on the background
 * calls detach. The view, its layout params and the window manager are created once in the
 * constructor and reused by each attach.
 */
package com.taobao.pink.feedback;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.taobao.ihomed.R;
import com.taobao.pink.feedback.util.PinkUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.lang.ref.WeakReference;

public class FloatingLayer {
    //view结构和其他变量
    private View mPopView;
    private View rootLayout;
    private View mainLayout;
    private View feedBackLayoutView;
    private View shareLayoutView;
    private TUrlImageView screenShotImgView;

    /**
     * Written by attach and read only when GetWindowTokenRunnable runs, so the latest attach
     * before the runnable fires decides which image is decoded.
     */
    private String mCurrentImgPath;

    //context
    private Context mContext;

    //window
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;

    //listener
    private ShareFloatingLayerListener mShareFloatingLayerListener;
    private FeedBackFloatingLayerListener mFeedBackFloatingLayerListener;

    private GetWindowTokenRunnable mGetWindowTokenRunnable;

    /**
     * Bound to the main looper so the delayed runnable touches views and the WindowManager on the
     * UI thread, whichever thread calls attach.
     */
    private Handler mHandler;

    /**
     * Builds the view tree, window manager and layout params once. attach and detach add and
     * remove this same mPopView instead of inflating a new one.
     */
    protected FloatingLayer(Context context) {
        mContext = context;

        mHandler = new Handler(Looper.getMainLooper());

        initView();

        initWindowManager();

        initLayoutParams();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.
            LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because it becomes the root of its own window when added to the
        // WindowManager.
        mPopView = inflater.inflate(R.layout.pink_layout_floatinglayer, null);
        rootLayout = mPopView.findViewById(R.id.rootLayout);
        mainLayout = mPopView.findViewById(R.id.mainLayout);
        feedBackLayoutView = mPopView.findViewById(R.id.feedLayout);
        shareLayoutView = mPopView.findViewById(R.id.shareLayout);
        // Starts fully transparent so the first fade-in animates from 0 to 1.
        mPopView.setAlpha(0.0f);

        screenShotImgView = (TUrlImageView) mPopView.findViewById(R.id.imgViewScreenShot);

        // Integer math: heightPixels/6 is floored before doubling, so a 1920-pixel screen places
        // mainLayout at 320*2 = 640, about one third of the way down.
        mainLayout.setY(mContext.getResources().getDisplayMetrics().heightPixels/6*2);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopView.getParent() != null) {
                    detach();
                }
            }
        });

        // Returning false leaves the touch unconsumed, so the view's normal click handling, and
        // with it the click listener above, still runs.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        feedBackLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is ignored.
                if(mFeedBackFloatingLayerListener != null){
                    mFeedBackFloatingLayerListener.onClick();
                }
            }
        });

        // As for rootLayout, the touch is not consumed, so the click listener still fires.
        feedBackLayoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        shareLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mShareFloatingLayerListener != null){
                    mShareFloatingLayerListener.onClick();
                }
            }
        });

        // As for rootLayout, the touch is not consumed, so the click listener still fires.
        shareLayoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void initWindowManager() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    private void initLayoutParams(){
        // MATCH_PARENT in both directions makes the overlay cover the screen.
        // TYPE_APPLICATION_ATTACHED_DIALOG needs the token of an existing application window,
        // which GetWindowTokenRunnable fills in before addView. FLAG_NOT_FOCUSABLE keeps key input
        // with the window underneath, and TRANSLUCENT lets the alpha fades show what lies below.
        mLayoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    /**
     * If currentActivity has already been cleared, the runnable receives null and does nothing.
     * imgPath is not checked here; a path that fails to decode only suppresses display.
     */
    public void attach(WeakReference<Activity> currentActivity, String imgPath) {
        // A layer that is already showing is removed at once, without the fade. This attach then
        // replaces it instead of adding the same view to the window manager twice, which would
        // throw.
        if (mWindowManager != null && mPopView.getParent() != null){
            mWindowManager.removeViewImmediate(mPopView);
        }

        if(mPopView.getParent() == null) {
            mGetWindowTokenRunnable = new GetWindowTokenRunnable(currentActivity.get());
            // Because of the 100 ms delay, the window token is read later, not now. If the decor
            // view has no token by then, nothing is shown for this attach.
            mHandler.postDelayed(mGetWindowTokenRunnable, 100);
        }

        // Set after posting, but the runnable reads it only when it runs at least 100 ms later, so
        // it still sees this value.
        mCurrentImgPath = imgPath;
    }

    /**
     * Does nothing when mPopView is not in a window. Removal happens only after the 500 ms fade
     * ends, so the view stays attached during the fade.
     */
    public void detach() {
        try {
            if (mPopView.getParent() != null) {

                mPopView.animate().alpha(0).setDuration(500L)
                    .setListener(new Animator.AnimatorListener() {
                        private boolean mCanceled;

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Re-checked because the view may already have been removed by attach
                            // during the fade. A canceled fade-out leaves the view in place.
                            if(!mCanceled && mPopView.getParent() != null && mWindowManager != null) {
                                // Leaves alpha at 0 so a later fade-in starts from transparent.
                                mPopView.setAlpha(0.0f);
                                mWindowManager.removeViewImmediate(mPopView);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            mCanceled = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
            }
        }catch(Exception e){
            // Failures are only logged; no removal is attempted afterwards.
            Log.d("PINK_FLOATING_LAYER",e.toString());
        }
    }

    public void setFeedBackFloatingLayerListener(FeedBackFloatingLayerListener listener){
        mFeedBackFloatingLayerListener = listener;
    }

    public void setShareFloatingLayerListener(ShareFloatingLayerListener listener){
        mShareFloatingLayerListener = listener;
    }

    /**
     * As an inner class, it reads and writes the enclosing layer's mLayoutParams, mWindowManager,
     * mPopView and mCurrentImgPath. It holds a strong reference to the activity from attach until
     * run clears it on the display path.
     */
    class GetWindowTokenRunnable implements Runnable{
        private Activity mActivity;
        public GetWindowTokenRunnable(Activity activity){
            mActivity = activity;
        }

        @Override
        public void run() {
            if(mActivity != null) {
                IBinder windowToken = null;

                //get window token
                try{
                    // A finishing activity, or one without a window, yields no token, and display
                    // is skipped.
                    if(mActivity.getWindow() != null && !mActivity.isFinishing()) {
                        // The decor view's token is null until its window is attached; the null
                        // check below handles that case.
                        windowToken = mActivity.getWindow().getDecorView().getWindowToken();
                    }
                }catch(Exception e){
                    Log.d("PINK_FLOATING_LAYER", "get window token error: " + e.getLocalizedMessage());
                }

                if(windowToken != null) {
                    try {
                        // Must be set before addView, since the attached-dialog window type is
                        // bound to this token.
                        mLayoutParams.token = windowToken;

                        // Decodes at full size and falls back to a 1/16-scale RGB_565 decode. A
                        // null result means nothing is displayed, yet the token stays set and this
                        // branch still returns.
                        Bitmap compressedBitmap = PinkUtils.safeDecode(mCurrentImgPath);

                        //display img
                        if (compressedBitmap != null && mWindowManager != null) {
                            mWindowManager.addView(mPopView, mLayoutParams);
                            // Center-cropped to 300x300 when both edges exceed 300; smaller images
                            // are shown as decoded.
                            screenShotImgView.setImageBitmap(PinkUtils.squareImageFromImage(compressedBitmap,300));
                            //animate
                            mPopView.animate().alpha(1).setDuration(500L)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Pins the final alpha at exactly 1.
                                        mPopView.setAlpha(1.0f);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });

                        }
                        // Drops the activity reference once the attempt is done, so the runnable
                        // does not keep the activity alive.
                        mActivity = null;
                        return;
                    }catch(Exception e){
                        Log.d("PINK_FLOATING_LAYER", "display float layer error: " + e.getLocalizedMessage());
                    }
                }

                //获取window token或展示失败，清除token
                mLayoutParams.token = null;
            }
        }
    }

    /**
     * Receives clicks on the share area and is registered through setShareFloatingLayerListener.
     */
    public interface ShareFloatingLayerListener{
        public void onClick();
    }

    public interface FeedBackFloatingLayerListener{
        public void onClick();
    }
}
