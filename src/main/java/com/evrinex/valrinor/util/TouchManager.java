/*
 * Tracks touch pointers from Android MotionEvents and turns them into tap, drag, pinch, rotate and
 * lift callbacks on a listener. update stores each pointer's current and previous position in
 * arrays indexed by pointer id, then calls gesturesDetection. With one finger down, drags are
 * reported. With two, a rotation angle is accumulated, baselines are captured on the first valid
 * frame, and analyseGesture locks in one gesture until ACTION_UP. A tap is an ACTION_UP within
 * TAP_INTERVAL milliseconds of the latest down event.
 */
package com.evrinex.valrinor.util;

import android.app.Activity;
import android.view.MotionEvent;

import com.evrinex.valrinor.interfaces.OnGestureDetectedListener;
import com.talvario.android.designer.R;

import java.util.Date;

public class TouchManager {
    /**
     * Wall-clock milliseconds of the latest ACTION_DOWN or ACTION_POINTER_DOWN, so a second finger
     * restarts the tap timer.
     */
    public long tapStarted;
    public long TAP_INTERVAL = 200;

    final public int maxNumberOfTouchPoints;
    /**
     * Current position per slot. A null slot means no pointer, which is what getPressCount counts
     * on.
     */
    final public Vector2D[] points;
    /**
     * Position before the latest move. It stays null until a pointer has moved once after landing.
     */
    final public Vector2D[] previousPoints;
    
    /**
     * Gesture locks. analyseGesture sets at most one, and ACTION_UP clears all of them. While any
     * is set, single-finger drags are suppressed.
     */
    public boolean isRotate = false, isScale = false, isLift = false;
    /**
     * Baselines taken on the first two-finger frame with both vectors present. Later frames
     * measure change against them.
     */
    public float firstDistance = 0, firstAngle = 0;
    public Vector2D firstPoint1 = null, firstPoint2 = null;
    
    public OnGestureDetectedListener onGestureDetectedListener;

    /**
     * Running sum of signed angle steps between the two-finger vectors. Only its differences from
     * firstAngle and prevAngle are used.
     */
    public float angle = 0;

    /**
     * Both arrays have maxNumberOfTouchPoints slots. The activity supplies the dimension resources
     * that analyseGesture compares against.
     */
    public TouchManager(int maxNumberOfTouchPoints, OnGestureDetectedListener onGestureDetectedListener, Activity activity) {
        this.maxNumberOfTouchPoints = maxNumberOfTouchPoints;
        this.onGestureDetectedListener = onGestureDetectedListener;
        this.mActivity=activity;
        points = new Vector2D[maxNumberOfTouchPoints];
        previousPoints = new Vector2D[maxNumberOfTouchPoints];
    }

    public int getPressCount() {
        int count = 0;
        for (Vector2D touchPoint : points) {
            if (touchPoint != null) count++;
        }
        return count;
    }

    /**
     * Returns end minus start, or null when either point is absent so callers can tell a missing
     * pointer apart.
     */
    public static Vector2D getVector(Vector2D start, Vector2D end) {
        if (start == null || end == null) return null;
        return Vector2D.subtract(end, start);
    }

    /**
     * An empty slot yields a new, unstored Vector2D, so listeners never receive null.
     */
    public Vector2D getPoint(int index) {
        Vector2D touchPoint = points[index];
        if (touchPoint == null)
            touchPoint = new Vector2D();
        return touchPoint;
    }

    public Vector2D getPreviousPoint(int index) {
        Vector2D touchPoint = previousPoints[index];
        if (touchPoint == null) {
            touchPoint = new Vector2D();
        }
        return touchPoint;
    }

    public Vector2D getVector(int startIndex, int endIndex) {
        Vector2D v1 = points[startIndex];
        Vector2D v2 = points[endIndex];
        return getVector(v1, v2);
    }

