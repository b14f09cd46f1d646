/*
 * Runs the video editing screen. It checks the session's project and builds a compositing player
 * on a surface view. Once the surface exists, it fills either a tab pager of feature fragments
 * chosen from the entry parameters or, in preview mode, a row of template tags. Player callbacks
 * for progress, play, pause and completion feed the EditorModel and the play button. Fragments
 * reach back through the EditorHost methods to change the filter, the audio or the cut ranges on
 * the shared session project. The view is built only after permissions pass, either in init or in
 * the permission result callback. Leaving asks for confirmation when the editor was entered
 * directly, and moving on saves the model and routes to the merge or post-edit page.
 */
package com.taobao.taopai.business;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import androidx.fragment.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.edit.AspectRatioBinding;
import com.taobao.taopai.business.edit.CompositingPlayer;
import com.taobao.taopai.business.edit.EditTypeDecider;
import com.taobao.taopai.business.edit.EditorHost;
import com.taobao.taopai.business.edit.EditorModel;
import com.taobao.taopai.business.edit.TPEditFeatureBaseFragment;
import com.taobao.taopai.business.edit.TPEditFragmentPagerAdapter;
import com.taobao.taopai.business.edit.filter.TPEditFilterController;
import com.taobao.taopai.business.fragment.record.CompletionUtils;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.media.decoder.MediaPlayerProxyV2;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.record.widget.PlayIndicatorView;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.ui.common.OnActivityResult;
import com.taobao.taopai.business.util.PermissionUtil;
import com.taobao.taopai.business.util.StatisticsCollector;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.NoGestureViewPager;
import com.taobao.taopai.common.IVideoProgressListener;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.thread.UIPoster;
import com.taobao.taopai.tracking.TixelMission;
import com.taobao.taopai.utils.TPAppMonitorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public class TPEditVideoActivity extends BaseActivity
        implements SurfaceHolder.Callback, EditorHost,
                   TPEditFilterController.IFilterChangedListener, OnActivityResult, IVideoProgressListener, Provider<EditorModel> {

    /**
     * Set in initEditArea from the "to_edit_type" parameter. It stays 0 in preview mode, where no
     * pager is built.
     */
    private int defaultTabIndex;
    /**
     * Created only in the non-preview branch of initEditArea, so it is null in preview mode.
     */
    private TPEditFragmentPagerAdapter fragmentPagerAdapter;

    // contains: 1.video player, 2.editables: sticker, text, etc
    // TODO: rename it to tpEditPreview
    public View flVideoParent;

    private SurfaceView               surfaceView;
    /**
     * Null until initAndPlay runs, which may never happen if permissions are pending or the
     * project is broken. That is why lifecycle and callback methods check it before use.
     */
    private CompositingPlayer         compositingPlayer;

    // TODO: move it into another fragment
    private PlayIndicatorView         playIndicatorView;

    /* view part */
    private View                      btnGoNext;
    private View                      btnPlay;
    private View                      btnBack;
    private FrameLayout               flPreviewExtraContaner;

    /* model part */
    private EditorModel               model;
    // dirty instantiation flag
    private boolean                   featureInit;

    private StatisticsCollector       statistics;

    /**
     * Receives a "clip" commit after each cut that leaves the project non-empty.
     */
    private TixelMission mTixelMission;

    /**
     * Zero means the time task has not yet seen a player. Once it holds wall-clock millis the task
     * does nothing more, so music is started manually at most once per activity instance.
     */
    private long mVideoSliceStartTime = 0;

    // 检查数据，如果数据损坏了直接退出保护
    private boolean initDataOrQuit() {
        // The project is given to the model before the broken check, so the model holds it even on
        // the failure path.
        Project project = session.getProject();
        model.setProject(project);
        // A broken session is reported, toasted and the activity finishes; returning false makes
        // both callers skip initView.
        if (session.isBroken()){
            TPUTUtil.VideoEdit.onProjectLoadFailure();
            ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_videofile_fail));
            TPAppMonitorUtil.commitVideoImprotFail("", "3", "fail to record video : " + project.getVideoPath());
            finish();
            return false;
        }
        return true;
    }

    public Project getProject() {
        return session.getProject();
    }

    private MediaPlayerProxyV2 getPlayer() {
        // Returns null before initAndPlay has created the compositing player.
        return compositingPlayer != null ? compositingPlayer.getVideoPlayer() : null;
    }

    @Override
    protected void init() {
        Log.e("taopai-TPEditVideoActivity","init");
        // Statistics, mission and model are created before the permission check because initView
        // may run later from onRequestPermissionsResult and needs them.
        statistics = TPUTUtil.VideoEdit.newStatistics();
        session.setSubMission(SubMission.EDIT);
        mTixelMission = new TixelMission(session);
        model = new EditorModel();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // When permissions are not yet granted, nothing is built here; onRequestPermissionsResult
        // finishes the setup or closes the activity.
        if (PermissionUtil.checkTaoPaiPermissions(this)) {
            if (initDataOrQuit()) {
                initView();
            }
        }

    }

    @Override
    public boolean isParamsAvailable(Intent nIntent) {
        // A path is derived only when the project has none, taken from the first entry of the
        // elements JSON. It returns false if elements is null or empty, parses to no entries, or
        // its file cannot be completed into a VideoInfo. Extra entries are ignored.
        if (session.getProject().getVideoPath() == null) {
            String theUrl = null;
            if (mTaopaiParams.elements != null && !mTaopaiParams.elements.equals("")) {
                List<Elements> eleList = JSONObject.parseArray(mTaopaiParams.elements, Elements.class);
                if (eleList == null || eleList.isEmpty()) {
                    return false;
                }
                Elements thisElement = eleList.get(0);
                theUrl = thisElement.getFileUrl();

                // The completed info supplies size, ratio type and path; the same path becomes
                // both the video path and the template video path.
                VideoInfo videoInfo = CompletionUtils.CompletionVideoInfo(theUrl);
                if (videoInfo != null) {
                    Project project = session.getProject();
                    project.setVideoSize(videoInfo.getWidth(), videoInfo.getHeight());
                    project.setRatio(videoInfo.getRatioType());
                    project.setVideoPath(new File(videoInfo.getPath()));
                    project.setTemplateVideoPath(videoInfo.getPath());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * When the editor was entered directly, asks the user to confirm before leaving;
     * otherwise the activity just finishes.
     */
    private void onProcessFinished() {
        if (mTaopaiParams.isDirectToEdit()) {
            FragmentManager fm = getSupportFragmentManager();
            new AlertDialogFragment.Builder()
                    .setPositiveButton(R.string.tp_common_confirm)
                    .setNegativeButton(R.string.tp_common_cancel)
                    .setMessage(R.string.tp_edit_back_dialog_tips)
                    .setCanceledOnTouchOutside(false)
                    .requestWindowFeature(Window.FEATURE_NO_TITLE)
                    .get(this, REQUEST_CODE_CONFIRM_EXIT).showAllowingStateLoss(fm, null);
        }else{
            finish();
        }
    }

    /**
     * The confirm dialog's result returns through onActivityResult under this code.
     */
    private static final int REQUEST_CODE_CONFIRM_EXIT = 1;

    /**
     * Only the positive button finishes; any other result code leaves the editor open.
     */
    private void onConfirmExit(int resultCode) {
        switch (resultCode) {
            case DialogInterface.BUTTON_POSITIVE:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("taopai-TPEditVideoActivity","onResume");
        TPUTUtil.VideoEdit.onResume(this, mTaopaiParams);

        if (compositingPlayer != null) {
            compositingPlayer.onPageResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("taopai-TPEditVideoActivity","onPause");
        if (compositingPlayer != null) {
            compositingPlayer.onPagePause();
        }
        // Cancels the time task if it has not yet run.
        UIPoster.removeCallbacks(mVideoPlayerTimeTask);
        TPUTUtil.VideoEdit.onPause(this);

    }

    @Override
    protected void onDestroy() {
        Log.e("taopai-TPEditVideoActivity","onDestroy");
        // The player is torn down before super.onDestroy so its resources are released while the
        // activity is still valid.
        if (compositingPlayer != null) {
            compositingPlayer.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    protected void initView() {
        Log.e("taopai-TPEditVideoActivity","initView begin");
        setContentView(R.layout.new_tp_edit_video_layout);

        btnPlay = findViewById(R.id.taopai_editor_playback_btn);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compositingPlayer != null) {
                    compositingPlayer.togglePlay();
                }
            }
        });

        btnBack = findViewById(R.id.tp_edit_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onProcessFinished();
                TPUTUtil.VideoEdit.onBack();
            }
        });

        btnGoNext = findViewById(R.id.img_goto_next);
        btnGoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is saved before goNext so the edits are in place when navigation
                // starts.
                model.save();
                goNext();
                TPUTUtil.VideoEdit.onNext();
            }
        });
        flPreviewExtraContaner = (FrameLayout) findViewById(R.id.fl_preview_area_extra);
        surfaceView = (SurfaceView) findViewById(R.id.taopai_editor_video_surface);
        flVideoParent = findViewById(R.id.tp_edit_video_preview);
        // Must come after the surface and preview container are looked up, since initAndPlay binds
        // both.
        initAndPlay();

        Log.e("taopai-TPEditVideoActivity","initView end");

    }

    private void initAndPlay() {
        Project project = session.getProject();
        float ar = project.getAspectRatio();
        // Sizes the preview container to the project's aspect ratio, allowing horizontal fitting.
        AspectRatioBinding bindingAspectRatio = new AspectRatioBinding(flVideoParent);
        bindingAspectRatio.setEnableAspectHorizontal(true);
        bindingAspectRatio.setAspectRatio(ar);
        // The surface buffer is fixed to the project's pixel size, independent of how large the
        // view is drawn on screen.
        surfaceView.getHolder().setFixedSize(project.getWidth(), project.getHeight());
        compositingPlayer = bootstrap.createPlayer(session, surfaceView.getHolder(), statistics);
        compositingPlayer.setAudioTrackEditable(mTaopaiParams.isMusicEditable());
        compositingPlayer.setMode(1);
        compositingPlayer.setProject(project, true);
        // With this activity as the surface callback, surfaceCreated triggers initEditArea, so
        // feature fragments are built only once a surface exists.
        compositingPlayer.setSurfaceCallback(this);
        model.setPlayer(compositingPlayer);

        // Starts inactive; onMediaPlayerPlaying activates it once playback actually begins.
        btnPlay.setActivated(false);
        // Posted to the UI thread; it runs once per post and is not rescheduled by itself.
        UIPoster.post(mVideoPlayerTimeTask);
        // Dereferences the video player directly, relying on createPlayer having returned a player
        // whose video player exists.
        getPlayer().addVideoProgressListener(this);
    }

    private void handlePreviewTags() {
        Project project = session.getProject();
        ArrayList<VideoTagInfo> tagInfos = project.getTemplateVideoTags();
        // Without tags the preview tag row stays hidden.
        if (tagInfos == null || tagInfos.size() == 0) {
            return;
        }
        findViewById(R.id.ll_edit_area_root).setVisibility(View.VISIBLE);
        LinearLayout llTagsRoot = (LinearLayout) findViewById(R.id.ll_preview_tags);
        playIndicatorView = (PlayIndicatorView) findViewById(R.id.tag_indicator_container);

        llTagsRoot.setVisibility(View.VISIBLE);
        playIndicatorView.fillContainer(tagInfos);
        playIndicatorView.setTagSelectedListener(new PlayIndicatorView.ITagSelectedListener() {
            @Override
            public void tagSelected(int index) {
                // Tag indices follow the order of tagInfos as passed to fillContainer, so a click
                // seeks to that tag's start time.
                compositingPlayer.seekTo(tagInfos.get(index).startTime);
            }
        });
    }


    /**
     * msProcess is in milliseconds. The indicator moves to the first tag whose half-open range
     * [startTime, endTime) contains it. Example: tags [0,3000) and [3000,6000) at 3000 select
     * index 1; a time past every endTime leaves the indicator unchanged.
     */
    private void updateTemplatePreView(int msProcess) {
        if (playIndicatorView == null) {
            return;
        }
        Project project = session.getProject();
        ArrayList<VideoTagInfo> tagInfos = project.getTemplateVideoTags();
        if (tagInfos == null || tagInfos.size() == 0) {
            return;
        }

        for (int i = 0; i < tagInfos.size(); i++) {
            VideoTagInfo info = tagInfos.get(i);
            if (msProcess >= info.startTime && msProcess < info.endTime) {
                playIndicatorView.updateIndicator(i);
                return;
            }
        }
    }

    public int getDefaultTabIndex() {
        return defaultTabIndex;
    }

    // in preview mode, the editarea's layout is different from the normal mode
    private void initEditArea() {
        // initialize the preview mode
        if (mTaopaiParams.isPreviewEditorMode()) {
            handlePreviewTags();
        } else {
            findViewById(R.id.ll_edit_area_root).setVisibility(View.VISIBLE);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            NoGestureViewPager viewPager = (NoGestureViewPager) findViewById(R.id.viewpager);
            EditTypeDecider decider = new EditTypeDecider();
            ArrayList<String> featureList = decider.getEditFeature(mTaopaiParams);
            Project project = session.getProject();
            // Music is removed before the default index is computed, so the index refers to the
            // reduced list.
            if (project.isAudioTrackReadOnly()) {
                featureList.remove("music");
            }
            defaultTabIndex = decider.getFeatureIndex(featureList,
                    mTaopaiParams.get("to_edit_type"));
            fragmentPagerAdapter = new TPEditFragmentPagerAdapter(getSupportFragmentManager());
            for (String featureType : featureList) {
                TPEditFeatureBaseFragment fragment = decider.createFragment(this, featureType);
                // Unsupported features are skipped, so the adapter can hold fewer pages than
                // featureList has entries.
                if (fragment == null) {
                    Log.e("taopai-TPEditVideoActivity", "unsupported feature: " + featureType);
                    continue;
                }
                fragmentPagerAdapter.addFragment(fragment, decider.getFeatureShowName(this, featureType));
            }
            // Uses the full list size so every feature page stays alive when not visible.
            viewPager.setOffscreenPageLimit(featureList.size());
            viewPager.setAdapter(fragmentPagerAdapter);
            viewPager.setCurrentItem(defaultTabIndex);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Pages are told apart by comparing the title with the filter tab string; only
                    // the filter tab is tracked.
                    if (fragmentPagerAdapter.getPageTitle(i).equals(getResources().getString(R.string.tp_edit_filter))){
                        TPUTUtil.VideoEdit.filterTabExposure();
                        TPUTUtil.VideoEdit.onEditSelected(fragmentPagerAdapter.getPageTitle(i).toString());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void gotoMergeActivity() {
        Project project = session.getProject();
        // The current video path is copied into the params before they are serialized into the
        // bundle for the next page.
        mTaopaiParams.videoPath = project.getVideoPath();

        // Direct entry always goes to the fixed merge route. Otherwise the next page comes from
        // the params' post-edit URL. Both carry the session data and params.
        if (mTaopaiParams.isDirectToEdit()) {
            Bundle bundle = new Bundle();
            session.fillSessionData(bundle);//设置session的参数
            bundle.putSerializable("taopai_enter_param", mTaopaiParams);
            TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/merge_video.html", bundle);
        }else {
            String url = mTaopaiParams.getPostEditActivityUrl();
            Bundle bundle = new Bundle();
            session.fillSessionData(bundle);//设置session的参数
            bundle.putSerializable("taopai_enter_param", mTaopaiParams);
            TPControllerManager.getInstance(this).nextTo(url, bundle);
        }
        TPUTUtil.onVideoEditToNext(project, mTaopaiParams);
    }

    @Override
    protected Bundle createResult() {
        Project project = session.getProject();
        Bundle result = new Bundle();
        // Music editor mode returns the audio track and filter editor mode returns the filter
        // resource; any other mode returns an empty bundle.
        if (mTaopaiParams.isMusicEditorMode()){
            MediaTrack.AudioTrack audioTrack = project.getAudioTrack();
            result.putSerializable("qn_template_music", audioTrack);
        }else if (mTaopaiParams.isFilterEditorMode()){
            result.putSerializable("qn_template_filter", project.getFilterRes());
        }
        return result;
    }

    @Override
    protected void goToNormalNext() {
        gotoMergeActivity();
    }

    @Override
    public boolean onKeyDown(int nKeyCode, KeyEvent nEvent) {//拦截返回键
        boolean overriden = false;
        // The back key is always consumed and goes through the same exit path as the back button;
        // other keys go to the default handling.
        if (nKeyCode == KeyEvent.KEYCODE_BACK) {
            onProcessFinished();
            overriden = true;
        }else {
            overriden = super.onKeyDown(nKeyCode, nEvent);
        }
        return overriden;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When permissions are granted, setup follows the same path as init; when denied, the
        // activity finishes without building the view.
        if (PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
            if (initDataOrQuit()) {
                initView();
            }
        } else {
            finish();
        }
    }

    /**
     * @param nFileter the newly selected filter
     * @param nPosition index of the selected filter
     */
    @Override
    public void filterChanged(FilterRes1 nFileter, int nPosition) {
        Project project = session.getProject();
        // The filter is stamped with its list position before being stored, and the player is then
        // told to re-render with it.
        nFileter.filterIndex = nPosition;
        project.setFilterRes(nFileter);
        compositingPlayer.notifyFilterChanged();
    }

    @Override
    public void toReplayVideo() {
        if (compositingPlayer != null) {
            compositingPlayer.rePlayFromBegin();
        }
    }

    @Override
    public void audioToggle(boolean nNeedAudio) {
        Project project = session.getProject();
        // The flag is stored on the project even when no player exists yet.
        project.setNeedAudio(nNeedAudio);
        if (nNeedAudio) {
            if (compositingPlayer != null) {
                compositingPlayer.playRawSound();
            }

        } else {
            if (compositingPlayer != null) {
                compositingPlayer.mute();
            }
        }

    }

    @Override
    public FrameLayout getTextEditorLayer() {
        return flPreviewExtraContaner;
    }

    // 视频裁剪/删除后的回调
    @Override
    public void onCutFinish(TPEditVideoInfo editVideoInfo, boolean hasCutOrDelete) {
        Project project = session.getProject();
        // The cut flag is set before mutate. If the mutation leaves the project empty, the editor
        // shows a toast and finishes instead of reloading.
        project.setCutDelete(hasCutOrDelete);    // 是否裁剪或删除过
        project.mutate(editVideoInfo);
        if (project.isEmpty()) {
            ToastUtil.toastShow(this, "无视频可编辑，请重拍！");
            finish();
        } else {
            if (compositingPlayer != null) {
                // Reloads the player from the project's path as it stands after the mutation.
                compositingPlayer.getVideoPlayer().setSource(project.getVideoPath());
            }

            // The model hears about the cut only when something was actually cut or deleted, but
            // the clip mission is committed either way.
            if (hasCutOrDelete){
                model.videoCut(editVideoInfo);
            }
            mTixelMission.commit("clip");
        }
    }

    @Override
    public void progressChanged(long nTimeUs) {
        // Microseconds become milliseconds by integer division, for example 2,500,700 µs gives
        // 2500 ms for the tag indicator.
        updateTemplatePreView((int)(nTimeUs / 1000));
        model.onTimeChanged(TimeUnit.MICROSECONDS.toMillis(nTimeUs));
    }

    @Override
    public void onMediaPlayerPaused() {
        btnPlay.setActivated(false);
        model.onPlaybackStateChanged(false);
    }

    @Override
    public void onMediaPlayerPlaying() {
        btnPlay.setActivated(true);
        model.onPlaybackStateChanged(true);
    }

    @Override
    public void onMediaPlayerPrepared() {
        model.onTimelineChanged();
    }

    @Override
    public void onMediaPlayerCompleted(boolean nLoop) {
        // A looping completion keeps the play button active. The music is rewound to 0 and the
        // model notified in both cases.
        if (!nLoop) {
            btnPlay.setActivated(false);
        }
        if (compositingPlayer != null) {
            compositingPlayer.musicSeekTo(0);
        }
        model.onPlaybackCompleted();
        if (!nLoop) {
            model.onPlaybackStateChanged(false);
        }

    }

    @Override
    public void onMediaPlayerSeekCompleted(boolean nLoop) {
        // Only present in preview mode with tags.
        if (playIndicatorView != null) {
            playIndicatorView.seekComplete();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // init all features here
        if (!featureInit) {
            initEditArea();
            featureInit = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public EditorModel get() {
        // Hands out the single model instance, so everything fetching it through this provider
        // shares the same editor state.
        return model;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the exit dialog's code is handled here; other requests go to the base class.
        switch(requestCode) {
            case REQUEST_CODE_CONFIRM_EXIT:
                onConfirmExit(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    private final Runnable mVideoPlayerTimeTask = new Runnable() {
        @Override
        public void run() {
            Project project = session.getProject();
            // The first run with a player records the start time and, if the project uses a music
            // paster, starts the music. Later runs change nothing.
            if (mVideoSliceStartTime == 0 && compositingPlayer != null) {
                mVideoSliceStartTime = System.currentTimeMillis();
                // Play music manually
                if (project.isMusicPaster()){
                    compositingPlayer.musicPlay(true);
                }
            }
        }
    };

}
