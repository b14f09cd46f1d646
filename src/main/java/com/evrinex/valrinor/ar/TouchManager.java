/*
 * Tracks up to maxNumberOfTouchPoints fingers from Android MotionEvents and turns them into drag,
 * tap, pinch, rotate and lift callbacks on an OnGestureDetectedListener2. The update method
 * refreshes the current and previous position per pointer id, then calls gesturesDetection, which
 * reads those slots through getPressCount, getPoint and getVector. On the first two-finger frame
 * it records a baseline distance, angle and finger positions. Later frames are measured against
 * that baseline by analyseGesture, which locks one of the scale, rotate or lift flags until
 * ACTION_UP clears them.
 */
package com.evrinex.valrinor.ar;

import android.app.Activity;
import android.view.MotionEvent;

import com.evrinex.valrinor.interfaces.OnGestureDetectedListener2;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.Vector2D;
import com.talvario.android.designer.R;

import java.util.Date;

public class TouchManager {

    public final int maxNumberOfTouchPoints;
    /**
     * Current position per pointer id; a null slot means no finger with that id is down.
     */
    public final Vector2D[] points;
    /**
     * Position from the previous sample per pointer id; it stays null until a pointer has been
     * seen twice.
     */
    public final Vector2D[] previousPoints;
    public OnGestureDetectedListener2 onGestureDetectedListener;
    public Activity mActivity;
    /**
     * Measured in milliseconds from the latest ACTION_DOWN or ACTION_POINTER_DOWN to ACTION_UP, so
     * a 150 ms touch counts as a tap and a 250 ms touch does not.
     */
    public long TAP_INTERVAL = 200; // value used to decide whether a touch was a single tap
    public long tapStarted;
    /**
     * At most one of these three flags is true, because analyseGesture runs only while all are
     * false and sets just one.
     */
    public boolean isRotate = false;
    public boolean isScale = false;
    public boolean isLift = false;
    /**
     * Baseline distance, accumulated angle and finger positions taken on the first two-finger
     * frame; later frames are compared against them.
     */
    public float firstDistance = 0f;
    public float firstAngle = 0f;
    public Vector2D firstPoint1 = null;
    public Vector2D firstPoint2 = null;
    /**
     * Running sum of per-frame signed angles between the finger vectors. ACTION_UP does not reset
     * it, so comparisons use the offset from firstAngle.
     */
    public float angle = 0f;
    public boolean firstTouch = true;

    public TouchManager(int maxNumberOfTouchPoints, OnGestureDetectedListener2 onGestureDetectedListener, Activity activity) {
        this.maxNumberOfTouchPoints = maxNumberOfTouchPoints;
        this.onGestureDetectedListener = onGestureDetectedListener;
        this.mActivity = activity;
        // Slots are indexed by pointer id, so ids must stay below maxNumberOfTouchPoints.
        points = new Vector2D[maxNumberOfTouchPoints];
        previousPoints = new Vector2D[maxNumberOfTouchPoints];
    }

    /**
     * Returns the number of pointers (fingers) that are
     * currently touching the screen
     */
    public int getPressCount() {
        int count = 0;

        for (Vector2D point : points) {
            if (point != null) {
                count++;
            }
        }

        return count;
    }

    /**
     * Returns the vector from point1 to point2
     */
    public static Vector2D getVector(Vector2D point1, Vector2D point2) {
        // Yields null when either finger is absent, which the gesture code checks before computing
        // angles or distances.
        if (point1 == null || point2 == null) {
            return null;
        }

        return Vector2D.subtract(point2, point1);
    }

    /**
     * Gets a point that is being touched in the current frame
     */
    public Vector2D getPoint(int pointerNumber) {
        // An empty slot returns a fresh default Vector2D rather than null; that object is not
        // stored in the slot.
        return points[pointerNumber] == null ? new Vector2D() : points[pointerNumber];
    }

    /**
     * Gets a point that was being touched in the previous frame
     */
    public Vector2D getPreviousPoint(int pointerNumber) {
        return previousPoints[pointerNumber] == null ? new Vector2D() : previousPoints[pointerNumber];
    }

    public Vector2D getVector(int pointer1, int pointer2) {
        return getVector(points[pointer1], points[pointer2]);
    }

