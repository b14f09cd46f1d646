/*
 * Hosts the image picker screen by handing ImagePickModel, ImagePickUi and ImagePickPresenter to
 * the base MVP activity and supplying their layout. Each pause and resume is reported to the
 * gallery event tracker, tagged with the business type from the model's pick params.
 */
package com.talvario.android.gallery.pick.image;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;

public class ImagePickActivity extends BaseMvpActivity<ImagePickModel, ImagePickUi, ImagePickPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_activity_photo_image_pick;
    }

    @Override
    protected ImagePickModel createModel() {
        return new ImagePickModel(this);
    }

    @Override
    protected ImagePickPresenter createPresenter(ImagePickModel model, ImagePickUi ui) {
        // The base class passes in the model and UI it created through createModel and createUI,
        // and the presenter takes them along with this activity.
        return new ImagePickPresenter(this, ui, model);
    }

    @Override
    protected ImagePickUi createUI() {
        return new ImagePickUi(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause reports false and resume reports true, so the tracker gets a leave and enter pair
        // for each time the screen is hidden and shown again. The model must already exist when
        // these callbacks run.
        DesignerGalleryManager.getInstance().getEventTracker().onGalleryEntered(this,getModel().getPickParams().mBizType,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DesignerGalleryManager.getInstance().getEventTracker().onGalleryEntered(this,getModel().getPickParams().mBizType,true);
    }
}
