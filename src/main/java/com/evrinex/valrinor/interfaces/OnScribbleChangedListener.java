package com.evrinex.valrinor.interfaces;

/**
 * Told each time the scribble (the painted mask) changes.
 */
public interface OnScribbleChangedListener {

    void onScribbleChange();
}
