/*
 * Hosts the photo preview screen: it supplies the preview layout and creates PickGalleryModel,
 * PickGalleryUI and PickGalleryPresenter through the BaseMvpActivity factory methods. The back key
 * returns the current selection through the presenter instead of a plain finish. Each resume and
 * pause reports the page through UTUtil.
 */
package com.talvario.designercontributionbase.preview;

import android.os.Bundle;

import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.utils.UTUtil;

public class PickGallleryActivity extends BaseMvpActivity<PickGalleryModel, PickGalleryUI, PickGalleryPresenter> {
    @Override
    protected int getDefaultStatusBarColor() {
        return super.getDefaultStatusBarColor();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gallery_activity_photo_image_gallery;
    }

    @Override
    protected PickGalleryModel createModel() {
        return new PickGalleryModel(this);
    }

    /**
     * Receives the model and UI that the base class built with createModel and createUi.
     */
    @Override
    protected PickGalleryPresenter createPresenter(PickGalleryModel model, PickGalleryUI ui) {
        return new PickGalleryPresenter<>(this, ui, model);
    }

    @Override
    protected PickGalleryUI createUi() {
        return new PickGalleryUI(this);
    }

    /**
     * Overrides the default back handling, so the caller still gets the selection and exit index.
     */
    @Override
    public void onBackPressed() {
        getPresenter().finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name and extra argument as onResume, with false here paired against
        // true there.
        UTUtil.pageTrack(this, "Page_photoPickerPreview", false, "a2157c.b78305996");

    }

    @Override
    protected void onResume() {
        super.onResume();
        UTUtil.pageTrack(this, "Page_photoPickerPreview", true, "a2157c.b78305996");
    }
}
