/*
 * On creation, takes the URL list and start position from the model and hands both to the UI,
 * which builds the pager from them.
 */
package com.talvario.android.gallery.browse;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BasePresenter;

public class BrowseGalleryPresenter extends BasePresenter<BrowseGalleryUI, BrowseGalleryModel> {
    public BrowseGalleryPresenter(@NonNull BaseMvpActivity activity,
                                  @Nullable BrowseGalleryUI ui,
                                  @Nullable BrowseGalleryModel model) {
        super(activity, ui, model);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowseGalleryUI ui = getUI();
        BrowseGalleryModel m = getModel();
        // Both getters are used without null checks, so this screen needs the UI and model passed
        // to the constructor to be non-null.
        ui.bindPhotos(m.getImageUrls(), m.getInitialPosition());
    }
}
