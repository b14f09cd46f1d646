/*
 * Declares callbacks for a camera opening successfully or failing.
 */
package com.talvario.android.gallery.camera;

import android.hardware.Camera;

public interface BaseCameraOperation$InitCallback {
    void onOpened(Camera camera);

    void onFailed();
}
