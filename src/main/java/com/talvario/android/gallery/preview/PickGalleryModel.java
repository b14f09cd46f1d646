/*
 * Holds the preview screen's state, filled once at construction: the full photo list comes from a
 * shared in-memory store, while the selected photos, the starting index and the pick parameters
 * come from the launching intent. The presenter reads these values and changes the selected list
 * and current index in place as the user pages and toggles selections.
 */
package com.talvario.android.gallery.preview;

import com.talvario.android.gallery.base.BaseModel;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.pick.PickParams;
import com.talvario.android.gallery.utils.SharedMemory;
import com.taobao.android.mediapick.media.ImageMedia;

import java.util.ArrayList;
import java.util.List;

public class PickGalleryModel extends BaseModel {

    // -------- extra from intent -----------
    protected int currentIndex;
    /**
     * Taken, not just read, from SharedMemory under "ugcgallery_total_photos"; stays null if
     * nothing was stored under that key.
     */
    protected List<ImageMedia> allPhotos;
    /**
     * Falls back to an empty list so callers can add and remove without a null check; the
     * presenter changes this same list in place.
     */
    protected List<ImageMedia> selectedPhotos;
    protected PickParams pickParams;

    protected int maxPickCount;
    protected int minWidth;
    protected int minHeight;

    public PickGalleryModel(BaseMvpActivity activity) {
        super(activity);
        // get extras
        readIntentExtras();
    }

    private void readIntentExtras() {
        Object obj = SharedMemory.getInstance().take("ugcgallery_total_photos");
        if (obj != null) {
            allPhotos = (List<ImageMedia>) obj;
        }
        selectedPhotos = (List<ImageMedia>) activity.getIntent().getSerializableExtra("ugcgallery_selected_photos");
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        // Defaults to page 0 when the extra is absent.
        currentIndex = activity.getIntent().getIntExtra("ugcgallery_current_index",0);

        pickParams = (PickParams) activity.getIntent().getSerializableExtra("gallery_pickparams");
        maxPickCount = pickParams.mMaxPickCount;
        int minPickCount = pickParams.mMinPickCount;
        minHeight = pickParams.minHeight;
        minWidth = pickParams.minWidth;
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getBizType() {
        return pickParams.mBizType;
    }

    public List<ImageMedia> getSelectedPhotos() {
        return selectedPhotos;
    }

    public List<ImageMedia> getAllPhotos() {
        return allPhotos;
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

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
