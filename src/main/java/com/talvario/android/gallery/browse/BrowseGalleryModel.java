/*
 * Reads the gallery's launch data from the hosting activity's intent: the URL list and the
 * starting page.
 */
package com.talvario.android.gallery.browse;

import androidx.annotation.NonNull;

import com.talvario.android.gallery.base.BaseModel;
import com.talvario.android.gallery.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class BrowseGalleryModel extends BaseModel {

    public BrowseGalleryModel(@NonNull BaseMvpActivity activity) {
        super(activity);
    }

    @NonNull
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        ArrayList<String> params = activity.getIntent()
                .getStringArrayListExtra(PhotoBrowse.KEY_BROWSE_GALLERY_DATA);
        if (params != null) {
            urls.addAll(params);
        }
        return urls;
    }

    public int getInitialPosition() {
        // Falls back to 0 when the extra is absent; the value is not checked against the number of
        // URLs.
        return activity.getIntent().getIntExtra(PhotoBrowse.KEY_BROWSE_GALLERY_POSITION, 0);
    }
}
