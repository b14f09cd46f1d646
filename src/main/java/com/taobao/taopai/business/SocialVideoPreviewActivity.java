/*
 * Shows a preview of a recorded social video and routes the user to editing, cover selection or
 * the next merge step. init reads the segment count, paster id and speed level from the launching
 * intent. initView then builds the layout, a PublishModel and a compositing player for the
 * session's project. Click handlers, cover callbacks and activity results all share the session,
 * mTaopaiParams and model: edit buttons tag the params, cover callbacks store poster paths, and
 * gotoMergeActivity packs everything into a bundle. onNewIntent replaces the params and session
 * when the edit page returns, then reloads the player.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.AspectRatioBinding;
import com.taobao.taopai.business.edit.CompositingPlayer;
import com.taobao.taopai.business.edit.VideoCoverGenerator;
import com.taobao.taopai.business.fragment.record.CompletionUtils;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.session.SessionResult;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.taopai.business.share.model.PublishInfoBuilder;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.util.StatisticsCollector;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.social.SocialRecordTracker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialVideoPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "ShareMainDukeActivity";

    /**
     * Passed with the cover-selection route; onActivityResult matches on it before reading the
     * returned cover path.
     */
    private static final int ACTION_REQUEST_CODE_SELECT_COVER = 111;
    private AspectRatioBinding bindingAspectRatio;
    private CompositingPlayer compositingPlayer;
    private String mPasterId;
    private int mLevel;
    private int mSegmentCount;
    private StatisticsCollector statistics;
    /**
     * Set only in onNewIntent. When true, gotoMergeActivity keeps the params' extra values and
     * video path instead of clearing them and copying the project's path.
     */
    private boolean mIsFromEdit = false;
    /**
     * Created in initView; the cover callbacks and onActivityResult write into it, so they depend
     * on initView having run.
     */
    private PublishModel model;

    /**
     * Receives the still cover from VideoCoverGenerator. A null or unreadable file is ignored, so
     * the model's poster path is left as it was.
     */
    private VideoCoverGenerator.OnGetCoverCallback mGetJpgCallback = new VideoCoverGenerator.OnGetCoverCallback() {
        @Override
        public void onGetCover(final File jpgCoverFile, File apngCoverFile) {
            if (jpgCoverFile != null && jpgCoverFile.canRead()) {
                model.setPosterImagePath(jpgCoverFile.getPath());
            }
        }
    };

    /**
     * Stores the animated cover path on the params, where collectShareInfo reads it back as the
     * APNG poster path. It is only requested when the params ask for an animated poster.
     */
    private VideoCoverGenerator.OnGetCoverCallback mGetApngCallback = new VideoCoverGenerator.OnGetCoverCallback() {
        @Override
        public void onGetCover(final File jpgCoverFile, File apngCoverFile) {
            if (apngCoverFile != null && apngCoverFile.canRead()) {
                mTaopaiParams.apngCoverImagePath = apngCoverFile.getPath();
            }
        }
    };

    protected void initView() {
        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The session is switched to the publish sub-mission before any view or player is built.
        session.setSubMission(SubMission.PUBLISH);
        setContentView(R.layout.taopai_social_activity_video_preview);

        DataService dataService = DataService.newInstance(this);
        // The model shares mTaopaiParams with this activity, so later changes to the params made
        // here are visible to it.
        model = new PublishModel(this, mTaopaiParams, dataService);

        /*
         * back to last step
         */
        ImageView mImgBack = (ImageView) findViewById(R.id.img_share_back);
        mImgBack.setOnClickListener(this);

        /*
         * go to merge page
         */
        findViewById(R.id.btn_share_publish).setOnClickListener(this);

        /*
         * go to edit page
         */
        TextView mEditCutImageView = (TextView) findViewById(R.id.share_to_edit_cut);
        TextView mEditSelectMusicImageView = (TextView) findViewById(R.id.share_to_edit_selectmusic);
        TextView mEditEffectImageView = (TextView) findViewById(R.id.share_to_edit_effect);
        TextView mEditFilterImageView = (TextView) findViewById(R.id.share_to_edit_filter);
        mEditCutImageView.setOnClickListener(this);
        mEditSelectMusicImageView.setOnClickListener(this);
        mEditEffectImageView.setOnClickListener(this);
        mEditFilterImageView.setOnClickListener(this);

        TextView coverSelectView = (TextView) findViewById(R.id.share_to_select_cover);
        coverSelectView.setOnClickListener(this);

        // The project comes from the session, so the visibility checks below reflect whatever
        // project the session was started with.
        Project project = session.getProject();

        // The music entry is hidden when music is switched off
        // or the project's audio track is read-only
        if (mTaopaiParams.isMusicOff() || project.isAudioTrackReadOnly()) {
            mEditSelectMusicImageView.setVisibility(View.GONE);
        }

        if (mTaopaiParams.isVideoEffectOff()) {
            mEditEffectImageView.setVisibility(View.GONE);
        }

        // With an animated poster the cover is produced automatically in prepareVideoCover, so
        // manual cover selection is hidden.
        if (mTaopaiParams.isPosterImageAnimated()) {
            coverSelectView.setVisibility(View.GONE);
        }

        View vSurfaceParent = findViewById(R.id.taopai_share_surface_parent);
        bindingAspectRatio = new AspectRatioBinding(vSurfaceParent);

        SurfaceView svPreview = (SurfaceView) findViewById(R.id.taopai_share_surface);
        // The player receives the statistics collector, which init creates before calling
        // initView; reversing that order would pass null.
        compositingPlayer = bootstrap.createPlayer(session, svPreview.getHolder(), statistics);

        // audio track editing follows the params
        compositingPlayer.setAudioTrackEditable(mTaopaiParams.isMusicEditable());

        // Runs last because it needs both model and compositingPlayer assigned above.
        resetProjectAndPlayer();
    }

    @Override
    protected void init() {
        statistics = TPUTUtil.VideoShare.newStatistics();
        Intent intent = getIntent();
        // Missing extras default to 0; in commitCompleteEvent a level of 0 maps to speed_switch 2
        // and a count of 0 omits the segment key.
        mSegmentCount = intent.getIntExtra("SEGMENT_COUNT",0);
        mPasterId = intent.getStringExtra("PASTER_ID");
        mLevel = intent.getIntExtra("SPEED_LEVEL",0);
        initView();
    }

    /**
     * When the project already has a video path this returns true at once. Otherwise it parses the
     * params' elements JSON, takes only the first entry, resolves its file URL into video info and
     * writes size, ratio, video path and template path into the project. It returns false for a
     * null or empty elements string, an empty array, or when no video info can be resolved.
     */
    @Override
    public boolean isParamsAvailable(Intent intent) {
        // video path is needed
        if (session.getProject().getVideoPath() == null) {
            /*
             * check elements
             */
            if (mTaopaiParams.elements == null || mTaopaiParams.elements.equals("")) {
                return false;
            }
            List<Elements> elementsList = JSONObject
                    .parseArray(mTaopaiParams.elements, Elements.class);
            if (elementsList == null || elementsList.isEmpty()) {
                return false;
            }
            Elements elements = elementsList.get(0);
            VideoInfo videoInfo = CompletionUtils.CompletionVideoInfo(elements.getFileUrl());
            if (videoInfo != null) {
                Project project = session.getProject();
                project.setVideoSize(videoInfo.getWidth(), videoInfo.getHeight());
                project.setRatio(videoInfo.getRatioType());
                project.setVideoPath(new File(videoInfo.getPath()));
                project.setTemplateVideoPath(videoInfo.getPath());
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected Bundle createResult() {
        // The result bundle is built from the current params and session, so it reflects any edits
        // applied through onNewIntent.
        return new SessionResult.Builder()
                .setProject(mTaopaiParams)
                .setSession(session)
                .get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ACTION_REQUEST_CODE_SELECT_COVER:
                String coverPath = data.getStringExtra("coverPath");
                if (TextUtils.isEmpty(coverPath)) {
                    break;
                }
                // An empty or unreadable path leaves the current poster in place.
                if (new File(coverPath).canRead()) {
                    model.setPosterImagePath(coverPath);
                }
                break;
            default:
                break;
        }
    }

    /*
     * 到进入merge的条件
     */
    @Override
    protected void goToNormalNext() {
        // The normal next step is the same as pressing the publish button.
        gotoMergeActivity();
    }

    //进入下一个界面
    protected void gotoMergeActivity(){
        // On the first pass, extra params are cleared and the project's current video path is
        // copied into the params. After a return from the edit page, both are left untouched.
        Project project = session.getProject();

        // video trim info
        if (!mIsFromEdit) {
            mTaopaiParams.clearExtraParam();
            TPEditVideoInfo info = project.getInfo();
            mTaopaiParams.videoPath = info.videoPath;
        }

        Bundle bundle = new Bundle();
        session.fillSessionData(bundle);
        bundle.putSerializable("tp_share_info", collectShareInfo());
        bundle.putSerializable("taopai_enter_param", mTaopaiParams);

        // If the controller cannot advance on its own, the bundle is routed directly to the merge
        // page instead.
        boolean isSuccess = TPControllerManager.getInstance(this).next(bundle);
        if (!isSuccess) {
            TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/merge_video.html",bundle);
        }

        // The completion event is recorded after routing, whichever route was taken.
        commitCompleteEvent();
    }

    private ShareVideoInfo collectShareInfo() {
        // The APNG poster path is whatever mGetApngCallback stored, if it has fired by the time
        // this runs.
        ShareVideoInfo shareVideoInfo = new PublishInfoBuilder()
                .initialize(mTaopaiParams)
                .setApngVideoPosterPath(mTaopaiParams.apngCoverImagePath)
                .from(session)
                .get();
        return shareVideoInfo;
    }

    private void prepareVideoCover() {
        Project project = session.getProject();

        VideoCoverGenerator coverGenerator = new VideoCoverGenerator();
        // A JPG cover is always requested from the project's video. An APNG cover is requested
        // only for animated posters. Results arrive through the two callbacks above.
        coverGenerator.getJpgCover(project.getVideoPath(), 0, mGetJpgCallback);
        if (mTaopaiParams.isPosterImageAnimated()) {
            coverGenerator.getApngCover(project.getVideoPath(), 0, mGetApngCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SocialRecordTracker.previewPageAppear(this,mTaopaiParams);
        // The player is only assigned in initView, so the lifecycle hooks guard against it being
        // null.
        if (compositingPlayer != null) {
            compositingPlayer.onPageResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SocialRecordTracker.pageDisAppear(this);
        if (compositingPlayer != null) {
            compositingPlayer.onPagePause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositingPlayer != null) {
            compositingPlayer.onDestroy();
        }
    }

    /**
     * 准备页面跳转到视频编辑页中的 Intent 数据
     *
     * @return Intent for the video edit page
     */
    private Intent initIntent() {
        // Only session data is put into this intent; unlike gotoEditPage, it carries no params.
        Intent intent = new Intent(this, TPEditVideoActivity.class);
        session.fillSessionData(intent);
        return intent;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each edit button records its tracker event, writes which editor to open under
        // "to_edit_type", then routes with the params attached.
        if (id == R.id.img_share_back) {
            finish();
        } else if (id == R.id.share_to_edit_cut) {//裁剪
            SocialRecordTracker.onEditClipEntrance(mTaopaiParams);
            mTaopaiParams.put("to_edit_type","cut");
            gotoEditPage();
        } else if (id == R.id.share_to_edit_filter) {//滤镜
            SocialRecordTracker.onEditFilterEntrance(mTaopaiParams);
            mTaopaiParams.put("to_edit_type","filter");
            gotoEditPage();
        } else if (id == R.id.share_to_edit_selectmusic) {//音乐
            SocialRecordTracker.onEditMusicEntrance(mTaopaiParams);
            mTaopaiParams.put("to_edit_type","music");
            gotoEditPage();
        } else if (id == R.id.share_to_edit_effect) {//特效
            SocialRecordTracker.onEditEffectEntrance(mTaopaiParams);
            mTaopaiParams.put("to_edit_type","effect");
            gotoEditPage();
        } else if (id == R.id.btn_share_publish) {//下一步压制merge页面
            gotoMergeActivity();
        } else if (id == R.id.share_to_select_cover) {//选择封面
            // The tracker event is sent after the cover page has been launched.
            startSelectCoverIntent();
            SocialRecordTracker.onEditCoverEntrance(mTaopaiParams);
        }
    }

    private void startSelectCoverIntent() {
        Project project = session.getProject();
        TPEditVideoInfo info = project.getInfo();

        Bundle bundle = new Bundle();
        // The cover page reads the video path under this key and returns its choice through
        // onActivityResult with request code 111.
        bundle.putString("video_path_for_cover_select", info.videoPath);
        bundle.putString("biz_scene", "iHome");
        TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/share_video_cover.html", bundle, ACTION_REQUEST_CODE_SELECT_COVER);
    }

    /**
     * 跳转到视频Edit页面
     */
    private void gotoEditPage() {
        Bundle bundle = new Bundle();
        session.fillSessionData(bundle);
        // The params travel with the bundle, carrying the "to_edit_type" value set in onClick.
        bundle.putSerializable("taopai_enter_param", mTaopaiParams);

        TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/videoedit.html", bundle);
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        int id = view.getId();
        // Only the save toggle is handled; its state is passed to the model.
        if (id == R.id.share_save_textview) {
            TPUTUtil.VideoShare.onSaveCheckedChanged();
            model.setSaveEnabled(isChecked);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Marks that edits came back, so the next merge keeps the params as the edit page returned
        // them.
        mIsFromEdit = true;
        // The params are replaced before the session is reinitialised, so the reset below uses the
        // new values throughout.
        mTaopaiParams = (TaopaiParams) intent.getSerializableExtra("taopai_enter_param");
        session.initialize(intent);
        // Reloads cover and player for the project the new intent describes.
        resetProjectAndPlayer();
    }

    /**
     * 更新顶部的摄像区域的宽高比
     *
     * @param aspectRatio 宽高比
     * @param context     上下文
     */
    private void setAspectRatio(float aspectRatio, Context context) {
        // Layout is touched only when the ratio changes. A top margin and top gravity are applied
        // only for landscape ratios above 1. Other ratios get no margins and centered gravity.
        if (bindingAspectRatio.getAspectRatio() != aspectRatio) {
            // Example: a 16:9 ratio of about 1.78 is above 1, so it gets the top margin and top
            // gravity. A ratio of 9:16 (0.5625) or 1 gets no margin and is centered.
            View surfaceView = bindingAspectRatio.getView();
            ViewGroup.MarginLayoutParams surfaceLayoutParams = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
            int topMargin;
            if (aspectRatio > 1.0f) {
                topMargin = getResources().getDimensionPixelOffset(R.dimen.taopai_share_video_margin_top);
                surfaceLayoutParams.setMargins(0, topMargin, 0, 0);
                bindingAspectRatio.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            } else {
                surfaceLayoutParams.setMargins(0, 0, 0, 0);
                bindingAspectRatio.setGravity(Gravity.CENTER);
            }
            surfaceView.setLayoutParams(surfaceLayoutParams);
            // The ratio is stored last, so repeated calls with the same value skip the layout
            // work.
            bindingAspectRatio.setAspectRatio(aspectRatio);
        }
    }


    private void resetProjectAndPlayer() {
        // cover
        if (!model.hasPosterImage()) {
            prepareVideoCover();
        }

        // preview
        Project project = session.getProject();
        // video aspect ratio
        setAspectRatio(project.getAspectRatio(), this);
        // Loads the session's current project into the player, passing true as the flag.
        compositingPlayer.setProject(project, true);
    }

    private void commitCompleteEvent(){
        Project project = session.getProject();

        Map<String, String> args = new HashMap<>();
        args.put("biz_type", mTaopaiParams.bizType);
        args.put("time", String.valueOf(project.getDurationS()));
        args.put("template_id", mTaopaiParams.materialId);
        // Exact float comparisons map 16:9 to 0, 9:16 to 1, 3:4 to 2 and 1:1 to 3. For example,
        // 0.75 gives 2. Any other ratio keeps 0, the same value as 16:9.
        int frame_switch = 0;
        float projectAspectRatio = project.getAspectRatio();
        if (projectAspectRatio == (16f / 9f)) {
            frame_switch = 0;
        } else if (projectAspectRatio == (9f / 16f)) {
            frame_switch = 1;
        } else if (projectAspectRatio == (3f / 4f)) {
            frame_switch = 2;
        } else if (projectAspectRatio == 1.0f) {
            frame_switch = 3;
        }
        args.put("frame_switch", String.valueOf(frame_switch));

        // Levels -2 to 2 map to 0 to 4 (level plus 2). Any other level keeps the default of 2, the
        // same as level 0.
        int speed_switch = 2;
        switch (mLevel) {
            case -2:
                speed_switch = 0;
                break;
            case -1:
                speed_switch = 1;
                break;
            case 0:
                speed_switch = 2;
                break;
            case 1:
                speed_switch = 3;
                break;
            case 2:
                speed_switch = 4;
                break;
        }
        args.put("speed_switch", String.valueOf(speed_switch));

        MediaTrack.AudioTrack audioTrack = project.getAudioTrack();
        // The music and filter ids are added only when the project has an audio track or filter.
        // magicTool_id is null when the intent had no paster extra.
        if (audioTrack != null) {
            args.put("music_id", audioTrack.tid);
        }
        EffectSetting effectSetting = project.getEffectSetting();
        if (effectSetting != null) {
            FilterRes1 filterRes1 = effectSetting.filterRes;
            if (filterRes1 != null) {
                args.put("filter_id", filterRes1.tid);
            }
        }
        args.put("magicTool_id", mPasterId);
        // The segment key is sent only for a non-zero count, which includes the default when the
        // extra was absent.
        if (mSegmentCount != 0) {
            args.put("segment", String.valueOf(mSegmentCount));
        }
        TPUTUtil.commit("Page_SocialVideoEditing", "Button", "Editing_Done", args);
    }

}
