/*
 * Shows images in a full-screen pager and works in two modes. In mode 1001 it previews the post's
 * picture list from mUgcPost and offers edit and delete. In mode 1002, used when that list is null
 * or empty, it shows one just-taken photo from the IMAGE_PATH extra and offers retake and done.
 * onCreate and onNewIntent both call parseInputParam before initview, which sizes the pager from
 * the first image, attaches a PreviewPageAdapter over the shared mResultList and shows the
 * controls for the mode. finishSelf returns the list as "result" in mode 1001, and done returns a
 * copied file path as "mTakePhotoPath".
 */
package com.taobao.android.publisher.publish;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.imageEdit.view.BrakeableViewPager;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.FileUtil;
import com.taobao.android.publisher.util.ImageUtils;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.bizrouter.TPControllerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Preview activity
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    /*****view*****/
    private ImageView backIcon;
    private TextView title;

    /**
     * preview top ui
     */
    private TextView editTv;
    private TextView delTv;

    /**
     * for take photo
     * */
    private TextView reTakeTv;
    private TextView takeDoneTv;

    /****pager***/
    private BrakeableViewPager viewPager;
    private PreviewPageAdapter previewPageAdapter;
    /**
     * onActivityResult only forwards results whose request code equals this value.
     */
    private final int REQUEST_CODE_EDIT = 101;

    /***data****/
    private ArrayList<UgcPic> mResultList;
    /**
     * Index of the page in focus. It comes from the "focusIndex" extra, changes on page selection,
     * and is used for delete, edit and analytics.
     */
    private int mPagerFocusIndex;

    //1001 means preview from publish
    //1002 means preview of a taken photo
    private int mode = 1001;

    //0 means square
    //1 means (3:4)
    private int mRatioIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        immersive();
        // Must run before initview, which reads mResultList and mode.
        parseInputParam();
        initview();
        addToReleaseList();

    }

    @Override
    protected boolean darkStatusBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-appear analytics event is chosen by mode.
        if(mode == 1002){
            UTUtil.pageAppear(this, "Page_iHomeAPP_PostImage_PhotoPreview", "a212qk.12680751");
        }else{
            UTUtil.pageAppear(this, "Page_iHomeAPP_PostImage_Preview", "a212qk.12674707");
        }
        immersive();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same order as onCreate: views are looked up again and a new adapter is built over the
        // re-read list.
        parseInputParam();
        initview();
    }

    private void parseInputParam() {
        mResultList = mUgcPost.getPicList();

        // Without extras the focus index keeps its previous value, which is 0 on first creation.
        if (getIntent().getExtras() != null) {
            mPagerFocusIndex = getIntent().getExtras().getInt("focusIndex", 0);
        }

        // A null or empty post list switches to the single-photo mode. The code here never sets
        // mode back to 1001.
        if (mResultList == null || mResultList.size() == 0) {
            mode = 1002;
            mResultList = new ArrayList<>();
            // With no extras the path stays null and the single UgcPic is built with a null origin
            // path.
            String path = null;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                path = bundle.getString("IMAGE_PATH");
                Log.d("PreviewActivityTag", "path:" + path);
            }
            UgcPic resultData = new UgcPic();
            resultData.setOriginPath(path);
            mResultList.add(resultData);
        }

    }

    private void initview() {

        backIcon = (ImageView) findViewById(R.id.action_back_icon);
        backIcon.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);

        editTv = (TextView) findViewById(R.id.preview_edit);
        delTv = (TextView) findViewById(R.id.preview_del);
        reTakeTv = (TextView) findViewById(R.id.preview_retake);
        takeDoneTv = (TextView) findViewById(R.id.preview_take_done);
        editTv.setOnClickListener(this);
        delTv.setOnClickListener(this);
        reTakeTv.setOnClickListener(this);
        takeDoneTv.setOnClickListener(this);

        viewPager = (BrakeableViewPager) findViewById(R.id.fun_photo_pager);

        // Reads mResultList.get(0), so the list must be non-empty. Mode 1002 always adds one
        // entry, and mode 1001 only happens with a non-empty list.
        initRatio();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getCurrentItem already reflects the newly selected page when this callback runs.
                updateTitle();
                mPagerFocusIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        previewPageAdapter = new PreviewPageAdapter(this, mResultList);
        viewPager.setAdapter(previewPageAdapter);

        // Sets the title for page 0. If setCurrentItem then moves to another page, onPageSelected
        // updates the title again.
        updateTitle();
        viewPager.setCurrentItem(mPagerFocusIndex);

        updateController();

    }

    /**
     * make the pager match the ratio of the first image
     */
    private void initRatio(){
        // Only the first image's bounds are read. If options is null, the pager keeps the size
        // from the layout XML.
        BitmapFactory.Options options = ImageUtils.getImageFileOptions(mResultList.get(0).getOriginPath());
        if (options != null) {

            // Only exactly equal width and height count as square; every other shape, landscape
            // included, uses 3:4.
            if (options.outHeight == options.outWidth) {
                mRatioIndex = 0;
            } else {
                mRatioIndex = 1;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            // On a 1080px-wide screen a square image gives a 1080x1080 pager with a 63dp top
            // margin. Any other shape gives 1080x1440 with no top margin.
            params.width = DeviceUtils.getScreenWidth(this);
            if (mRatioIndex == 0) {
                params.topMargin = DeviceUtils.dp2px(this, 63f);
                params.height = DeviceUtils.getScreenWidth(this);
            } else if (mRatioIndex == 1) {
                params.topMargin = 0;
                params.height = (int) (DeviceUtils.getScreenWidth(this) * 4.0 / 3);
            }

            viewPager.setLayoutParams(params);

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_back_icon) {
            // Analytics failures are swallowed so they cannot stop the activity from closing.
            try {
                if(mode == 1002){
                    UTUtil.commit("Page_iHomeAPP_PostImage_PhotoPreview", "Button", "Back",null);
                }else{
                    UTUtil.commit("Page_iHomeAPP_PostImage_Preview", "Button", "Back",null);
                }
            } catch (Exception e) {
            }
            finishSelf();
        } else if (v.getId() == R.id.preview_edit) {
            go2EditActivity();
        } else if (v.getId() == R.id.preview_del) {
            try {
                Map<String,String> map = new HashMap<>();
                map.put("index",String.valueOf(mPagerFocusIndex));
                UTUtil.commit("Page_iHomeAPP_PostImage_Preview", "Button", "Delete", map);
            } catch (Exception e) {
            }

            // Removes the focused picture. refresh then drops that page's cached view and rebuilds
            // the pager. For example, with 3 pictures and focus 1, the list drops to 2 and the
            // title ends in "/2". When the last picture is removed, finishSelf returns the empty
            // list.
            mResultList.remove(mPagerFocusIndex);
            previewPageAdapter.refresh(mPagerFocusIndex);
            updateTitle();
            if (mResultList.size() == 0) {
                finishSelf();
            }
        } else if (v.getId() == R.id.preview_retake) {
            // Retake deletes the captured file and closes without setting a result, with the
            // transition animation turned off.
            FileUtil.deleteFile(mResultList.get(0).getOriginPath());
            overridePendingTransition(0, 0);
            try {
                UTUtil.commit("Page_iHomeAPP_PostImage_PhotoPreview", "Button", "ReTake", null);
            } catch (Exception e) {
            }
            finish();
        } else if (v.getId() == R.id.preview_take_done) {

            // Done copies the photo to a new randomly named file and returns that path with
            // RESULT_OK.
            String path = savePic(mResultList.get(0).getOriginPath());
            Intent intent = new Intent();
            intent.putExtra("mTakePhotoPath", path);
            setResult(RESULT_OK, intent);
            overridePendingTransition(0, 0);
            try {
                UTUtil.commit("Page_iHomeAPP_PostImage_PhotoPreview", "Button", "Finish", null);
            } catch (Exception e) {
            }
            finish();
        }
    }

    private void go2EditActivity() {
        // Writes the current list, with any deletions, back to mUgcPost before the editor opens.
        mUgcPost.setPicList(mResultList);
        Bundle bundle = getNextBundle();
        bundle.putInt("focusIndex", mPagerFocusIndex);
        // The editor is opened with the current bundle, the focus index and request code 1002.
        TPControllerManager.getInstance(this).nextTo("tmall://page.tm/flippedImageEdit",bundle, 1002);
    }

    private void updateTitle() {
        // Uses one-based numbering, for example item 0 of 3 gives "1/3".
        title.setText((viewPager.getCurrentItem() + 1) + "/" + (mResultList.size()));
    }


    private void finishSelf() {
        // Only mode 1001 sets a result. In mode 1002, back and the back icon close the activity
        // without one.
        if(mode == 1001) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("result", mResultList);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs finishSelf first, then passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishSelf();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the editor's result data back to this activity's caller as RESULT_OK and closes.
        if (requestCode == REQUEST_CODE_EDIT) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Shows the controls that fit the current mode.
     */
    private void updateController() {
        // Only these two modes exist. Each branch sets all five controls, so switching mode leaves
        // no control in a stale state.
        if(mode == 1001){
            title.setVisibility(View.VISIBLE);
            editTv.setVisibility(View.VISIBLE);
            delTv.setVisibility(View.VISIBLE);
            reTakeTv.setVisibility(View.GONE);
            takeDoneTv.setVisibility(View.GONE);
        }else if(mode == 1002){
            title.setVisibility(View.GONE);
            editTv.setVisibility(View.GONE);
            delTv.setVisibility(View.GONE);
            reTakeTv.setVisibility(View.VISIBLE);
            takeDoneTv.setVisibility(View.VISIBLE);
        }
    }

    private String savePic(String oldPath) {
        // The copy goes to a freshly generated random path, so the original capture file is left
        // in place.
        String newpath = ImageUtils.getSavePicPathWithRandomName(this);
        FileUtil.copyFile(oldPath, newpath);
        return newpath;
    }

}