    /**
     * Gets the vector between two fingers from the previous frame,
     * or from the current frame if there is no previous one.
     */
    public Vector2D getPreviousVector(int pointer1, int pointer2) {
        // Falling back to the current vector makes both vectors equal, so the frame adds no angle
        // and preDistance equals distance.
        if (previousPoints[pointer1] != null && previousPoints[pointer2] != null) {
            return getVector(previousPoints[pointer1], previousPoints[pointer2]);
        }

        return getVector(points[pointer1], points[pointer2]);
    }

    public void update(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer index sits in the action's upper bits; plain ACTION_UP carries none,
                // so slot 0 is cleared.
                int index = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                points[index] = null;
                previousPoints[index] = null;
                break;
            default:
                // Slots whose pointer id is absent from the event are cleared, so lifted fingers
                // stop counting in getPressCount.
                for (int pointerNumber = 0; pointerNumber < maxNumberOfTouchPoints; pointerNumber++) {
                    if (pointerNumber < event.getPointerCount()) {
                        int id = event.getPointerId(pointerNumber);

                        Vector2D point = new Vector2D(event.getX(pointerNumber), event.getY(pointerNumber));

                        // If this is the first/new touch
                        if (points[id] == null) {
                            // Previous stays null here, so getPreviousVector falls back to the
                            // current vector on this pointer's first sample.
                            points[id] = point;
                        } else {
                            if (previousPoints[id] != null) {
                                previousPoints[id].set(points[id]);
                            } else {
                                // On a pointer's second sample, previous starts out as the old
                                // current point.
                                previousPoints[id] = new Vector2D(points[id]);
                            }

                            points[id].set(point);
                        }
                    }
                    if (event.findPointerIndex(pointerNumber) == -1) {
                        points[pointerNumber] = null;
                        previousPoints[pointerNumber] = null;
                    }
                }
                break;
        }

