package com.evrinex.valrinor.interfaces;

import com.evrinex.valrinor.util.Vector2D;

/**
 * The gestures TouchManager recognises: tap, one-finger drag, two-finger pinch and rotation, and
 * the lift that ends a two-finger gesture.
 */
public interface OnGestureDetectedListener {

    void OnTap(int x, int y);

    void OnDrag(Vector2D current, Vector2D previous);

    void OnPinch(float distance, float previousDistance);

    void OnRotate(float angle, float previousAngle, Vector2D current, Vector2D previous);

    void OnLift(Vector2D current, Vector2D previous, Vector2D point, Vector2D previousPoint);
}
