/*
 * Holds the preview screen's state, filled once in the constructor. The full photo list comes from
 * SharedMemory, while the selection, the starting page and the pick limits come from the launching
 * intent. The presenter reads these lists, changes the selection in place and moves currentIndex
 * as pages change, so this model is the one shared copy of the screen's state.
 */
package com.talvario.designercontributionbase.preview;

import com.talvario.designercontributionbase.base.BaseModel;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.common.SharedMemory;
import com.talvario.designercontributionbase.pick.PickParams;
import com.taobao.android.mediapick.media.ImageMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickGalleryModel extends BaseModel {

    /**
     * Every photo shown in the pager. It stays null when SharedMemory holds nothing under the key,
     * which makes the presenter finish the screen at once.
     */
    protected List<ImageMedia> totalPhotos;
    /**
     * Never null after construction. The presenter adds to and removes from this list in place.
     */
    protected List<ImageMedia> selectedPhotos;
    protected int currentIndex;
    protected PickParams pickParams;
    protected int maxPickCount;
    protected int minWidth;
    protected int minHeight;

    /**
     * loadIntentData runs inside the constructor, so it depends on super having already stored the
     * activity.
     */
    public PickGalleryModel(BaseMvpActivity activity) {
        super(activity);
        loadIntentData();
    }

    @SuppressWarnings("unchecked")
    private void loadIntentData() {
        // The full list is taken with remove under "ugcgallery_total_photos" rather than read from
        // the intent extras.
        Object serializable = SharedMemory.getInstance().remove("ugcgallery_total_photos");
        if (serializable != null) {
            totalPhotos = (List<ImageMedia>) serializable;
        }
        selectedPhotos = (List<ImageMedia>) activity.getIntent().getSerializableExtra("ugcgallery_selected_photos");
        // An empty list replaces a missing extra, so callers can add to it and iterate it without
        // null checks.
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }

        currentIndex = activity.getIntent().getIntExtra("ugcgallery_current_index", 0);
        Serializable serializableExtra = activity.getIntent().getSerializableExtra("gallery_pickparams");
        pickParams = (PickParams) serializableExtra;
        // Without pick params, maxPickCount, minWidth and minHeight keep their default of 0.
        if (pickParams != null) {
            maxPickCount = pickParams.mMaxPickCount;
            int mMinPickCount = pickParams.mMinPickCount;
            minHeight = pickParams.minHeight;
            minWidth = pickParams.minWidth;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<ImageMedia> getSelectedPhotos() {
        return selectedPhotos;
    }

    public List<ImageMedia> getTotalPhotos() {
        return totalPhotos;
    }

    public int getMaxPickCount() {
        return maxPickCount;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setCurrentIndex(int newPageIndex) {
        currentIndex = newPageIndex;
    }
}