        // Runs after the slots are updated, so press counts and vectors reflect this event.
        gesturesDetection(event);
    }

    /**
     * Wall-clock time in milliseconds, used only for the tap interval.
     */
    public long millis() {
        return new Date().getTime();
    }

    public final void gesturesDetection(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Without a break, execution falls through into the move handling, so a new finger
                // is also checked for drag and two-finger gestures.
                tapStarted = millis();
            case MotionEvent.ACTION_MOVE:
            default:
                if (getPressCount() == 1) {
                    // Once a two-finger gesture is locked, the remaining finger does not drag
                    // until ACTION_UP clears the flags.
                    if (isRotate || isScale || isLift) {
                        break;
                    }
                    onGestureDetectedListener.OnDrag(event);
                }

                if (getPressCount() == 2) {
                    // ----------------------------------------SCALE & ROTATE------------------------------
                    // when using two fingers detect Scale, Rotate and Lift
                    // calculate the two points, keep cur and pre points , and angle and distance
                    Vector2D point1 = getPoint(0);
                    Vector2D point2 = getPoint(1);
                    Vector2D point1Last = getPreviousPoint(0);
                    Vector2D point2Last = getPreviousPoint(1);

                    // Vector from finger 0 to finger 1 now and in the previous sample; their
                    // signed angle and lengths drive every two-finger decision below.
                    Vector2D currentVector = getVector(0, 1);
                    Vector2D lastVector = getPreviousVector(0, 1);
                    float lastAngle = angle;
                    float distance = 0f;
                    float preDistance = 0f;
                    if (currentVector != null && lastVector != null) {
                        // The angle is accumulated with a minus sign, in whatever units
                        // getSignedAngleBetween returns.
                        angle -= Vector2D.getSignedAngleBetween(currentVector, lastVector);
                        distance = currentVector.getLength();
                        preDistance = lastVector.getLength();

                        // Records the baseline on the first frame where both vectors exist; here
                        // future_distance and future_angle are both 0.
                        if (firstTouch) {
                            firstDistance = distance;
                            firstAngle = angle;
                            firstPoint1 = new Vector2D(point1);
                            firstPoint2 = new Vector2D(point2);
                            firstTouch = false;
                        }
                    }

                    // Changes are taken from the baseline, not the last frame: fingers starting
                    // 200 px apart and now 260 px apart give 60.
                    float future_distance = Math.abs(distance - firstDistance);
                    float future_angle = Math.abs(angle - firstAngle);
                    // Classification happens only while nothing is locked, so a chosen gesture
                    // holds until the fingers are lifted.
                    if (!isScale && !isRotate && !isLift) {
                        int gesture = analyseGesture(future_distance, future_angle, point1, point2);
                        Log.d("_TESTING_", "whichGesture: " + gesture);
                        if(gesture == 0) {
                            isScale = false;
                            isRotate = false;
                            isLift = false;
                        } else if (gesture == 1) {
                            //scale
                            isScale = true;
                        } else if (gesture == 2) {
                            //rotate
                            isRotate = true;
                        } else if (gesture == 3) {
                            //lift
                            isLift = true;
                        }
                    }

                    //-----------------------------------------------------
                    //triggers scale if fingers move away or closer to each other
                    if (currentVector != null && lastVector != null && preDistance != 0f && !isRotate && !isLift && isScale) {
                        // Passes the current and previous finger distances, so the listener can
                        // scale by their ratio; the nonzero preDistance guard prevents dividing by
                        // zero.
                        onGestureDetectedListener.OnPinch(distance, preDistance);
                    }

                    // only apply rotation if fingers change angle and difference in angle is not high
                    if (currentVector != null && lastVector != null && preDistance != 0f && Math.abs(Vector2D.getSignedAngleBetween(currentVector, lastVector)) > 0.003 && Math.abs(angle - lastAngle) < 1.0f && !isScale && !isLift && isRotate) {
                        // Rotation fires only if this frame turns by more than 0.003 and the
                        // accumulated angle jumps by less than 1.0, which drops tiny jitter and
                        // sudden large jumps.
                        onGestureDetectedListener.OnRotate(angle, lastAngle, currentVector, lastVector);
                    }

                    //lift screen gesture
                    if (currentVector != null && lastVector != null && preDistance != 0f && Math.abs(Vector2D.getSignedAngleBetween(currentVector, lastVector)) > 0.003 && Math.abs(angle - lastAngle) < 1.0f && !isScale && !isRotate && isLift){
                        // Gets both finger vectors plus finger 0's current and previous positions,
                        // so the listener can use the vertical motion of the first finger.
                        onGestureDetectedListener.OnLift(currentVector,lastVector, point1, point1Last);
                    }
                }
                break;
            // Reached only when the last finger lifts; ACTION_POINTER_UP goes through the default
            // branch with the count already reduced.
            case MotionEvent.ACTION_UP:
                long interval = millis() - tapStarted;
                Log.d("_TESTING_", "interval: " + interval);
                if (interval < TAP_INTERVAL) {
                    onGestureDetectedListener.OnTap(event);
                }
                // Clears the baseline and locks for the next touch; angle keeps its value.
                firstTouch = true;
                isScale = false;
                isRotate = false;
                isLift = false;
                break;
        }
    }

    /**
     * Returns 1 for scale, 2 for rotate, 3 for lift, or 0 when nothing applies. Checks run in that
     * order: a distance change beyond gesture_pinch_min wins first, then an accumulated angle
     * above 0.1. Lift needs both fingers' x to stay within gesture_lift_x of the baseline while
     * the first finger's y moves more than gesture_lift_y.
     */
    public final int analyseGesture(float distance, float angle, Vector2D point1, Vector2D point2) {

        try {
            if (distance > mActivity.getResources().getDimension(R.dimen.gesture_pinch_min)){
                return 1;
            }
            if (angle > .1) {
                return 2;
            }
            if (angle < .1) {
                if (Math.abs(firstPoint1.getX() - point1.getX()) < mActivity.getResources().getDimension(R.dimen.gesture_lift_x)
                        && Math.abs(firstPoint2.getX() - point2.getX()) < mActivity.getResources().getDimension(R.dimen.gesture_lift_x)
                        && Math.abs(firstPoint1.getY() - point1.getY()) > mActivity.getResources().getDimension(R.dimen.gesture_lift_y)){
                    return 3;
                }
            }
        } catch(Exception e) {
            // Any exception thrown during these checks, such as one from resource lookup or a
            // missing baseline point, ends in result 0.
            e.printStackTrace();
        }
        return 0;

    }
}
