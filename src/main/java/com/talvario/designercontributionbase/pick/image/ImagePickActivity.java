/*
 * Hosts the image picker screen. It hands the MVP base class an ImagePickModel, an ImagePickUi and
 * an ImagePickPresenter through the create methods. It applies the status bar style after creation
 * and reports the page to UTUtil as shown on resume and hidden on pause. Permission results are
 * forwarded to the UI.
 */
package com.talvario.designercontributionbase.pick.image;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.utils.UTUtil;

public class ImagePickActivity
    extends BaseMvpActivity<ImagePickModel, ImagePickUi, ImagePickPresenter> {

    @Override
    protected int getLayoutResId() {
        return R.layout.gallery_activity_photo_image_pick;
    }

    @Override
    protected ImagePickModel createModel() {
        return new ImagePickModel(this);
    }

    @Override
    protected ImagePickPresenter createPresenter(ImagePickModel model, ImagePickUi ui) {
        return new ImagePickPresenter(this, ui, model);
    }

    @Override
    protected ImagePickUi createUi() {
        return new ImagePickUi(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UTUtil.pageTrack(this, "Page_photoPicker", false, "a2157c.b78291782");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission requests go through the UI's checkPermission, so the result reaches the UI
        // before the superclass sees it.
        getUi().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UTUtil.pageTrack(this, "Page_photoPicker", true, "a2157c.b78291782");
    }
}
