package com.evrinex.valrinor.interfaces;

import android.graphics.Bitmap;

/**
 * Gets the picture a renderer took of its scene, with the index of the operation that asked for it.
 */
public interface OnScreenshotListener {

    void onScreenshot(Bitmap screenshot, int operationIndex);
}
