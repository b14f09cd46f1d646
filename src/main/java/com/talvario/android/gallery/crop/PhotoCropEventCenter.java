/*
 * Process-wide holder for one CropEventListener, through which crop screens report a finished crop
 * with its output models, or a cancel, together with the activity involved.
 */
package com.talvario.android.gallery.crop;

import android.app.Activity;

import com.talvario.android.gallery.crop.model.ImageCropOutputModel;

import java.util.ArrayList;

public class PhotoCropEventCenter {
    private CropEventListener listener;
    /**
     * The single instance is created when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        static final PhotoCropEventCenter instance = new PhotoCropEventCenter();
    }

    public static PhotoCropEventCenter getInstance() {
        return InstanceHolder.instance;
    }

    public CropEventListener getListener() {
        return listener;
    }

    /**
     * Replaces any earlier listener; getListener returns null until one is set.
     */
    public void setCropEventListener(CropEventListener listener) {
        this.listener = listener;
    }

    private PhotoCropEventCenter() {
    }

    public interface CropEventListener {
        void onCropSuccess(Activity activity, ArrayList<ImageCropOutputModel> outputModels);

        void onCropCancel(Activity activity);
    }
}
