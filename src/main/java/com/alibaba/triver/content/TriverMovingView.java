/*
 * A floating view the user can drag around the screen and that snaps to the nearer left or right
 * edge when released. Touch events are handled by the view itself: once the finger moves more than
 * 20 px, the view follows the finger. On release, the view animates to the chosen side, and its Y
 * position is clamped between a top and a bottom offset. onLayout reads the screen size, or the
 * parent's size as a fallback, and setSuckedOffsetY supplies the top margin from which the bottom
 * limit is derived.
 */
package com.alibaba.triver.content;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class TriverMovingView extends FrameLayout implements View.OnTouchListener,
        View.OnClickListener {

    /**
     * In a drag, the callbacks arrive in this order: onDragStart when the threshold is passed,
     * then onDragEnd on release, then onSuckStart and onSucked as the snap animation starts and
     * ends; a tap without a drag gets onSucked with the unchanged direction followed by onClick.
     */
    public interface MovingViewListener {
        void onDragStart(View movingView);
        void onSuckStart(View movingView);
        void onDragEnd(View movingView);
        void onSucked(View movingView, int direction);
        void onClick(View movingView);
    }

    /**
     * Becomes true once the finger has moved past 20 px since ACTION_DOWN; while it is true, every
     * touch event repositions the view under the finger.
     */
    private boolean mIsReadyToMove = false;
    private int mMovingMaxHeight;
    private int mMovingMaxWidth;
    /**
     * Half the screen width, the dividing line for choosing which side to snap to.
     */
    private int mMovingMiddleWidth;
    private int mOffsetYTop;
    /**
     * Largest Y the view's top may snap to, leaving the same gap at the bottom as mOffsetYTop
     * leaves at the top: for a height of 1920, an offset of 100 and a view 150 tall, this is 1670.
     */
    private int mOffsetYBottom;

    private float mViewWidth;
    private float mViewHeight;

    private float mBeginX = 0;
    private float mBeginY = 0;
    /**
     * Top-left position of the view in raw screen coordinates, kept from the last move event so
     * ACTION_UP can animate from it.
     */
    private float mCurrentX = 0;
    private float mCurrentY = 0;

    private MovingViewListener mListener;
    /**
     * True while the snap animation runs; ACTION_UP during that time only restores alpha.
     */
    private boolean mIsSucking;
    /**
     * Rewritten on every drag release and passed to onSucked.
     */
    private int mDirection;

// Left: 0, Right: 1.
    public void setDefaultDirection(int direction){
        this.mDirection = direction;
    }

    public void setListener(MovingViewListener movingViewListener){
        this.mListener = movingViewListener;
    }

    public void setSuckedOffsetY(int offsetY){
        this.mOffsetYTop = offsetY;
        // Before the first layout the sizes are still zero, so the bottom limit is left for
        // onLayout to compute.
        if(this.mMovingMaxHeight > 0 && this.mViewHeight > 0){
            this.mOffsetYBottom = (int) (this.mMovingMaxHeight - offsetY - this.mViewHeight);
        }
    }

    public TriverMovingView(@NonNull Context context) {
        super(context);
        // The view is its own touch and click listener.
        setOnTouchListener(this);
        setOnClickListener(this);
    }

    /**
     * Animates x and y together over 200 ms; mIsSucking is set in the start callback and cleared
     * in the end callback.
     */
    private void suckToSide(final int direction, float startX, float endX, float startY, float endY){
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "x", startX, endX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "y", startY, endY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if(mListener != null)
                    mListener.onSuckStart(TriverMovingView.this);
                mIsSucking = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(mListener != null)
                    mListener.onSucked(TriverMovingView.this, direction);
                mIsSucking = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.setDuration(200);
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        try{
            // Screen size comes from the default display, or from the parent's measured size when
            // no window manager is available; on an exception the fields keep their previous
            // values.
            WindowManager windowManager =  (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if(windowManager != null) {
                mMovingMaxWidth = windowManager.getDefaultDisplay().getWidth();
                mMovingMaxHeight = windowManager.getDefaultDisplay().getHeight();
            }else{
                ViewGroup parentView = (ViewGroup) this.getParent();
                mMovingMaxWidth = parentView.getMeasuredWidth();
                mMovingMaxHeight = parentView.getMeasuredHeight();
            }
            mMovingMiddleWidth = mMovingMaxWidth / 2;

            mViewWidth = getMeasuredWidth();
            mViewHeight = getMeasuredHeight();
            // Recomputed on each layout so that changes to the view or screen size move the bottom
            // limit.
            mOffsetYBottom = (int) (mMovingMaxHeight - mOffsetYTop - mViewHeight);
        }catch (Exception ex){
            Log.e("MovingView", "onLayout get screen width error", ex);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts undragged, and the reduced alpha gives pressed feedback.
                mIsReadyToMove = false;
                mBeginX = event.getRawX();
                mBeginY = event.getRawY();
                setAlpha(0.8f);
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold applies to either axis: moving from (100, 100) to (125, 105)
                // starts a drag, because 25 > 20.
                if(!mIsReadyToMove &&
                        (Math.abs(event.getRawY() - mBeginY) > 20 || Math.abs(event.getRawX() - mBeginX) > 20)){
                    mIsReadyToMove = true;
                    if(mListener != null) mListener.onDragStart(this);
                    setAlpha(1.0f);
                }
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1.0f);
                if(!mIsSucking) {
                    if (!mIsReadyToMove) {
                        if(mListener != null) {
                            mListener.onSucked(this, mDirection);
                            mListener.onClick(view);
                        }
                    } else {
                        if(mListener != null) mListener.onDragEnd(this);

                        float nextX, nextY;
                        // With a 1080 px screen the middle is 540, so a left edge at 600 snaps
                        // right to 1080 minus the view width, and 400 snaps to 0.
                        if (mCurrentX > mMovingMiddleWidth) {
                            nextX = mMovingMaxWidth - mViewWidth;
                            mDirection = 1;
                        } else {
                            nextX = 0;
                            mDirection = 0;
                        }
                        // Y is clamped into [mOffsetYTop, mOffsetYBottom]; values inside the range
                        // are kept.
                        if (mCurrentY < mOffsetYTop) {
                            nextY = mOffsetYTop;
                        } else if (mCurrentY > mOffsetYBottom) {
                            nextY = mOffsetYBottom;
                        } else {
                            nextY = mCurrentY;
                        }
                        suckToSide(mDirection, mCurrentX, nextX, mCurrentY, nextY);
                        // Clearing this stops the code below from moving the view to the finger
                        // while the animation starts.
                        mIsReadyToMove = false;
                    }
                }
                break;
        }

        // Centers the view on the finger: a raw X of 500 with a 100 px wide view gives a left edge
        // of 450. Returning true consumes the event only while dragging.
        if(mIsReadyToMove) {
            mCurrentX = event.getRawX() - mViewWidth / 2;
            mCurrentY = event.getRawY() - mViewHeight / 2;
            setX(mCurrentX);
            setY(mCurrentY);
            return true;
        }else{
            return false;
        }
    }

    /**
     * Taps reach the listener through onTouch's ACTION_UP branch, not through this method.
     */
    @Override
    public void onClick(View view) {
    }
}
