/*
 * Wires the preview screen's model, UI and presenter together through BaseMvpActivity's factory
 * methods, and inflates gallery_activity_photo_image_gallery. Back presses return the selection
 * through the presenter instead of a plain finish. Pause and resume report leaving and entering
 * the gallery to the event tracker, together with the model's biz type.
 */
package com.talvario.android.gallery.preview;

import android.os.Bundle;

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;

public class PickGallleryActivity extends BaseMvpActivity<PickGalleryModel, PickGalleryUI, PickGalleryPresenter> {


    @Override
    protected int getDefaultStatusBarColor() {
        return super.getDefaultStatusBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_activity_photo_image_gallery;
    }

    @Override
    protected PickGalleryModel createModel() {
        return new PickGalleryModel(this);
    }

    @Override
    protected PickGalleryPresenter createPresenter(PickGalleryModel m, PickGalleryUI ui) {
        return new PickGalleryPresenter<PickGalleryUI, PickGalleryModel>(this, ui, m);
    }

    @Override
    protected PickGalleryUI createUI() {
        return new PickGalleryUI(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the activity ends only through finishWithResult, which sets the
        // result before finishing.
        getPresenter().finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DesignerGalleryManager.getInstance().getEventTracker().onGalleryEntered(this, getModel().getBizType(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DesignerGalleryManager.getInstance().getEventTracker().onGalleryEntered(this, getModel().getBizType(), true);
    }


}
