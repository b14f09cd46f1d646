/*
 * Hosts the full-screen photo pager. The base class wires up the model, UI and presenter that the
 * factory methods below create, and onCreate picks the entry path from the transition extra. When
 * the extra is set, the window gets a 200 ms linear bounds animation for the shared element, and
 * the enter transition is postponed until the fragment for the starting page releases it.
 * Otherwise the requested orientation is reset straight away.
 */
package com.talvario.android.gallery.browse;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;

public class BrowseGalleryActivity
        extends BaseMvpActivity<BrowseGalleryModel, BrowseGalleryUI, BrowseGalleryPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_gallery_activity_browse_gallery;
    }

    @Override
    @Nullable
    protected BrowseGalleryModel createModel() {
        return new BrowseGalleryModel(this);
    }

    @Override
    protected BrowseGalleryPresenter createPresenter(
            @Nullable BrowseGalleryModel model, @Nullable BrowseGalleryUI ui) {
        return new BrowseGalleryPresenter(this, ui, model);
    }

    @Override
    protected BrowseGalleryUI createUI() {
        return new BrowseGalleryUI(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call has to come
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
        if (getIntent().getBooleanExtra(PhotoBrowse.KEY_BROWSE_GALLERY_TRANSITION, false)) {
            setupSharedElementEnter();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    protected int getDefaultStatusBarColor() {
        return 0;
    }

    private void setupSharedElementEnter() {
        android.transition.ChangeBounds bounds = new android.transition.ChangeBounds();
        bounds.setDuration(200);
        bounds.setInterpolator(new LinearInterpolator());
        getWindow().setSharedElementEnterTransition(bounds);
        // The transition is held back here until BrowsePhotoFragment restarts it from onStart on
        // the starting page, after that page's image view has the transition name.
        supportPostponeEnterTransition();
    }
}
