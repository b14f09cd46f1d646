/*
 * Receives a crop ratio when an implementer reports changed crop bounds.
 */
package com.talvario.designercontributionbase.crop.interfaces;

public interface CropBoundsChangeListener {

    void onCropBoundsChanged(float cropRatio);
}
