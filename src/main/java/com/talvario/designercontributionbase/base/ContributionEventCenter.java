/*
 * Process-wide holder for at most one listener of each kind: crop, pick and edit. A screen
 * registers its listener through a setter, and the side that produces the event fetches it through
 * the getter and calls it. A later set replaces the earlier listener, and each getter returns null
 * until its listener is set.
 */
package com.talvario.designercontributionbase.base;

import android.app.Activity;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.crop.model.ImageCropOutputModel;

import java.util.ArrayList;

public class ContributionEventCenter {

    /**
     * Reports the crop output of an activity, or that the user cancelled the crop.
     */
    public interface CropEventListener {

        void onCropFinished(Activity activity, ArrayList<ImageCropOutputModel> outputModels);

        void onCropCancelled(Activity activity);
    }

    /**
     * Reports that picking has started, and then the images that were chosen.
     */
    public interface PickEventListener {

        void onPickStarted(Activity activity);

        void onImagesPicked(Activity activity, ArrayList<ImageModel> imageUris);
    }

    /**
     * Reports the start of editing, the finished outputs, and an upload result tied to the
     * caller's requestCode.
     */
    public interface EditEventListener {

        void onEditStarted(Activity activity);

        void onEditFinished(Activity activity, ArrayList<Object> outputModels);

        void onEditResult(Activity activity, int requestCode, boolean uploadSuccess);
    }


    /**
     * Created lazily on the first getInstance call and never cleared. A listener stays referenced
     * until it is replaced or set to null.
     */
    private static ContributionEventCenter instance;

    private CropEventListener cropListener;
    private PickEventListener pickListener;
    private EditEventListener editListener;

    public static ContributionEventCenter getInstance() {
        if (instance == null) {
            instance = new ContributionEventCenter();
        }
        return instance;
    }

    private ContributionEventCenter() {
    }

    public void setCropEventListener(CropEventListener listener) {
        this.cropListener = listener;
    }

    public void setPickEventListener(PickEventListener listener) {
        this.pickListener = listener;
    }

    public void setEditEventListener(EditEventListener listener) {
        this.editListener = listener;
    }

    public CropEventListener getCropEventListener() {
        return cropListener;
    }

    public EditEventListener getEditEventListener() {
        return editListener;
    }

    public PickEventListener getPickEventListener() {
        return pickListener;
    }
}
