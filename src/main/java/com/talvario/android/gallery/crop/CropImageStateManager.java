/*
 * Keeps one process-wide CropImageStateEntry per image index. The instance is created by the
 * nested holder class, which the JVM initialises once, on the first getInstance call.
 * ImageCropActivity clears it on exit, cancel and success.
 */
package com.talvario.android.gallery.crop;

import com.talvario.android.gallery.crop.model.CropImageStateEntry;

import java.util.HashMap;

public class CropImageStateManager {

    public HashMap<Integer, CropImageStateEntry> states = new HashMap<>();

    private CropImageStateManager() {

    }

    public void clear() {
        states.clear();
    }

    public CropImageStateEntry get(int index) {
        // A missing index yields null.
        return states.containsKey(index) ? states.get(index) : null;
    }

    public void put(int index, CropImageStateEntry state) {
        states.put(index, state);
    }

    public static class SingleInston {
        private static final CropImageStateManager instance = new CropImageStateManager();
    }

    public static CropImageStateManager getInstance() {
        return SingleInston.instance;
    }
}
