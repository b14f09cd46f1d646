/*
 * Scans the device for local videos on a background task, shows them in a three-column grid, and
 * sends the picked ones to the clip page through the navigation adapter. The grid list
 * `mVideoInfoses` and the picked list `mPickedVideoInfos` are shared by reference with the two
 * adapters, so every change here is followed by a notify call. Because `checkClipSingle` returns
 * true, tapping a cell replaces the picked list with that one video and opens the clip page at
 * once. The upload-task listener is added in `onResume` and removed in `onStop`. A running scan is
 * cancelled by the back button, the back key or `onDestroy`.
 */
package com.taobao.taopai.business.record.videopicker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import androidx.appcompat.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.module.upload.TaskListenerImpl;
import com.taobao.taopai.business.module.upload.UploadManagerClient;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.record.widget.FileManagerView;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.PermissionUtil;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoPickerActivity extends BaseActivity {

    /**
     * Grid data source, created in `localScanner` and handed to `VideoPickerAdapterV2`. Scan
     * results are appended to it, so the adapter sees them after `notifyDataSetChanged`.
     */
    private List<VideoInfo> mVideoInfoses;
    private VideoPickerAdapterV2 mAdapter;
    private FileUploadListener fileUploadListener;
    /**
     * Total count reported by the scanner, kept only to pass to the tracking call in
     * `onVideoScannerFinish`.
     */
    private int mTotalVideoCount;
    private LocalVideoScanner mVideoScanner;
    private ImageView imgCamera, imgBack;
    private RecyclerView mGvLocalVideo;
    private TextView mtvPickerTip;
    private TextView tvTopBar;
    private RelativeLayout mChooseLayout;
    private FileManagerView llFileManager;
    private RecyclerView mPickedRecycleView;
    private VideoPickeredAdapter mVideoPickeredAdapter;
    private TextView mPickedTotalTimeTextView;
    private Button mPickedNextStepButton;
    private TextView mPickedEmptyTipTextView;
    /**
     * Picked videos in the order shown in the picked strip. `moved` swaps entries and the whole
     * list is serialized to the clip page, so this order is the order sent on.
     */
    private List<VideoInfo> mPickedVideoInfos = new ArrayList<>();
    /**
     * Upper limit used by `caluteCanCheck`. `init` lowers it to 1 when single-clip mode is on.
     */
    private int maxPickedVideo = 5;

    public int getLayoutId() {
        return mTaopaiParams.isOnionBizType() ? R.layout.taopai_activity_onion_video_picker
            :  R.layout.taopai_activity_video_picker;
    }

    /**
     * The scan starts only when permissions are already granted; otherwise
     * `onRequestPermissionsResult` starts it later. The list and adapter are built after the scan
     * starts, but the results come back through `onPostExecute` on the main thread, which runs
     * only after `init` returns.
     */
    protected void localScanner() {
        if (PermissionUtil.checkTaoPaiPermissions(this)) {
            scanVideos();
        }

        mVideoInfoses = new ArrayList<>();
        mAdapter = new VideoPickerAdapterV2(this, mVideoInfoses, mTaopaiParams.isOnionBizType() ? 0 : 6);
        mGvLocalVideo.setAdapter(mAdapter);
    }

    @Override
    public boolean isParamsAvailable(Intent enterParams) {
        return true;
    }

    @Override
    protected void init() {

        // The theme has to be set before `setContentView` so the inflated layout picks it up.
        if (mTaopaiParams.isOnionBizType()) {
            setTheme(R.style.Theme_AppBase_Light);
        }

        setContentView(getLayoutId());

        llFileManager = (FileManagerView) findViewById(R.id.ll_picker_file_manage);
        if(mTaopaiParams.isUploadManagerOff() ){
            llFileManager.setVisibility(View.GONE);
        }

        imgCamera = (ImageView) findViewById(R.id.img_picker_camera);

        // When opened from the record page, the camera shortcut is hidden.
        if (getIntent().getBooleanExtra("from_record_page", false) == true) {
            imgCamera.setVisibility(View.GONE);
        }

        llFileManager.setOnClickListener(new FileManagerClickImp());
        imgCamera.setOnClickListener(new CameraClickImpl());


        imgBack = (ImageView) findViewById(R.id.img_picker_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a scan is running, the first tap only cancels it. Once the scan has
                // finished, `onVideoScannerFinish` has already cleared `mVideoScanner`, so the tap
                // closes the page.
                if (!dismissScanProgress()) {
                    finish();
                }
            }
        });

        mGvLocalVideo = (RecyclerView) findViewById(R.id.gv_taopai_video_picker_videos);
        // The three columns match `ITEM_NUM_COLUMNS` in the grid adapter, which uses that number
        // to size each cell.
        GridLayoutManager layoutManage = new GridLayoutManager(this, 3);
        mGvLocalVideo.setLayoutManager(layoutManage);
        mGvLocalVideo.addItemDecoration(new VideoPickerItemDecoration(this));

        mtvPickerTip = (TextView) findViewById(R.id.tv_taopai_video_picker_video_tip);
        tvTopBar = (TextView) findViewById(R.id.tv_topbar_text);
        tvTopBar.setText(mTaopaiParams.getPickerTopbarTips());

        mPickedRecycleView = (RecyclerView) findViewById(R.id.gv_taopai_picked_video_recycleview);
        mPickedTotalTimeTextView = (TextView) findViewById(R.id.gv_taopai_video_total_time_textview);
        mPickedNextStepButton = (Button) findViewById(R.id.gv_taopai_video_nextstep_textview);
        mPickedEmptyTipTextView = (TextView) findViewById(R.id.gv_taopai_picked_empty_textview);


        mVideoPickeredAdapter = new VideoPickeredAdapter(this, mPickedVideoInfos);
        mPickedRecycleView.addItemDecoration(new VideoPickedItemDeraction(this));
        mPickedRecycleView.setAdapter(mVideoPickeredAdapter);
        ItemTouchHelper.Callback callback = new VideoPickedItemTouchHelperCallback(mVideoPickeredAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mPickedRecycleView);

        mPickedNextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens while the picked list is empty. Otherwise the whole list goes to
                // the clip page, and only the first entry gets the extra `getVideoInfoExtend`
                // step.
                if (mPickedVideoInfos.size() > 0) {
                    TPUTUtil.VideoImport.onImportNext(mTaopaiParams);
                    openClipLocalActivity(mPickedVideoInfos.get(0));
                }
            }
        });


        mChooseLayout = (RelativeLayout) findViewById(R.id.gv_taopai_video_choose_layout);
        // `checkClipSingle` returns true, so the picked strip's container is hidden and at most
        // one video can be picked.
        if (checkClipSingle()) {
            mChooseLayout.setVisibility(View.GONE);
            maxPickedVideo = 1;
        }

        if (mTaopaiParams.isOnionBizType()) {
            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            ActionBar mActionBar = getSupportActionBar();

            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
            ViewCompat.setElevation(mToolbar, 2.f);

            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setTitle(getString(R.string.taopai_pissarro_uploade_video));

        }

        customFunction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the page, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // For the onion business type, the closing animation is replaced by a fade-in with a
        // slide-out to the bottom.
        super.finish();
        if (mTaopaiParams != null && mTaopaiParams.isOnionBizType())
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_slide_out_bottom);
    }

    protected void customFunction() {
        localScanner();
    }


    /**
     * Runs `LocalVideoScanner.getVideoInfoExtend` on the given video, then passes the whole picked
     * list, the enter params and the template flag to the clip page. Request code 110 is shared
     * with the upload-manager and record navigations.
     */
    private void openClipLocalActivity(VideoInfo videoInfo) {
        LocalVideoScanner.getVideoInfoExtend(videoInfo);
        mTaopaiParams.srcScene = "localVideo";
        Bundle bundle = new Bundle();
        bundle.putSerializable("taopai_clip_local_video_info", (Serializable) mPickedVideoInfos);
        bundle.putSerializable("taopai_enter_param", mTaopaiParams);
        bundle.putBoolean("from_qn_templete_record_page", getIntent().getBooleanExtra("from_qn_templete_record_page", false));
        TPAdapterInstance.mNavAdapter
            .navigation(VideoPickerActivity.this)
            .forResult(110)
            .putExtra(bundle)
            .start("http://h5.m.taobao.com/taopai/clip.html");
    }


    /**
     * On the import blacklist, it returns before showing progress, so the grid stays empty and the
     * tip text is left unchanged.
     */
    private void scanVideos() {
        if (OrangeUtil.isInImportBlackList() ) {
            return;
        }

        showProgress();
        mVideoScanner = new LocalVideoScanner(this) {
            @Override
            protected void onProgressUpdate(VideoInfo... values) {
            }

            @Override
            protected void onPostExecute(List<VideoInfo> videoInfos) {
                super.onPostExecute(videoInfos);
                onVideoScannerFinish(videoInfos, getTotalVideoCount());
            }
        };

        // From the template record page the maximum duration is used as the limit; otherwise the
        // import minimum is used. Either way it is applied as the scanner's minimum duration, in
        // seconds.
        int durationLimit = getIntent().getBooleanExtra("from_qn_templete_record_page", false)
                ? mTaopaiParams.getMaxDurationS()
                : mTaopaiParams.getVideoImportMinDurationS();

        mVideoScanner.setMinDuration(TimeUnit.SECONDS.toMillis(durationLimit));
        // In the ihome scene the maximum is the limit multiplied by 180. For example, a 3 s limit
        // gives 3000 ms × 180 = 540000 ms, which is 9 minutes.
        if (mTaopaiParams.isIhomeScene()){
            mVideoScanner.setMaxDuration(TimeUnit.SECONDS.toMillis(durationLimit) * 3 * 60L);
        }

        mVideoScanner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The tip shows the same limit in seconds, and it is hidden in the ihome scene.
        String tip = getString(R.string.taopai_video_picker_filter_pattern, durationLimit);
        mtvPickerTip.setText(tip);

        if(mTaopaiParams.isIhomeScene()){
            mtvPickerTip.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread when the scan ends. A null or empty result becomes an empty list
     * after the "no matching videos" tip is shown, so the loop and `addAll` below are safe.
     */
    private void onVideoScannerFinish(List<VideoInfo> videoInfos, int totalVideoCount) {
        mTotalVideoCount = totalVideoCount;
        if (videoInfos == null || videoInfos.isEmpty()) {
            mtvPickerTip.setText("亲，您的相册没有符合要求的视频哦~");
            videoInfos = Collections.emptyList();
        }
        for(VideoInfo videoInfo : videoInfos){
            Log.e("devtag", "--->"+videoInfo.getThumbnails());
        }
        mVideoInfoses.addAll(videoInfos);
        mAdapter.notifyDataSetChanged();

        dismissProgress();
        // The task has already finished, but this clears `mVideoScanner`, so later back presses
        // close the page instead of being used up.
        dismissScanProgress();
        TPUTUtil.VideoSelect.onVideoScannerFinish(this, mTotalVideoCount, mVideoInfoses);
    }


    @Override
    protected void onResume() {
        super.onResume();
        TPUTUtil.VideoImport.onActivityResume(this, mTaopaiParams);

        // The listener is created once and reused, because the same instance must be passed to
        // `removeTaskListener` in `onStop`.
        if (fileUploadListener == null) {
            fileUploadListener = new FileUploadListener(this);
        }

        UploadManagerClient uploadClient = getUploadClient();
        uploadClient.addTaskListener(fileUploadListener);
        // The current task count is read right away, so the file-manager badge is correct before
        // any callback arrives.
        onTaskCountChanged(uploadClient.getTaskCount());

    }

    @Override
    protected void onStop() {
        UploadManagerClient uploadClient = getUploadClient();
        uploadClient.removeTaskListener(fileUploadListener);

        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TPUTUtil.VideoImport.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the scan result from being delivered after the page is destroyed.
        dismissScanProgress();
    }

    /**
     * Returns true only if a scan object existed and was cancelled. Callers use this to decide
     * whether a back action was used up.
     */
    private boolean dismissScanProgress() {
        if (mVideoScanner != null) {
            mVideoScanner.cancel(true);
            mVideoScanner = null;
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed when it cancelled a scan; otherwise normal handling, such as
        // closing the page, applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && dismissScanProgress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In single-clip mode, clicking a cell opens the clip page directly.
     */
    public void checked(int position, boolean checked) {
        if (checkClipSingle()) {
            mPickedVideoInfos.clear();
            mPickedVideoInfos.add(mVideoInfoses.get(position));
            if (mPickedVideoInfos.size() > 0) {//当只允许选择一个视频的时候，点选视频直接进入裁剪页面
                TPUTUtil.VideoImport.onImportNext(mTaopaiParams);
                openClipLocalActivity(mPickedVideoInfos.get(0));
            }
        } else {
            if (checked) {
                // `caluteCanCheck` returns -1 when the count limit is reached and -2 when the
                // total duration would reach 180 s. In either case a toast is shown and nothing is
                // added.
                switch (caluteCanCheck(mVideoInfoses.get(position))) {
                    case -1:
                        Toast.makeText(this, "最多可选"+maxPickedVideo+"个视频文件", Toast.LENGTH_SHORT).show();;
                        return;
                    case -2:
                        Toast.makeText(this, "总时长不能超过180秒", Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        //选中
                        mVideoInfoses.get(position).checked = checked;
                        // The grid position is saved in `defaultindex`. `getPosition` and `delete`
                        // use it to map a picked entry back to its grid cell.
                        mVideoInfoses.get(position).defaultindex = position;
                        mPickedVideoInfos.add(mVideoInfoses.get(position));
                        mVideoPickeredAdapter.notifyItemInserted(mPickedVideoInfos.size());
                        break;
                }
            } else {
                mVideoInfoses.get(position).checked = checked;//点击选择菜单取消选择
                // The picked entry is found by `defaultindex` instead of by identity. Nothing
                // happens if the video is not in the picked list.
                int mPickedPosition = getPosition(mVideoInfoses.get(position));
                if (mPickedPosition != -1) {
                    mPickedVideoInfos.remove(mVideoInfoses.get(position));
                    notifyItemRemoved(mPickedPosition);
                }
            }
            // The first picked video's ratio type becomes the grid filter, and cells of any other
            // type get a cover. -1 turns the filter off.
            if (mPickedVideoInfos.size()>=1){
                mAdapter.setRatioType(mPickedVideoInfos.get(0).getRatioType());
            }else {
                mAdapter.setRatioType(-1);
            }
            mAdapter.notifyDataSetChanged();
            caluteDration();
            caluteEmptyTipShow();
        }
    }

    /**
     * `defaultindex` has to be read before the entry is removed, because that is how the matching
     * grid cell is unchecked.
     */
    public void delete(int position) {
        TPUTUtil.VideoImport.onImportDelete(mTaopaiParams);
        mVideoInfoses.get(mPickedVideoInfos.get(position).defaultindex).checked = false;
        mAdapter.notifyDataSetChanged();
        mPickedVideoInfos.remove(position);
        notifyItemRemoved(position);
        caluteDration();
        caluteEmptyTipShow();
    }

    /**
     * Swaps the two entries, so a drag changes the order later sent to the clip page.
     */
    public void moved(int fromPosition, int toPosition) {
        Collections.swap(mPickedVideoInfos, fromPosition, toPosition);
        mVideoPickeredAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Reverses the cell's current checked state.
     */
    public void itemclicked(int position) {
        VideoInfo videoInfo = mAdapter.getVideoInfoByPosition(position);
        checked(position, !videoInfo.checked);
    }

    /**
     * Linear search by `defaultindex` that returns the first matching index, or -1.
     */
    private int getPosition(VideoInfo videoInfo) {
        for (int index = 0; index < mPickedVideoInfos.size(); index++) {
            if(mPickedVideoInfos.get(index).defaultindex  == videoInfo.defaultindex){
                return index;
            }
        }
        return -1;
    }

    /**
     * Call this after removing from the list. Items after the removed one are rebound so their
     * positions refresh. For example, removing index 1 of 3 leaves a size of 2 and rebinds the
     * range (1, 1). Removing the last item needs no range.
     */
    private void notifyItemRemoved(int position) {
        mVideoPickeredAdapter.notifyItemRemoved(position);
        if (position != mPickedVideoInfos.size()) {
            mVideoPickeredAdapter.notifyItemRangeChanged(position, mPickedVideoInfos.size() - position);
        }
    }


    /**
     * The count is checked before the duration. The duration test uses >=, so 100 s already picked
     * plus an 80 s video gives exactly 180000 ms and is rejected with -2.
     */
    private int caluteCanCheck(VideoInfo mVideoInfo) {
        if (mPickedVideoInfos.size() >= maxPickedVideo) {
            return -1;
        }

        long duration = 0;

        for (VideoInfo videoInfo : mPickedVideoInfos) {
            duration += videoInfo.getDuration();
        }

        if (duration + mVideoInfo.getDuration() >= 180000L) {
            return -2;
        }
        return 0;
    }

    private void caluteDration() {
        long duration = 0;
        for (VideoInfo videoInfo : mPickedVideoInfos) {
            duration += videoInfo.getDuration();
        }

        // For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds. `%2d` pads the minutes
        // with a space, and the seconds get a leading zero, so the display is " 2:05".
        long min = TimeUnit.MILLISECONDS.toMinutes(duration);
        long second = TimeUnit.MILLISECONDS.toSeconds(duration)- TimeUnit.MINUTES.toSeconds(min);

        mPickedTotalTimeTextView.setText(new StringBuilder().append("总时长 ")
            .append(String.format("%2d", min)).append(":").append(second < 10 ? "0" + second : second).toString());

    }


    /**
     * An empty picked list also clears the grid's ratio filter.
     */
    private void caluteEmptyTipShow() {
        if (mPickedVideoInfos.size() > 0) {
            mPickedEmptyTipTextView.setVisibility(View.GONE);
        } else {
            mPickedEmptyTipTextView.setVisibility(View.VISIBLE);
            mAdapter.setRatioType(-1);
        }
    }

    /**
     * Always true, which fixes the page in single-clip mode.
     */
    private boolean checkClipSingle() {
        return true;
    }

    /**
     * Holds the activity weakly, so the upload client keeping this listener does not keep the
     * activity reachable. Counts are forwarded only while the activity still exists.
     */
    private static class FileUploadListener extends TaskListenerImpl {
        WeakReference<VideoPickerActivity> ref;

        public FileUploadListener(VideoPickerActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void onTaskCountChanged(int count) {
            super.onTaskCountChanged(count);
            VideoPickerActivity activity = ref.get();
            if (activity != null) {
                activity.onTaskCountChanged(count);
            }
        }
    }

    /**
     * Guards against a count arriving when the file-manager view was never looked up.
     */
    private void onTaskCountChanged(int count) {
        if (llFileManager != null) {
            llFileManager.updateUI(count);
        }
    }

    /**
     * Opens the upload-manager page with the enter params and request code 110, then records the
     * navigation.
     */
    private class FileManagerClickImp implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("taopai_enter_param", mTaopaiParams);
            TPAdapterInstance.mNavAdapter
                .navigation(getBaseContext())
                .forResult(110)
                .putExtra(bundle)
                .start("http://h5.m.taobao.com/taopai/uploadmanager.html");
            TPUTUtil.VideoSelect.onNavToVideoManager();

        }
    }

    /**
     * Opens the record page, marked as coming from the picker, with the enter params and request
     * code 110, then records the navigation.
     */
    private class CameraClickImpl implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("taopai_enter_param", mTaopaiParams);
            bundle.putBoolean("from_pick_page", true);

            TPAdapterInstance.mNavAdapter
                .navigation(getBaseContext())
                .forResult(110)
                .putExtra(bundle)
                .start("http://h5.m.taobao.com/taopai/record.html");
            TPUTUtil.VideoSelect.onNavToRecord();

        }
    }

    /**
     * Starts the scan once the permission helper reports success. By this time `localScanner` has
     * already created the list and adapter that will receive the results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
            scanVideos();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
