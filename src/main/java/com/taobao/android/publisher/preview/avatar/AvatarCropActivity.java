/*
 * Shows a photo in a pinch-zoom view inside a 3:4 frame and returns a result to the caller. The
 * source path comes from the ugc_pic extra. Done saves a bitmap of the view as JPEG and returns
 * its path under photoPath with RESULT_OK, while Back returns RESULT_CANCELED. A missing path
 * shows a toast and calls finish, but onCreate still goes on to build the views.
 */
package com.taobao.android.publisher.preview.avatar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.photopick.cropImage.PinchImageView;
import com.taobao.ihomed.ResourceIds;
import com.taobao.phenix.intf.Phenix;

import tb.PhotoBitmapProcessor;
import tb.ScreenUtils;
import tb.TrackUtils;
import tb.UiUtils;

public class AvatarCropActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Intent extra that carries the source photo path in.
     */
    public static final String KEY_UGC_PIC_PATH = "ugc_pic";
    /**
     * Result extra that carries the saved photo path out.
     */
    public static final String KEY_CROP_PHOTO_PATH = "photoPath";
    private String photoPath;
    private PinchImageView cropView;
    
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResourceIds.layout.activity_avatar_crop);
        this.loadExtras();
        this.initViews();
    }
    
    private void loadExtras() {
        this.photoPath = this.getIntent().getStringExtra(KEY_UGC_PIC_PATH);
        if (TextUtils.isEmpty(this.photoPath)) {
            Toast.makeText(this, this.getString(ResourceIds.string.gallery_empty_photos_tip), Toast.LENGTH_LONG).show();
            // finish() does not return from onCreate, so initViews still runs and has to cope with
            // an empty photoPath.
            this.finish();
        }
    }
    
    private void initViews() {
        final View backView = this.findViewById(ResourceIds.id.action_back);
        final View doneView = this.findViewById(ResourceIds.id.action_done);
        backView.setOnClickListener(this);
        doneView.setOnClickListener(this);
        final View cropContainer = this.findViewById(ResourceIds.id.fl_crop_container);
        // The crop area is 3:4 (width:height)
        final int height = ScreenUtils.getScreenWidth(this) * 4 / 3;
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)cropContainer.getLayoutParams();
        layoutParams.height = height;
        cropContainer.setLayoutParams(layoutParams);
        this.cropView = (PinchImageView)this.findViewById(ResourceIds.id.iv_photo);
        this.cropView.setTouchable(true);
        this.cropView.setFitMode(1);
        // Skips loading when the path is empty, which is the case where loadExtras has already
        // called finish.
        if (!TextUtils.isEmpty(this.photoPath)) {
            Phenix.instance().load(this.photoPath).bitmapProcessors(new PhotoBitmapProcessor()).into(this.cropView);
        }
    }
    
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, not only the first.
        TrackUtils.trackPage(this, "Page_iHomeAPP_Publish_Avator_Crop", "a212qk.13006833");
        this.refreshSystemUi();
    }
    
    @Override
    protected boolean isTitleBarHidden() {
        return false;
    }
    
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == ResourceIds.id.action_back) {
            TrackUtils.trackClick("Page_iHomeAPP_Publish_Avator_Crop", "Button", "Back", null);
            this.cancelCrop();
        }
        else if (id == ResourceIds.id.action_done) {
            TrackUtils.trackClick("Page_iHomeAPP_Publish_Avator_Crop", "Button", "Done", null);
            this.saveAndFinish();
        }
    }
    
    private void cancelCrop() {
        // RESULT_CANCELED is returned with an empty intent.
        this.setResult(RESULT_CANCELED, new Intent());
        this.finish();
    }
    
    private void saveAndFinish() {
        // Takes a bitmap from cropView and saves it as JPEG at quality 90; the returned path can
        // be null.
        final String savedPath = UiUtils.saveBitmap(UiUtils.getBitmap(this.cropView), this, Bitmap.CompressFormat.JPEG, 90);
        String resultPath = this.photoPath;
        // If saving returns null, the caller gets the original uncropped path, still with
        // RESULT_OK.
        if (savedPath != null) {
            resultPath = savedPath;
        }
        final Intent intent = new Intent();
        intent.putExtra(KEY_CROP_PHOTO_PATH, resultPath);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
