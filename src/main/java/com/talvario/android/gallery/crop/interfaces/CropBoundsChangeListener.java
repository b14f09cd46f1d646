package com.talvario.android.gallery.crop.interfaces;

/**
 * Interface for crop bounds change notifier.
 */

public interface CropBoundsChangeListener {

    /**
     * Called with the new crop ratio whenever the crop bounds change.
     */
    void onCropBoundsChanged(float cropRatio);

}
