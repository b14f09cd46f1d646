package com.evrinex.valrinor.util.multitouch;

/**
 * Gets the gestures a TouchProcessor made out of the fingers' moves.
 */
public interface TouchReceiver {

    void onDrag(DragEvent event);

    void onRotate(RotateEvent event);

    void onPinch(PinchEvent event);

    void onTap(TapEvent event);
}