    /**
     * If either previous point is missing, the current points are used instead, so the first frame
     * compares the current vector with itself rather than giving null.
     */
    public Vector2D getPreviousVector(int startIndex, int endIndex) {
        Vector2D v1 = previousPoints[startIndex];
        Vector2D v2 = previousPoints[endIndex];
        if (v1 == null || v2 == null) {
            v1 = points[startIndex];
            v2 = points[endIndex];
        }
        return getVector(v1, v2);
    }

    public void update(MotionEvent motionEvent) {
        // The low byte is the action code: 6 is ACTION_POINTER_UP and 1 is ACTION_UP. The bits
        // above it hold the lifted pointer's index.
        int action = motionEvent.getAction() & 0xff;
        if (action == 6 || action == 1) {
            int index = motionEvent.getAction() >> 8;
            points[index] = previousPoints[index] = null;
        } else {
            for (int index = 0; index < maxNumberOfTouchPoints; index++) {
                if (index < motionEvent.getPointerCount()) {

                    int pointerId = motionEvent.getPointerId(index);

                    Vector2D newPoint = new Vector2D(motionEvent.getX(index), motionEvent.getY(index));

                    Vector2D v1 = points[pointerId];

                    // On a pointer's first appearance only the current point is set, and
                    // previousPoints stays null.
                    if (v1 == null) {
                        points[pointerId] = newPoint;
                    } else {
                        // Copies the old current position into previous before overwriting it,
                        // reusing the existing object when there is one. Vectors already handed to
                        // listeners are mutated in place.
                        if (previousPoints[pointerId] != null) {
                            previousPoints[pointerId].set(points[pointerId]);
                        } else {
                            previousPoints[pointerId] = new Vector2D(points[pointerId]);
                        }

                        points[pointerId].set(newPoint);
                    }
                }
                if (motionEvent.findPointerIndex(index) == -1) {
                    // Slots whose pointer id is absent from the event are cleared.
                    points[index] = previousPoints[index] = null;
                }
            }
        }

        // Runs after every event, including the up event that just cleared its slot.
        gesturesDetection(motionEvent);
    }

    public long millis() {
        return (new Date()).getTime();
    }
    
    public final void gesturesDetection(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_UP:
            	// Example: down at 1000 ms and up at 1150 ms gives 150, which is below 200, so
            	// OnTap fires with the up coordinates.
            	long tapInterval = millis() - tapStarted ;
            	Log.d("_TESTING_", "interval: "+tapInterval);
                if (tapInterval < TAP_INTERVAL){
                    onGestureDetectedListener.OnTap((int)event.getX(), (int)event.getY());
                }
                // Resetting firstTouch makes the next two-finger contact capture fresh baselines.
                // The return skips the drag and two-finger logic.
                firstTouch = true; isRotate = false; isScale = false; isLift = false;
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
            	tapStarted = millis();
            	break;
            default:
                break;
        }

