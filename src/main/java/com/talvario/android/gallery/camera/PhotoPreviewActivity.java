/*
 * Shows the photo that was just captured, whose path arrives in the IMAGE_PATH extra, and lets the
 * user discard it or accept it. Both onCreate and onNewIntent run loadIntentPhotos before
 * initViews, because initViews sizes the pager from the first photo and builds the adapter over
 * the photos list. Retake deletes the file and closes without setting a result. Done copies the
 * file to a new cache path and returns it as "mTakePhotoPath" with RESULT_OK. The model, UI and
 * presenter factories all return null.
 */
package com.talvario.android.gallery.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseModel;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BasePresenter;
import com.talvario.android.gallery.base.BaseUI;
import com.talvario.android.gallery.camera.adapter.PreviewPageAdapter;
import com.talvario.android.gallery.utils.DeviceUtils;
import com.talvario.android.gallery.utils.FileUtil;
import com.talvario.android.gallery.utils.ImageUtils;
import com.talvario.android.gallery.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo Preview Screen
 */
public class PhotoPreviewActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Extra key that loadIntentPhotos reads; PhotoRecordActivity puts the saved picture path under
     * it.
     */
    public static final String IMAGE_PATH = "IMAGE_PATH";
    /**
     * Starts at 0 and follows page selection; it is not reset in onNewIntent, so a later intent
     * reopens on the last selected page.
     */
    private int currentPage;

    /**
     * Rebuilt by loadIntentPhotos with exactly one entry, so the click handlers can always use
     * index 0.
     */
    private List<PhotoPic> photos;

    private NoScrollViewPager pager;
    private PreviewPageAdapter adapter;
    private ImageView backIcon;
    private TextView titleView;
    private TextView retakeView;
    private TextView doneView;

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_activity_photopick_image_preview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 101 the result is passed back whatever its code, cancel included, and this
        // screen closes.
        if (requestCode == 101) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected BaseUI createUI() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter(BaseModel m, BaseUI v) {
        return null;
    }

    @Override
    protected boolean isDarkStatusBar() {
        return false;
    }

    /**
     * This page uses 3:4 ratio by default
     */
    private void adjustPagerSize() {
        if (ImageUtils.decodeBitmap(photos.get(0).getPath()) != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) pager.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.width = DeviceUtils.getScreenWidth(this);
            // Fixed 3:4 portrait box, e.g. a 1080 px wide screen gives a 1440 px tall pager; if
            // the first photo does not decode, the size from the layout is kept.
            layoutParams.height = (int) (DeviceUtils.getScreenWidth(this) * 4.0 / 3.0);
            pager.setLayoutParams(layoutParams);
        }

    }

    private void initViews() {
        backIcon = findViewById(R.id.action_back_icon);
        backIcon.setOnClickListener(this);
        titleView = findViewById(R.id.title);
        retakeView = findViewById(R.id.preview_retake);
        doneView = findViewById(R.id.preview_take_done);
        retakeView.setOnClickListener(this);
        doneView.setOnClickListener(this);

        // Before loading, adjust the size according to the first pic
        pager = findViewById(R.id.fun_photo_pager);
        adjustPagerSize();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // The title is updated before currentPage is stored, but updatePageTitle reads
            // pager.getCurrentItem() itself, so the order does not matter.
            public void onPageSelected(int position) {
                updatePageTitle();
                currentPage = position;
            }
        });
        adapter = new PreviewPageAdapter(this, photos);
        pager.setAdapter(adapter);
        updatePageTitle();
        pager.setCurrentItem(currentPage);
        // The title gets its text above but is hidden here, so only the retake and done buttons
        // show.
        showActionButtons();
    }

    private void loadIntentPhotos() {
        photos = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        // Without extras, path stays null and a photo with a null path is still added.
        String path = null;
        if (extras != null) {
            path = extras.getString(IMAGE_PATH);
        }
        PhotoPic photo = new PhotoPic();
        photo.setPath(path);
        photos.add(photo);

    }

    private String copyPhotoToCache(String path) {
        // The result of copyFile is not checked; the new cache path is returned either way.
        String cachePath = ImageUtils.createCacheFilePath(this);
        FileUtil.copyFile(path, cachePath);
        return cachePath;
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyStatusBarStyle();
    }

    private void showActionButtons() {
        titleView.setVisibility(View.GONE);
        retakeView.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.VISIBLE);
    }

    private void updatePageTitle() {
        // The int sum is evaluated before the string is joined, so the first of one photo reads
        // "1/1" rather than "01/1".
        titleView.setText(pager.getCurrentItem() + 1 + "/" + photos.size());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that loadIntentPhotos reads the new intent through
        // getIntent().
        setIntent(intent);
        loadIntentPhotos();
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_back_icon) {
            finish();
        } else if (v.getId() == R.id.preview_retake) {
            // The captured file is deleted and no result is set, so the caller sees a non-OK
            // result and ignores it.
            FileUtil.deleteFile(photos.get(0).getPath());
            finish();
        } else if (v.getId() == R.id.preview_take_done) {
            // The caller receives the copy; the file that was captured stays where it is.
            String cachePath = copyPhotoToCache(photos.get(0).getPath());
            Intent intent = new Intent();
            intent.putExtra("mTakePhotoPath", cachePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
        loadIntentPhotos();
        initViews();
    }

}
