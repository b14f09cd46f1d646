/*
 * Holds the editing limits of the current edit session in one process-wide instance.
 * ImageEditActivity fills it from its launch extras through loadFromBundle and clears it with
 * reset on back press, and other code reads the values through the getters.
 */
package com.talvario.android.contribution.edit;

import android.os.Bundle;

import com.talvario.android.gallery.crop.model.AspectRatio;

import java.util.ArrayList;

public class EditLimitManager {

    public int minHeight;
    public int minWidth;
    public int minLabel;
    public int maxLabel;
    public ArrayList<AspectRatio> aspectRatios;
    public boolean needCover;

    private EditLimitManager() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static EditLimitManager instance = new EditLimitManager();
    }

    public static EditLimitManager getInstance() {
        return InstanceHolder.instance;
    }


    public void reset() {
        minHeight = 0;
        minWidth = 0;
        minLabel = 0;
        maxLabel = 0;
        aspectRatios = null;
        needCover = false;
    }

    public ArrayList<AspectRatio> getAspectRatios() {
        return aspectRatios;
    }

    public int getMaxLabel() {
        return maxLabel;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinLabel() {
        return minLabel;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public boolean isNeedCover() {
        return needCover;
    }

    /**
     * Keys absent from the bundle leave the ints at 0, needCover at false and the ratio list at
     * null, the same values that reset sets.
     */
    public void loadFromBundle(Bundle bundle) {
        minHeight = bundle.getInt("image_edit_min_height");
        minWidth = bundle.getInt("image_edit_min_width");
        minLabel = bundle.getInt("image_edit_min_label");
        maxLabel = bundle.getInt("image_edit_max_label");
        aspectRatios = bundle.getParcelableArrayList("image_edit_aspectration_list");
        needCover = bundle.getBoolean("image_edit_need_cover");
        bundle.getBoolean("image_edit_pool_check");
        bundle.getString("image_edit_activity_id");
    }

}