        // Since locks persist until ACTION_UP, lifting one finger of a pinch does not turn into a
        // drag.
        if (getPressCount() == 1 && isRotate == false && isScale == false && isLift == false) {
            onGestureDetectedListener.OnDrag(getPoint(0), getPreviousPoint(0));
        }
        else if(getPressCount() == 2){
            Vector2D p1 = getPoint(0);
            Vector2D p2 = getPoint(1);
            Vector2D preP1 = getPreviousPoint(0);
            getPreviousPoint(1);
            Vector2D currentVector = getVector(0, 1);
            Vector2D previousVector = getPreviousVector(0, 1);
            // The angle before this step lets rotate and lift ignore frames whose step is 1 or
            // more.
            float prevAngle = this.angle;
            
            float length3 = 0;
            float length4 = 0;
            
            if (currentVector != null && previousVector != null ){               
                float signedAngleBetween = Vector2D.getSignedAngleBetween(currentVector, previousVector);
            	this.angle -= signedAngleBetween;
                length3 = currentVector.getLength();
                length4 = previousVector.getLength();

                if(firstTouch){
                	firstDistance = length3;
                	firstAngle = angle;
                	firstPoint1 = new Vector2D(p1);
                	firstPoint2 = new Vector2D(p2);
                	firstTouch = false;
                }
            }

            // Change in finger spacing since the baseline, for example 300 at first and 380 now
            // gives 80. Without valid vectors, length3 stays 0.
            float currentDist = Math.abs(length3-firstDistance);
            float currentAngle = Math.abs(angle-firstAngle);
            int whichGesture=0;
          
            // The gesture is chosen only while unlocked. Once a kind is picked, later frames keep
            // it.
            if(!isScale && ! isRotate && !isLift){
            	whichGesture=analyseGesture(currentDist, currentAngle, p1, p2);
            	Log.d("_TESTING_", "whichGesture: "+whichGesture);
            	if(whichGesture==0) {
            		isScale=false; isRotate=false; isLift=false;
            	} else if(whichGesture==1){
            		isScale=true;
            	} else if(whichGesture==2){
            		isRotate=true;
            	} else if(whichGesture==3){ 
            		isLift=true;
            	}
            }
           
            // Pinch reports the current and previous spacing and needs a nonzero previous length.
            if (currentVector != null && previousVector != null && length4 != 0 && !isRotate && !isLift && isScale) {
                onGestureDetectedListener.OnPinch(length3, length4);
            }
            // Rotation needs a step magnitude above 0.003 and an accumulated change below 1 this
            // frame.
            if (currentVector != null && previousVector != null && length4 != 0 && Math.abs(Vector2D.getSignedAngleBetween(currentVector, previousVector)) > 0.003 && Math.abs(angle - prevAngle) < 1 && !isScale && !isLift && isRotate) {
                onGestureDetectedListener.OnRotate(angle, prevAngle, currentVector, previousVector);
            }
            // Lift uses the same filters and also passes the first finger's current and previous
            // positions.
            if (currentVector != null && previousVector != null && length4 != 0 && Math.abs(Vector2D.getSignedAngleBetween(currentVector, previousVector)) > 0.003 && Math.abs(angle - prevAngle) < 1 && !isScale && !isRotate && isLift) {
                onGestureDetectedListener.OnLift(currentVector, previousVector, p1, preP1);
            }
        }
    }

    
    public Activity mActivity;
    /**
     * Stays true until baselines are captured, and ACTION_UP sets it back.
     */
    public boolean firstTouch = true;

    // 0: none, 1: pinch, 2: rotate, 3: lift
    public final int analyseGesture(float currentDist, float currentAngle, Vector2D x, Vector2D y) {
    	// Checks run in order: a pinch when the spacing change exceeds gesture_pinch_min,
    	// otherwise a rotate when the angle change exceeds 0.1. Otherwise a lift when both fingers
    	// stayed within gesture_lift_x horizontally of their baselines and the first moved more
    	// than gesture_lift_y vertically. An angle of exactly 0.1 yields 0.
    	int output=0;
    	try{
    		if(currentDist>mActivity.getResources().getDimension(R.dimen.gesture_pinch_min)){
    			output=1;
    		}
    		
    		else if(currentAngle>0.1) 
    			output=2;
    		else if(currentAngle<0.1){
    			if(Math.abs(firstPoint1.getX()-x.getX())<mActivity.getResources().getDimension(R.dimen.gesture_lift_x) && Math.abs(firstPoint2.getX()-y.getX())<mActivity.getResources().getDimension(R.dimen.gesture_lift_x)){
    				if(Math.abs(firstPoint1.getY()-x.getY())> mActivity.getResources().getDimension(R.dimen.gesture_lift_y)){
    					output=3;
    				}
    			}
        	}
    		
    	}catch(Exception e){
    		// Any exception, such as a still-null baseline point, is printed and leaves the result
    		// at 0, meaning no gesture.
    		e.printStackTrace();
    	}
    	return output;
    }
}
