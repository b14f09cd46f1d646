/*
 * Photo picker screen for a publishing flow: a four-column photo grid inside a scroll view below a
 * crop preview, with a folder drop-down and an optional live camera cell. Startup runs in a fixed
 * order: storage permission, then a camera permission request whose outcome decides whether a
 * camera client opens, then a background task builds the image cache and wires adapters to a
 * TMImlabPhotoSetNewPresenter that loads photos and calls back through PhotoSetUI. Touch handling
 * snaps the layout between a collapsed state and a stretched state, tracked by isStretching. Next
 * either crops and returns one photo (bizType 1) or hands the selection to the presenter.
 */
package com.taobao.android.publisher.photopick;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.nav.Nav;
import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.base.IPermissionCallback;
import com.taobao.android.publisher.base.TMNav;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.base.data.UgcPost;
import com.taobao.android.publisher.photopick.cropImage.TMImlabBitmapRegionTileSource;
import com.taobao.android.publisher.photopick.cropImage.TMImlabCropView;
import com.taobao.android.publisher.photopick.permisson.PermissionHandler;
import com.taobao.android.publisher.photopick.view.TMFlexibleLoadingDialog;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.FileUtil;
import com.taobao.android.publisher.util.ImageUtils;
import com.taobao.android.publisher.util.OrangeUtil;
import com.taobao.android.publisher.util.PermissionUtil;
import com.taobao.android.publisher.util.PublishSession;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.ihomed.R;
import com.taobao.taopai.TBNavAdapterImpl;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.camera.CameraImpl;
import com.taobao.taopai.common.TPAdapterInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMImlabPhotoPickerNewActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,View.OnClickListener, View.OnTouchListener, IPermissionCallback, TMImlabPhotoSetNewPresenter.PhotoSetUI {

    /**
     * Extra key under which an edit result carries the updated ArrayList of UgcPic, read in
     * onActivityResult.
     */
    public static final String KEY_SELECTED_TAG = "key_selected_tag";
    /**
     * Matched against the result code, not the request code, in onActivityResult to recognise an
     * edit result.
     */
    public static final int REQUEST_CODE_IMAGE_EDIT = 98981;
    private static final String TAG = TMImlabPhotoPickerNewActivity.class.getSimpleName();
    private TMImlabImageCache mImageCache;
    private TMImlabPhotoSetNewAdapter mPhotoSetAdapter;
    private TMImlabFolderListAdapter mFolderListAdapter;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private ListView mFolderList;
    private TextView mCurrentFolder;
    private View mDropDownLayout;
    private TMImlabCropView mCropView;
    private View mActionArrow;
    private View mActionBar;
    private View mActionBack;
    private View mActionTitleLayout;
    private PermissionHandler mPermissionHandler;
    /**
     * Set at the start of onDestroy, before super runs, so isDestroy reports true to anyone
     * checking during teardown.
     */
    private boolean destroyed = false;
    private PickParams mPickParams;

    private Animation mAnimTopIn;
    private Animation mAnimTopOut;
    private Animation mAnimRotateDown;
    private Animation mAnimRotateUp;

    private TMImlabPhotoSetNewPresenter mPresenter;

    private TMFlexibleLoadingDialog mLoadingDialog;
    private View mGrayView;
    private View pullBar;
    private TMImlabScrollView scrollView;
    private VelocityTracker mVelocityTracker;//在方法中创建速度追踪器，负责检测用户滑动屏幕的速度
    private int mMaxVelocity;//系统允许的最大速度值
    /**
     * Fling threshold for grid releases in onTouch, read once when the class loads, so later
     * config changes need a new process.
     */
    private static int VT = OrangeUtil.getVelocityThreshold();
    private VTracker mVTracker;
    private CameraClient mClient;
    private ImageView mNextStep;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The blacklist check happens after the layout is set but before any view is wired; a
        // listed device model gets a toast, an empty RESULT_OK and an immediate finish.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_imlab_activity_photo_picker_new);
        if (isInBlackList()) {
            Toast.makeText(this, getResources().getString(R.string.publish_image_not_support), Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finishSelf();
        } else {
            // parseIntent must run before setupViews, because setControlViews reads
            // mPickParams.mBizType to choose the crop view's fit mode.
            parseIntent();
            setupViews();
            mPermissionHandler = new PermissionHandler();
            // Passes this activity as the callback, so the result arrives in
            // onPermissionRequestCallback, which is where the rest of initialisation continues.
            PermissionUtil.checkPermission(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            addToReleaseList();
            // Assigns a static field, so every user of TPAdapterInstance sees this adapter, not
            // just this activity.
            TPAdapterInstance.mNavAdapter = new TBNavAdapterImpl();
            Log.v("test123", "in onCreate");
        }
    }

    /**
     * Finish with no enter animation and a slide-out exit; every path that leaves the screen goes
     * through here.
     */
    private void finishSelf(){
        finish();
        overridePendingTransition(0, R.anim.translate_out);
    }

    /**
     * Returns true only on an exact, case-sensitive match of Build.MODEL against an entry; a null
     * or empty list means no device is blocked.
     */
    private boolean isInBlackList() {
        String[] deviceList = OrangeUtil.getDeviceBlackList();
        if (deviceList != null && deviceList.length > 0) {
            for (String device : deviceList) {
                if (Build.MODEL.equals(device)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void parseIntent() {
        try {
            // Defaults are set first so any query parameter that is missing, empty or unparsable
            // keeps its default value.
            mPickParams = new PickParams(1, 1, true);
            String maxCount = TMNav.getStringQueryParameter(getIntent(), "maxPickCount");
            String bizType = TMNav.getStringQueryParameter(getIntent(), "pickBizType");
            String showCamera = TMNav.getStringQueryParameter(getIntent(), "showCamera");
            if(!TextUtils.isEmpty(maxCount)) {
                // A non-numeric value throws here and the catch below swallows it, so parameters
                // parsed after that point also keep their defaults.
                mPickParams.mMaxPickCount = Integer.parseInt(maxCount);
            }
            if(!TextUtils.isEmpty(bizType)) {
                mPickParams.mBizType = Integer.parseInt(bizType);
            }
            if(!TextUtils.isEmpty(showCamera)) {
                mPickParams.mShowCamera = Boolean.parseBoolean(showCamera);
            }
            // bizType 1 (the single-photo crop mode used in onClick and setControlViews) always
            // forces pickMode 1, whatever else was passed.
            if(mPickParams.mBizType == 1){
                mPickParams.mPickMode = 1;
            }
            Log.v("test123", ">>>>>>>maxCount: " + mPickParams.mMaxPickCount + ", bizType: " + mPickParams.mBizType+", pickMode: " + mPickParams.mPickMode);
            String groupId = TMNav.getStringQueryParameter(getIntent(), "groupId");
            groupId = TMNav.getStringQueryParameter(getIntent(), "groupId");
            String groupName = TMNav.getStringQueryParameter(getIntent(), "groupName");
            // The circle is copied onto the post only when both id and name are present; one alone
            // is ignored.
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                mUgcPost.setCircleId(groupId);
                mUgcPost.setCircleName(groupName);
            }

        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is reported on every resume, not only the first, and immersive mode is
        // reapplied since the system can drop it while paused.
        UTUtil.pageAppear(this, "Page_iHomeAPP_PostImage_Select", "a212qk.12403540");
        immersive();
    }

    private void setupViews() {
        immersive();
        initActionBar();
        initRecyclerView();
        initFolderView();
        setControlViews();
    }

    private void initActionBar() {
        mActionBar = findViewById(R.id.action_bar_container);
        mActionBar.setClickable(true);
        mCurrentFolder = (TextView) findViewById(R.id.title);
        mActionBack = findViewById(R.id.action_back);
        mActionBack.setOnClickListener(this);
        mActionArrow = findViewById(R.id.title_arrow);
        mActionTitleLayout = findViewById(R.id.title_layout);
        mActionTitleLayout.setOnClickListener(this);
        mNextStep = (ImageView) findViewById(R.id.action_next);
        mNextStep.setEnabled(false);
        mNextStep.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Four columns per row; isLastRow in the item decoration reads this span count back from
        // the layout manager.
        mLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.photo_set);
        mRecyclerView.setOnTouchListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new TESTGridRvDividerDecoration());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Grid height is the screen height minus 44dp and 45dp; on a 1920px screen at density 3
        // that is 1920 - 132 - 135 = 1653px.
        params.height = DeviceUtils.getScreenHeight(this) - DeviceUtils.dp2px(this, 44) - DeviceUtils.dp2px(this, 45);
        mRecyclerView.setLayoutParams(params);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.requestLayout();
    }



    private void initFolderView() {
        mDropDownLayout = findViewById(R.id.drop_down_layout);
        mFolderList = (ListView) findViewById(R.id.folder_list);
        mFolderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mPresenter != null) {
                    HashMap<String, String> props = new HashMap<String, String>();
                    // Logs the folder name at this list position for tracking, then translates the
                    // row into a folder index, since list rows follow the order list passed in
                    // updateFolderData rather than folder indexes.
                    props.put("floder_name",mFolderListAdapter.getItem(position).mName);
                    UTUtil.commit("Page_iHomeAPP_PostImage_Select","Button","Folder",props);
                    // Clicks before mPresenter exists (camera permission still pending) are
                    // ignored by the null check above.
                    mPresenter.changeFolder(mFolderListAdapter.getFolderIndex(position));
                }
            }
        });
    }

    /**
     * 需要进行检测的时候创建VelocityTracker类的实例
     *
     * @param event
     */
    private void acquireVelocityTracker(final MotionEvent event) {
        // Obtained lazily once per gesture and released on up or cancel, so each gesture starts
        // with an empty movement history.
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
            ViewConfiguration.get(this);
            // Cap used when computing velocity so a single noisy sample cannot produce an
            // unbounded speed.
            mMaxVelocity = ViewConfiguration.getMaximumFlingVelocity();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 释放VelocityTracker
     */
    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            // Recycled back to the system pool and the field cleared, so acquireVelocityTracker
            // must obtain a new one before the next use.
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void setControlViews() {
        pullBar = findViewById(R.id.pullbar);
        pullBar.setOnClickListener(this);
        scrollView = (TMImlabScrollView) findViewById(R.id.scrollview);
        scrollView.setScrollViewListener(new TMImlabScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(TMImlabScrollView scrollView, int x, int y, int oldx, int oldy) {
                TaoLog.d(TAG, "scroll" + y);
                if (y >= scrollView.getMaxScrollAmount() && oldy == 0) {
                }

            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                acquireVelocityTracker(event);
                // Units of 1000 give pixels per second; positive y means the finger moved down.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A downward fling of at least 2000px/s collapses to the top and a
                        // matching upward fling stretches, regardless of where the finger is.
                        if (mVelocityTracker.getYVelocity() >= 2000) {
                            scrollToTop(true);
                        } else if (mVelocityTracker.getYVelocity() <= -2000) {
                            scrollToMaxAmount();
                        } else {
                            //松手的时候，如果离顶部小于屏幕的一半，向上滑，大于一半，向下滑
                            float y = event.getRawY();
                            // Without a fling, the release height decides: at density 3 with a max
                            // scroll of 900px the threshold is 450 + 450 = 900px, so releasing at
                            // raw y 1000 collapses and at 800 stretches.
                            if (y >= DeviceUtils.dp2px(TMImlabPhotoPickerNewActivity.this, 150) + scrollView.getMaxScrollAmount() / 2) {
                                scrollToTop(true);
                            } else {
                                scrollToMaxAmount();
                            }
                        }
                        releaseVelocityTracker();
                        TaoLog.d(TAG, "handleEvent, action = " + event.getAction());
                        break;
                    default:
                        break;
                }
                // Returning false lets the scroll view run its own handling of the same event
                // after this snapping logic.
                return false;
            }
        });
        mCropView = (TMImlabCropView) findViewById(R.id.crop_view);
        mCropView.setClickable(true);
        // For bizType 1 the crop view uses fit mode 1, matching the single-photo crop flow used by
        // cropCurrentView.
        if(mPickParams.mBizType == 1){
            mCropView.setFitMode(1);
        }
        mGrayView = findViewById(R.id.gray_view);
        // The gray overlay appears while stretched; tapping it collapses back to the top.
        mGrayView.setOnClickListener(this);
    }


    private void init(){
        tryOpenCamera();
    }

    private void initAfterCameraPermission(final boolean cameraPermissionGrant) {
        // The presenter is created on the main thread before the background task so the listener
        // and adapters built later can all use it.
        mPresenter = new TMImlabPhotoSetNewPresenter(this, this, mPickParams);

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // handles cache
                TMImlabImageCache.ImageCacheParams cacheParams = new TMImlabImageCache.ImageCacheParams(TMImlabPhotoPickerNewActivity.this, "photos");
                // memory cache accounts for 5%
                cacheParams.setMemCacheSizePercent(0.05f);
                // The cache is built off the main thread with 5% of memory; openCamera also runs
                // on this background thread, and only when camera permission was granted.
                mImageCache = TMImlabImageCache.getInstance(getSupportFragmentManager(), cacheParams);
                if(cameraPermissionGrant) {
                    openCamera();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The task can finish after the user has left, so nothing is wired onto a
                // finishing or destroyed activity.
                if(!isFinishing() && !isDestroyed()) {
                    mPhotoSetAdapter = new TMImlabPhotoSetNewAdapter(TMImlabPhotoPickerNewActivity.this, mImageCache, mPresenter, mPickParams);
                    mPhotoSetAdapter.setRecyclerViewClickListener(mPhotoSetListener);
                    // The camera cell shows only when requested by the intent and the presenter
                    // says a photo can be taken.
                    mPhotoSetAdapter.setHasCamera(mPickParams.mShowCamera && mPresenter.canTakePhoto());
                    mPhotoSetAdapter.bindRecycleView(mRecyclerView);
                    // mClient can still be null here when camera permission was denied or opening
                    // failed.
                    mPhotoSetAdapter.setCameraClient(mClient);
                    mFolderListAdapter = new TMImlabFolderListAdapter(TMImlabPhotoPickerNewActivity.this, mImageCache);
                    mRecyclerView.setAdapter(mPhotoSetAdapter);
                    mFolderList.setAdapter(mFolderListAdapter);
                    // Animations are loaded before getPhotos so showFolderList has them when the
                    // presenter first drives the drop-down.
                    initAnimation();
                    mPresenter.getPhotos();
                }
            }
        }.execute();
    }

    private TMImlabRecyclerViewClickListenerAdapter mPhotoSetListener = new TMImlabRecyclerViewClickListenerAdapter() {
        @Override
        public void onClick(View view, int position) {
            // Grid taps are forwarded with the adapter position; the presenter decides whether
            // that is a selection or the camera cell.
            mPresenter.changePhoto(position);
        }
    };

    private void tryOpenCamera(){
        // Whether the permission is granted or denied, initialisation continues; the flag only
        // decides whether the camera client is opened.
        mPermissionHandler.requestPermission(this, Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                initAfterCameraPermission(true);
            }
        }, new Runnable() {
            @Override
            public void run() {
                initAfterCameraPermission(false);
            }
        });
    }

    private void openCamera() {
        try {
            mClient = new CameraClient(this, new CameraImpl.Callback() {
                @Override
                public void onOpen(CameraImpl cameraImpl) {
                }
                @Override
                public void onPreviewStart(CameraImpl cameraImpl) {
                }
                @Override
                public void onStop(CameraImpl cameraImpl) {
                }

                @Override
                public void onConfigure(CameraImpl cameraImpl) {
                }

                @Override
                public void onError(CameraImpl cameraImpl, int i, Exception e) {
                }
            }, false);
            // Any throwable from creating, configuring or starting the client is swallowed so the
            // picker still loads; mClient keeps whatever was assigned before the failure.
            mClient.setFacing(1);
            mClient.setVideoStrategy(new SqrVideoStrategy(300,1));
            mClient.start();
        } catch (Throwable e) {
        }
    }

    @Override
    public UgcPost getPost() {
        return mUgcPost;
    }

    private void initAnimation() {
        mAnimTopIn = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_top_in);
        mAnimTopOut = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_top_out);
        mAnimRotateDown = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_rotate_down);
        mAnimRotateUp = AnimationUtils.loadAnimation(this, R.anim.tm_imlab_rotate_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mImageCache != null) {
            // Flushing on pause writes pending cache entries so they survive if the process is
            // killed while in the background.
            mImageCache.flush();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
        if (mImageCache != null) {
            mImageCache.close();
        }
    }

    public boolean isDestroy() {
        return destroyed;
    }

    @Override
    public void showProgressBar(boolean show) {
        if (show) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void updatePhotoSet(List<TMImlabPhotoData> photoDatas) {

        // Called by the presenter once photos load; it relies on onPostExecute having created the
        // adapter first.
        mPhotoSetAdapter.setPhotoList(photoDatas);
    }

    @Override
    public void updateFolderList(SparseArrayCompat<TMImlabFolderData> folderData, List<Integer> orderList) {

        mFolderListAdapter.updateFolderData(folderData, orderList);
    }

    @Override
    public void refreshFolderList() {
        mFolderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updatePhotoLoader(TMImlabLoaderCompatShim<TMImlabPhotoData> loader) {

        mPhotoSetAdapter.setDrawableFactory(loader);
        mFolderListAdapter.setDrawableFactory(loader);
    }

    @Override
    public void showFolderList(boolean show, boolean animated) {
        if (show) {
            if (animated) {
                // Showing hides the grid rather than removing it, so its scroll position is kept
                // under the drop-down.
                mFolderList.startAnimation(mAnimTopIn);
            }
            mDropDownLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            mActionArrow.startAnimation(mAnimRotateDown);
        } else {
            if (animated) {
                mFolderList.startAnimation(mAnimTopOut);
                mActionArrow.startAnimation(mAnimRotateUp);
                // The listener is replaced on each animated hide, so only the latest hide's end
                // handler runs; the grid reappears only when the slide-out ends, scrolled back to
                // the collapsed state.
                mAnimTopOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mDropDownLayout.setVisibility(View.GONE);
                        scrollToTop(false);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                mDropDownLayout.setVisibility(View.GONE);
                scrollToTop(false);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateCropTileSourceWithMatrix(TMImlabBitmapRegionTileSource cropTileSource, boolean useLastMatrix) {
        // A missing or recycled preview bitmap leaves the crop view showing its previous image.
        if (cropTileSource != null && cropTileSource.getPreview() != null && !cropTileSource.getPreview().isRecycled()) {
            // The preview is locked against touch by default; only bizType 1 with a fresh matrix
            // (useLastMatrix false) shows the crop mask and lets the user pan and zoom.
            mCropView.setTouchable(false);
            mCropView.setImageBitmap(cropTileSource.getPreview());
            mCropView.reset();
            if(mPickParams.mBizType == 1 && !useLastMatrix) {
                (findViewById(R.id.v_crop_mask)).setVisibility(View.VISIBLE);
                mCropView.setTouchable(true);
            }
        }
    }

    @Override
    public void takePhoto() {
        // A denied camera permission shows a toast and no recorder opens.
        mPermissionHandler.requestPermission(this, Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                takePhotoInter();
            }
        }, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TMImlabPhotoPickerNewActivity.this, getString(R.string.tm_imlab_permission_camera_denied), Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    private void takePhotoInter() {
        String imagePath = ImageUtils.getSavePicPathWithRandomName(this);
        // An empty path means no usable storage was found; the toast says no storage device is
        // available and nothing is launched.
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(this, "没有可用的存储设备", Toast.LENGTH_LONG).show();
        } else {
            // Marks that the recorder is in front, so onSaveInstanceState records it if this
            // activity is killed meanwhile; onActivityResult clears it again.
            saveInstanceByCamera = true;
            // Cleared so the returned intent's path is read fresh in onActivityResult rather than
            // reusing a previous shot.
            mTakePhotoPath = null;
            String biz_code = "wantu_business";
            String biz_type = "ihome_vod";
            String requestCode = "2";
            String biz_scene = "iHomeImage";
            //设置录制界面类型
            String taopai_social_type= "1";
            // 设置画幅比
            String preset_record_aspect = "1";
            String shot_ratio;
            // Only bizType 1 sends shot_ratio 1; every other type sends 11001.
            if(mPickParams.mBizType == 1){
                shot_ratio = "1";
            } else {
                shot_ratio = "11001";
            }
            String return_page = "publish";
            //设置选择页入口
            String show_video_pick = "1";
            //设置点击跳过
            String canskip = "true";
            String hide_item_entry = "1";
            // 跳过选择音乐
            String record_music_off = "1";
            // 跳过贴纸
            String record_decals_off = "1";
            // 跳过变速
            String speed_change_off = "1";

            String record_text_off = "1";

            String record_import_off = "1";

            String record_filter_off = "1";
            // 跳过特效
            String special_effect_off = "1";
            // 跳过字幕
            String subtitle_effect_off = "1";
            String taopai_video_duration = "60";
            // 设置默认前后置
            String back_camera = "1";

            // 跳过闪光灯
            String flash_entry = "1";

            // The template has seventeen %s slots filled in the order of the arguments below;
            // shot_ratio, back_camera and the filter, import and text flags are concatenated in
            // directly instead.
            String baseUrl = "http://h5.mobile.example/taopai/ihomerecord.html?bizcode=%s&biztype=%s&requestCode=%s&biz_scene=%s&taopai_social_type=%s"
                    + "&canskip=%s&hide_item_entry=%s&show_video_pick=%s"
                    + "&flash_entry=%s&return_page=%s" + "&shot_ratio="+shot_ratio
                    + "&record_music_off=%s&record_decals_off=%s"
                    + "&speed_change_off=%s&preset_record_aspect=%s"
                    + "&special_effect_off=%s&subtitle_effect_off=%s"
                    + "&max_duration=%s&back_camera="
                    + back_camera
                    + "&record_filter_off="
                    + record_filter_off
                    + "&record_import_off="
                    + record_import_off
                    + "&record_text_off="
                    + record_text_off;

            String finalUrl = String.format(baseUrl,
                            biz_code,
                            biz_type,
                            requestCode,
                            biz_scene,
                            taopai_social_type,
                            canskip,
                            hide_item_entry,
                            show_video_pick,
                            flash_entry,
                            return_page,
                            record_music_off,
                            record_decals_off,
                            speed_change_off,
                            preset_record_aspect,
                            special_effect_off,
                            subtitle_effect_off,
                            taopai_video_duration

                    );
            // Opened with request code 1, which onActivityResult uses to pick up the taken photo's
            // path.
            Nav.from(this).forResult(1).toUri(finalUrl);
        }
    }
    @Override
    public void enterNextStep() {
        mUgcPost.setPicList(mPresenter.mSelectedPicList);
        if (mPresenter.mSelectedPicList !=null){
            // Tags each picture Camera or Ablum by a marker substring in its origin path; the loop
            // stops at the first picture with an empty path, leaving it and all later ones
            // untagged.
            for(UgcPic pic: mPresenter.mSelectedPicList){
                if(TextUtils.isEmpty(pic.getOriginPath())){
                    break;
                }else if(pic.getOriginPath().contains("TaobaoPic")){
                    pic.setFrom("Camera");
                }else{
                    pic.setFrom("Ablum");
                }
            }
        }

        Bundle bundle = getNextBundle();
        // The folder and ratio indexes travel with the post so the next step can restore the same
        // folder and aspect choice.
        bundle.putInt("folderIndex",mPresenter .mCurrentFolderIndex);
        bundle.putInt("ratioIndex",mPresenter.getRationIndex());
        TPControllerManager.getInstance(this).next(bundle);
    }

    @Override
    public void scrollToTop(final boolean smooth) {
        // Posted so the scroll happens after any pending layout; the overlay is hidden and
        // isStretching cleared in the same posted run.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (smooth) {
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    scrollView.scrollTo(0, 0);
                }
                mGrayView.setVisibility(View.GONE);
                isStretching = false;
            }
        });
    }
    private boolean isStretching = false;

    public void scrollToMaxAmount() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, scrollView.getMaxScrollAmount());
                isStretching = true;
            }
        });

        // The overlay is shown at once, while the scroll and the isStretching flag only take
        // effect when the posted runnable runs.
        mGrayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSelectTipText(float scale, String text, int total) {
        TaoLog.d(TAG, "updateSelectTipText");
        // Only total is used: next is enabled when at least one photo is selected and disabled at
        // zero.
        if(total == 0){
            mNextStep.setEnabled(false);
        }else{
            mNextStep.setEnabled(true);
        }

    }

    @Override
    public void setSelectedIndexes(List<String> selectedIndexes) {

        mPhotoSetAdapter.setSelectedIndexes(selectedIndexes);
    }

    @Override
    public void updateMaxSelectedCount(int maxSelectedCount) {
        // Zero or negative counts are ignored, keeping the adapter's current limit.
        if (maxSelectedCount > 0) {
            mPhotoSetAdapter.setMaxSelectCount(maxSelectedCount);
        }
    }

    @Override
    public void reSizeCropBounds(UgcPic ugcPic) {
    }

    @Override
    public void scrollTo(int position) {
        // Only acts while stretched; scrollToPositionWithOffset with 0 then pins the item to the
        // top edge of the grid.
        if (isStretching) {
            mRecyclerView.scrollToPosition(position);
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void showToast(@NonNull String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setActionTitle(String text) {
        mCurrentFolder.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_layout) {
            if (mPresenter != null) {
                // Passes the wanted state, the opposite of the current drop-down visibility, so
                // the presenter can toggle it and update the arrow.
                mPresenter.showFolderListClicked(mDropDownLayout.getVisibility() != View.VISIBLE);
            }
        }  else if (v.getId() == R.id.action_back) {
            onBackPressed();
        } else if (v.getId() == R.id.action_next) {
            // Single-photo mode returns a result straight away; if cropping fails the original
            // path of the first selected photo is returned instead.
            if (mPickParams.mBizType == 1 && mPresenter != null && mPresenter.mSelectedPicList.size() > 0) {
                String photoCroppedPath = mPresenter.mSelectedPicList.get(0).getOriginPath();
                String croppedPath = cropCurrentView();
                if(croppedPath != null) {
                    photoCroppedPath = croppedPath;
                }
                Intent intent = new Intent();
                intent.putExtra("photoPath", photoCroppedPath);
                setResult(RESULT_OK, intent);
                finishSelf();
            } else {
                // Otherwise the pick tips are marked as seen, and only a non-empty selection
                // starts the presenter's crop and disables the arrow.
                PhotoTipPreference.getInstance().saveIsShowPickTips(false);
                if(mPresenter != null && mPresenter.mSelectedPicList != null && mPresenter.mSelectedPicList.size() > 0) {
                    mPresenter.cropImage();
                    mActionArrow.setEnabled(false);
                    UTUtil.commit("Page_iHomeAPP_PostImage_Select","Button","Next",null);
                }
            }
        } else if (v.getId() == R.id.gray_view) {
            scrollToTop(true);
        }
    }

    /**
     * Maps the visible viewport back to bitmap pixels and saves that region as a JPEG at quality
     * 70, returning null on any failure.
     */
    private String cropCurrentView(){
        String croppedPath = null;
        try {
            Drawable drawable  = mCropView.getDrawable();
            Matrix currentMatrix = new Matrix();
            mCropView.getCurrentImageMatrix(currentMatrix);
            RectF bounds = new RectF();
            mCropView.getImageBound(bounds);
            float[]    values = new float[9];
            currentMatrix.getValues(values);
            // values[2] and values[5] are the matrix's x and y translation in view pixels.
            float translateX = values[2];
            float translateY = values[5];
            TaoLog.e(TAG, currentMatrix.toShortString());
            TaoLog.e(TAG, bounds.toShortString());
            // Fractions of the displayed image: with bounds 2000px wide, translateX -500 and a
            // 1000px-wide view, crop_x = 0.25 and crop_w = 0.5, so a 1000px bitmap yields x 250
            // and width 500.
            float crop_x = -translateX/bounds.width();
            float crop_y = -translateY/bounds.height();
            float crop_w = mCropView.getWidth()/bounds.width();
            float crop_h = mCropView.getHeight()/bounds.height();
            Bitmap originBmp = getBitmap(drawable);
            // A region reaching past the bitmap makes createBitmap throw, which the catch turns
            // into a null result.
            Bitmap croppedBmp = Bitmap.createBitmap(originBmp, (int) (originBmp.getWidth()*crop_x), (int)(originBmp.getHeight()*crop_y), (int)(originBmp.getWidth()*crop_w), (int)(originBmp.getHeight()*crop_h));
            croppedPath = ImageUtils.saveBitmap(croppedBmp, this, Bitmap.CompressFormat.JPEG, 70);
        }catch (Throwable t) {
            TaoLog.e(TAG, "crop image error!");
        }
        return croppedPath;
    }

    private Bitmap getBitmap(Drawable drawable) {

        // Rasterises the drawable at its intrinsic size in ARGB_8888; a drawable with no intrinsic
        // size gives non-positive dimensions and createBitmap throws, which cropCurrentView
        // catches.
        Bitmap bitmap = Bitmap.createBitmap(

                drawable.getIntrinsicWidth(),

                drawable.getIntrinsicHeight(),

                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        drawable.draw(canvas);

        return bitmap;

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder drop-down and only leaves the screen when it is already
        // hidden.
        if (mDropDownLayout.getVisibility() == View.VISIBLE) {
            if (mPresenter != null) {
                mPresenter.showFolderListClicked(false);
            }
        } else {
            UTUtil.commit("Page_iHomeAPP_PostImage_Select","Button","Quit",null);
            Intent intent = new Intent();
            // RESULT_OK is set unless the presenter reports it came from adding to a post; with no
            // presenter yet it is always set.
            if (mPresenter == null || !mPresenter.isFromPostAdd) {
                setResult(RESULT_OK, intent);
            }
            finishSelf();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mPermissionHandler != null) {
            // Camera requests from PermissionHandler and the storage check from PermissionUtil
            // (request code 1) share this entry point, so both are forwarded.
            mPermissionHandler.onHandlePermissionResult(requestCode, permissions, grantResults);
        }
        if(requestCode == 1) {
            PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Storage permission state: -1 not yet known, 0 denied, 1 granted.
     */
    int storagePermissionResult = -1;
    @Override
    public void onPermissionRequestCallback(String permission, boolean grant) {
        if(TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storagePermissionResult = grant ? 1 : 0;
        }
        // A callback for any other permission is judged by the stored storage state, so it also
        // finishes the screen unless storage was already granted.
        if (storagePermissionResult != 1) {
            Toast.makeText(this, getString(R.string.tm_imlab_permission_storage_denied), Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
            finishSelf();
        } else if(storagePermissionResult == 1){
            // Each granted callback goes on to init, which starts the camera permission step and
            // the rest of loading.
            init();
        }
    }

    private String mTakePhotoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == REQUEST_CODE_IMAGE_EDIT && data != null) {
            // The returned list replaces the presenter's selection wholesale.
            ArrayList<UgcPic>  mSelectedTagList = (ArrayList<UgcPic> )data.getSerializableExtra(KEY_SELECTED_TAG);
            mPresenter.updatePicList(mSelectedTagList);
        } else if(requestCode == 1 && data != null) {
            // The path comes from the recorder's result only if none is set already, and is used
            // only when the file exists and the presenter is ready.
            if(TextUtils.isEmpty(mTakePhotoPath)) {
                mTakePhotoPath = data.getStringExtra("mTakePhotoPath");
            }
            if(!TextUtils.isEmpty(mTakePhotoPath) && FileUtil.isFileExist(mTakePhotoPath) && mPresenter != null) {
                mPresenter.updateTakePhotoPath(mTakePhotoPath);
                mPresenter.galleryAddPic(mTakePhotoPath);
            }
            // Clears the camera-in-front flag whether or not a usable photo came back.
            saveInstanceByCamera = false;
        }
    }

    private void showProgressDialog() {
        // The dialog is created lazily, ignores outside taps, and is shown only if not already
        // visible so repeated calls do not stack.
        if (mLoadingDialog == null) {
            mLoadingDialog = new TMFlexibleLoadingDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Dropping the instance means the next show creates a fresh dialog.
            mLoadingDialog = null;
        }
    }

    private boolean saveInstanceByCamera = false;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State goes into the activity's intent, not outState: the selection, folder index, an
        // onsave marker and whether the recorder was in front are all written there.
        if(mPresenter != null) {
            mUgcPost.setPicList(mPresenter.mSelectedPicList);
            Bundle args = getNextBundle();
            Intent intent = getIntent();
            args.putInt("folderIndex", mPresenter.mCurrentFolderIndex);
            intent.putExtra("onsave", true);
            intent.putExtra("changeTmallFolder", saveInstanceByCamera);
            intent.putExtras(args);
            setIntent(intent);
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * 描述:测量速度，pad滑动监听简单处理
     */

    private void acquireVTracker(MotionEvent event) {
        // A lightweight tracker for the grid's touches, created per gesture and recycled on
        // release.
        if (mVTracker == null) {
            mVTracker = new VTracker();
        }
        mVTracker.addMovement(event);
    }

    /**
     * 回收VTracker
     */
    private void releaseVTracker() {
        if (mVTracker != null) {
            mVTracker.recycle();
            mVTracker = null;
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        acquireVTracker(event);
        mVTracker.computeCurrentVelocity();
        int id = v.getId();
        // Dragging above the grid's top edge (negative y) moves the outer scroll view by the
        // overshoot: y = -30 with scrollY 200 scrolls to 230.
        if(v.getId() == R.id.photo_set && event.getAction() == MotionEvent.ACTION_MOVE && event.getY() < 0) {
            TaoLog.d(TAG, "" + event.getY());
                scrollView.scrollTo(0, (int) (-event.getY() + scrollView.getScrollY()));
            return false;
        }
        if (v.getId() == R.id.photo_set && event.getAction() == MotionEvent.ACTION_UP) {
            TaoLog.d(TAG, String.format("%b, (%f, %f)", mRecyclerView.canScrollVertically(-1), mVTracker.getXVelocity(), mVTracker.getYVelocity()));
            // On release, a downward fling faster than VT while the grid is already at its top
            // collapses; an upward fling faster than VT starting within 50px of the grid top
            // stretches.
            if(!mRecyclerView.canScrollVertically(-1) && mVTracker.getYVelocity() > VT){
                scrollToTop(true);
            }
            else if (event.getY() <= 50 && mVTracker.getYVelocity() < -VT) {
                scrollToMaxAmount();
            }
            else{
                //松手的时候，如果离顶部小于屏幕的一半，向上滑，大于一半，向下滑
                if (scrollView.getScrollY()> (scrollView.getMaxScrollAmount()/2)) {
                    scrollToMaxAmount();
                } else {
                    scrollToTop(true);
                }
            }
            releaseVTracker();
        }
        // Events on the action bar container are consumed; for other views the scroll view is kept
        // from intercepting during the gesture and released on up.
        if (id == R.id.action_bar_container) {
            return true;
        }
        else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            (scrollView).requestDisallowInterceptTouchEvent(false);
        } else {
            (scrollView).requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mClient is still null on the first start, since it is only created after permissions;
        // later starts and stops follow the activity's visibility.
        if (mClient != null) {
            try {
                mClient.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mClient != null) {
            try {
                mClient.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPublishSessionFinish() {
        super.onPublishSessionFinish();
        Map<String, String> map = new HashMap<>();
        PublishSession session = PublishSession.getPublishSession();
        // Elapsed milliseconds since the session began are reported only when a session exists;
        // the session is destroyed afterwards either way.
        if (session != null) {
            map.put("timeCost", String.valueOf(System.currentTimeMillis() - session.getTimestamp()));
        }
        map.put("reason", "pick_exit");
        UTUtil.customEventTrack("Page_iHomeAPP_PostImage_Select", "FLP_EndWorkFlow", map);
        PublishSession.destroyPublishSession();
    }

    /**
     * Gives last-row grid items extra bottom space so the final row can be scrolled further up.
     */
    public class TESTGridRvDividerDecoration  extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = lm.getSpanCount();
            int position = parent.getChildLayoutPosition(view);
            int childCount = parent.getAdapter().getItemCount();
            boolean isLastRow = isLastRow(parent, position, spanCount, childCount);
            TaoLog.i("dev","childCount is : "+childCount +"position is : "+position +"isLastRow"+isLastRow);
            if(isLastRow){
                // At 1080px screen width and density 3 the bottom offset is 1080 - 135 = 945px.
                outRect.set(0, 0, 0,getExtraDecorationHeight());

            }
        }

        private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                int orientation = ((GridLayoutManager) layoutManager)
                        .getOrientation();
                if (orientation == GridLayoutManager.VERTICAL) {
                    // first position of the last row
                    if (childCount % spanCount == 0) {
                        childCount = childCount - spanCount;
                    } else {
                        childCount = childCount - childCount % spanCount;
                    }
                    if (pos >= childCount)
                        return true;
                } else {
                    // In a horizontal grid the last row is the last slot of each span, so with 4
                    // spans positions 3, 7, 11 and so on match.
                    if ((pos + 1) % spanCount == 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        private int getExtraDecorationHeight(){
            return   DeviceUtils.getScreenWidth(TMImlabPhotoPickerNewActivity.this) - DeviceUtils.dp2px(TMImlabPhotoPickerNewActivity.this, 45);
        }
    }
}
