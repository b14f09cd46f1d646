/*
 * Turns touches on the camera preview container into three gestures. A short tap draws the focus
 * marker and asks the camera to focus at that point. A two-finger pinch zooms one step per move
 * event. A horizontal one-finger swipe asks the listener to change the filter left or right, at
 * most once per gesture. onTouch feeds every event to the velocity tracker and the optional
 * listener, then runs a per-gesture state machine that ACTION_DOWN resets. isFocusing is set when
 * the marker is drawn and cleared by the autofocus callback, and while it is set, taps do not
 * start another focus.
 */
package com.taobao.taopai.business.record;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.camera.CameraImpl;
import com.taobao.taopai.logging.Log;

public class CameraOverlayBinding implements View.OnTouchListener,
        CameraImpl.AutoFocusCallback {
    /**
     * Direction codes passed to updateFilter: a leftward swipe reports LEFT and a rightward swipe
     * reports RIGHT.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private final CameraClient camera;
    private final Animation mFocusAnim;
    private final View mFocus;
    protected DisplayMetrics mDisplayMetrics;
    private ICameraOverlayListener overlayListener;
    /**
     * Set when a second finger goes down and cleared on ACTION_DOWN and ACTION_UP; while it is
     * true, moves zoom instead of swiping, and lifting the finger does not focus.
     */
    boolean scaleMode = false;
    /**
     * Spacing between the first two pointers at the previous zoom check, so each move is compared
     * with the last move rather than with the pinch start.
     */
    float oldDist = 0;
    /**
     * Obtained once and fed every event; within this class the velocity it yields is only logged.
     */
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    protected float mFirstX;
    protected float mFirstY;
    protected float mLastX;
    protected float mMoveSpeed;
    private final View containerView;
    protected boolean mMoveLeftFlag = false;
    protected boolean mMoveRightFlag = false;
    /**
     * True once updateFilter has fired in the current gesture; it blocks a second filter change
     * and also suppresses tap focus on ACTION_UP.
     */
    protected boolean mUpdated = false;
    /**
     * Swipe distance from the down point as a fraction of the display width, always positive
     * whichever the direction.
     */
    private float ration;

    public CameraOverlayBinding(final BaseActivity context, final View containerView, final CameraClient camera) {
        this.camera = camera;
        this.containerView = containerView;
        this.containerView.setOnTouchListener(this);
        this.mFocus = containerView.findViewById(R.id.img_focus);
        final Context parentContext = containerView.getContext();
        this.mFocusAnim = AnimationUtils.loadAnimation(
                parentContext,
                R.anim.taopai_recorder_autofocus
        );
        mDisplayMetrics = new DisplayMetrics();
        // The real display width in pixels is the denominator for the swipe fraction.
        context.getWindowManager().getDefaultDisplay().getRealMetrics(mDisplayMetrics);


    }

    /**
     * Uses the container centre, so a 1080x1920 container focuses at pixel (540,960), which
     * becomes (0.5,0.5) in focusOnTouch.
     */
    public void focusInCenter() {
        if (camera.isAutoFocusActive()) {
            int x = containerView.getWidth() / 2;
            int y = containerView.getHeight() / 2;
            drawFocusArea(x, y);
            focusOnTouch(x, y);
        }
    }

    private boolean isFocusing;

    /**
     * Centres the marker on (x,y), then shifts it to stay inside the container; e.g. a 200 px
     * marker at x=50 gives left -50, clamped to 0..200. It only draws, so callers pair it with
     * focusOnTouch.
     */
    public void drawFocusArea(int x, int y) {
        if (camera.isAutoFocusActive() && mFocus != null) {
            isFocusing = true;
            int mWidth = containerView.getWidth();
            int mHeight = containerView.getHeight();
            int mFocusWidth = mFocus.getWidth();
            int mFocusHeight = mFocus.getHeight();
            int left = x - mFocusWidth / 2;
            int top = y - mFocusHeight / 2;
            int right = x + mFocusWidth / 2;
            int bottom = y + mFocusHeight / 2;
            if (left < 0) {
                left = 0;
                right = mFocusWidth;
            }
            if (right > mWidth) {
                right = mWidth;
                left = mWidth - mFocusWidth;
            }
            if (top < 0) {
                top = 0;
                bottom = mFocusHeight;
            }
            if (bottom > mHeight) {
                bottom = mHeight;
                top = mHeight - mFocusHeight;
            }
            mFocus.layout(left, top, right, bottom);
            mFocus.setVisibility(View.VISIBLE);
            mFocus.startAnimation(mFocusAnim);
        }
    }

    private void focusOnTouch(float x, float y) {
        if (camera.isAutoFocusActive()) {
            // Converts pixel coordinates to fractions of the container size; e.g. x=270 in a 1080
            // px wide container gives 0.25. Passing this as the callback makes onAutoFocus hide
            // the marker when focusing finishes.
            camera.autoFocus(x / containerView.getWidth(), y / containerView.getHeight(), 1, this);
        }
    }


    public void setOverlayListener(ICameraOverlayListener overlayListener) {
        this.overlayListener = overlayListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer-index bits, so ACTION_POINTER_DOWN matches whichever finger
        // was added.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Tracker and listener see each event before gesture handling, including pinch and tap
        // events.
        velocityTracker.addMovement(event);
        if (overlayListener != null) {
            overlayListener.onTouch(event);
        }

        switch (action) {
            // A new gesture clears all flags and records the start point used for both swipe
            // distance and tap distance.
            case MotionEvent.ACTION_DOWN:
                scaleMode = false;
                mMoveLeftFlag = false;
                mMoveRightFlag = false;
                mUpdated = false;
                mFirstX = event.getX();
                mLastX = mFirstX;
                mFirstY = event.getY();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Once a second finger lands, the rest of the gesture stays in pinch mode even
                // after that finger lifts.
                scaleMode = true;
                oldDist = spacing(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (scaleMode) {
                    // After one finger lifts, scaleMode is still true, but spacing needs pointer
                    // index 1, so the zoom is skipped.
                    if (event.getPointerCount() > 1) {
                        float newDist = spacing(event);
                        // Spreading the fingers zooms in and pinching zooms out; an unchanged
                        // distance does nothing.
                        if (newDist > oldDist) {
                            camera.zoom(true);
                        } else if (newDist < oldDist) {
                            camera.zoom(false);
                        }
                        oldDist = newDist;
                    }
                } else {
                    if (overlayListener != null) {
                        velocityTracker.computeCurrentVelocity(1000);
                        mMoveSpeed = velocityTracker.getXVelocity();
                        float distanceX = event.getX() - mFirstX;
                        float deltX = event.getX() - mLastX;
                        Log.e("CameraOverlayBinding", "distanceX = " + distanceX);
                        // deltX is movement since the previous move event, and moves of 10 px or
                        // less are ignored as jitter. Direction and fraction use the total
                        // distance from the down point. E.g. a width of 1080 and a distanceX of
                        // 400 give a fraction of 0.37, which is past 0.3, so RIGHT fires once.
                        if (Math.abs(deltX) > 10) {
                            if (distanceX > 0) {
                                mMoveRightFlag = true;
                                mMoveLeftFlag = false;
                                ration = distanceX / mDisplayMetrics.widthPixels;
                                if (ration > 0.3 && !mUpdated) {
                                    overlayListener.updateFilter(RIGHT);
                                    mUpdated = true;
                                }
                            } else {
                                mMoveLeftFlag = true;
                                mMoveRightFlag = false;
                                ration = -distanceX / mDisplayMetrics.widthPixels;
                                if (ration > 0.3 && !mUpdated) {
                                    overlayListener.updateFilter(LEFT);
                                    mUpdated = true;
                                }

                            }
                        }

                    }
                }
                // Updated on every move, pinch moves included, so deltX always measures a single
                // step.
                mLastX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                // A tap needs no pinch, no pending focus and no filter change, and must end within
                // 50 px of the down point; e.g. down at (100,100) and up at (130,140) is exactly
                // 50 px and still focuses.
                if (!scaleMode && !isFocusing && !mUpdated) {
                    float distance = distance(mFirstX, mFirstY, event.getX(), event.getY());
                    if (distance <= 50) {
                        int focusX = (int) event.getX();
                        int focusY = (int) event.getY();
                        drawFocusArea(focusX, focusY);
                        focusOnTouch(event.getX(), event.getY());
                    }
                }
                // Resets the flags so that a stray move before the next ACTION_DOWN cannot inherit
                // this gesture's state.
                scaleMode = false;
                mUpdated = false;
                mLastX = event.getX();
                Log.e("CameraOverlayBinding", "mMoveSpeed = " + mMoveSpeed + " ,mLastX =" + mLastX);
                break;
            default:

                break;
        }
        // Consuming every event keeps the container receiving the whole gesture sequence.
        return true;
    }


    /**
     * Straight-line distance between pointers 0 and 1; the event must have at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private float distance(float firstX, float firstY, float seconX, float secondY) {
        float result = (float) Math.sqrt((seconX - firstX) * (seconX - firstX) + (secondY - firstY) * (secondY - firstY));
        Log.e("CameraOverlayBinding", "distance = " + result);
        return result;
    }


    @Override
    public void onAutoFocus(boolean isSuccess, CameraImpl camera) {
        // post runs the hide and the flag reset on the view's UI thread, whichever thread delivers
        // the callback; success and failure are handled alike.
        mFocus.post(new Runnable() {
            @Override
            public void run() {
                mFocus.setVisibility(View.INVISIBLE);
                isFocusing = false;
            }
        });
    }

    /**
     * updateFilter receives LEFT or RIGHT, and onTouch receives every raw event before the gesture
     * logic.
     */
    public interface ICameraOverlayListener {
        void updateFilter(int i);

        void onTouch(MotionEvent event);
    }

}
