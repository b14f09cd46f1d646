/*
 * Binds the recording screen's business controls: filter, sticker, music, goods, follow-record and
 * pose entries. The constructor finds the views first, then builds the filter, sticker and music
 * parts, which rely on those views and on the shared compositor, project and params. Taps are
 * routed to the filter or sticker panels, the music flow, or scene-jump actions sent through the
 * callback, each usually paired with a tracking call. The music flow keeps the project's audio
 * track up to date. It uses request code 5 both to start music selection and to pick out that
 * result in onActivityResult.
 */
package com.taobao.taopai.social.viewbinding;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautyfilter.BeautyFilterManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.fragment.record.RecordActionCallback;
import com.taobao.taopai.business.fragment.record.SenceType;
import com.taobao.taopai.business.fragment.record.TPRecordAction;
import com.taobao.taopai.business.module.capture.PasterItemAdapter;
import com.taobao.taopai.business.module.capture.PasterManager;
import com.taobao.taopai.business.module.music.TPMusicDialogFragment;
import com.taobao.taopai.business.music2.TPSelectMusicActivity;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.TPBusinessUtil;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.stage.SurfaceViewCompositor;
import com.taobao.taopai.utils.TPSharedPreferenceUtil;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Created once per recording view; the owner must forward onActivityResult and call onDestory so
 * the music and sticker parts finish their work.
 */
public class RecordBusinessBinding extends BasicViewBinding implements View.OnClickListener {
    private TUrlImageView mGoodsImageView;
    private BeautyFilterManager mBeautyFilterManager;
    private FilterManager mFilterManager;
    private PasterManager mPasterManager;
    private FaceTemplateManager mFaceTemplateManager;
    private BeautyData mBeautyData;
    private ShapeData mShapeData;
    private RecorderModel mRecorderModel;
    private CameraClient mCameraClient;
    private CheckedTextView mRecordCv;
    /**
     * Read-only entry parameters; their off flags decide which entry buttons are shown, and they
     * are passed to every tracker call.
     */
    private TaopaiParams mTaopaiParams;
    /**
     * Project whose audio track the music dialog reads and changes in place.
     */
    private Project mProject;
    /**
     * Renderer that receives beauty and face-shape data when the filter part is set up.
     */
    private SurfaceViewCompositor mCompositor;

    private TextView mFilterTV; //filter
    private TextView mMusicTV; // music
    private TextView mImportTv; // import
    private TextView mPasterTV; // paster
    private LinearLayout mGoodsLayout; // goods
    private View mFollowRecorder;//follow_recorder
    private View mTempletePoseView;


    /**
     * May be null; every scene jump checks it before dispatching, so a null callback makes those
     * taps do nothing except tracking.
     */
    private RecordActionCallback mRecordActionCallback;

    public RecordBusinessBinding(View view, TaopaiParams taopaiParams, Project project, SurfaceViewCompositor compositor, RecorderModel recorderModel,
                                 CameraClient cameraClient, RecordActionCallback recordActionCallback) {
        super(view.getContext(), view);
        this.mTaopaiParams = taopaiParams;
        this.mProject = project;
        this.mCompositor = compositor;
        this.mRecorderModel = recorderModel;
        this.mCameraClient = cameraClient;
        this.mRecordActionCallback = recordActionCallback;
        // Must come before the init steps below, because they read fields that this call assigns,
        // such as mPasterTV and mMusicTV.
        initView();
        initFilter();
        initPaster();
        initMusic();
        // The pose tip image is only considered for the fitting-room scene.
        if (mTaopaiParams.isOnionFittingRoomBizScene()) {
            showPoseTipsIfNeed();
        }
    }

    public void setImportVisibility(boolean isVisibility) {
        setVisibility(mImportTv, isVisibility);
    }

    /**
     * Only clears the record button text when passed false; passing true leaves the current text
     * as it is.
     */
    public void setRecordTvVisibility(boolean isVisibility) {
        if (!isVisibility) {
            mRecordCv.setText("");
        }
    }

    private void initView() {
        mFilterTV = (TextView) findViewById(R.id.taopai_recorder_filter_text);
        mImportTv = (TextView) findViewById(R.id.v_add_local_video);
        mMusicTV = (TextView) findViewById(R.id.img_add_music);
        mPasterTV = (TextView) findViewById(R.id.img_add_paster);
        mRecordCv = (CheckedTextView) findViewById(R.id.btn_record);
        mGoodsLayout = (LinearLayout) findViewById(R.id.taopai_social_goods_layout);
        mGoodsImageView = (TUrlImageView) findViewById(R.id.taopai_social_goods_imageview);
        mFollowRecorder = findViewById(R.id.taopai_social_follow_recorder);
        mTempletePoseView = findViewById(R.id.taopai_social_pose_icon);
        Resources resources = getContext().getResources();
        int cornerRadius = resources.getDimensionPixelSize(R.dimen.taopai_item_filter_corner_radius);
        // Goods thumbnails are scaled down from large sources and given rounded corners whose
        // radius comes from the filter item dimension, so they match the filter item style.
        PhenixOptions phenixOptions = new PhenixOptions().scaleFromLarge(true).bitmapProcessors(new RoundedCornersBitmapProcessor(cornerRadius, 0));

        mGoodsImageView.setPhenixOptions(phenixOptions);

        mFilterTV.setOnClickListener(this);
        mPasterTV.setOnClickListener(this);
        mMusicTV.setOnClickListener(this);
        mGoodsLayout.setOnClickListener(this);
        mFollowRecorder.setOnClickListener(this);
        mTempletePoseView.setOnClickListener(this);
    }

    /**
     * Sets up the filter panel and turns on beauty and face-shape rendering at once, using the
     * face template's current values, so the preview shows them before any panel is opened.
     */
    private void initFilter() {
        setFilterVisibility(!mTaopaiParams.recordFilterOff);
        mFilterManager = new FilterManager(getContext(), mTaopaiParams.getFilterChannelCode());
        mFaceTemplateManager = new FaceTemplateManager(getContext(), mCompositor);
        mBeautyData = mFaceTemplateManager.getCurrentBeauty();
        mShapeData = mFaceTemplateManager.getShapeData();
        // Both enable flags are set before the data is pushed, so the first beauty and shape
        // values take effect as soon as they arrive.
        mCompositor.setBeautyEnable(true);
        mCompositor.setBeautyShapeEnable(true);
        mCompositor.updataBeautyData(mBeautyData);
        mCompositor.updateShapeData(mShapeData);
        View filterView = findViewById(R.id.pane_filter);
        mBeautyFilterManager = new BeautyFilterManager(filterView, mTaopaiParams, mRecorderModel, mFaceTemplateManager, mFilterManager);

    }

    private void initPaster() {
        setPasterVisibility(!mTaopaiParams.pasterEntryOff);
        View pasterView = findViewById(R.id.pane_sticker);
        // The sticker manager gets the sticker channel from params; its item callback is supplied
        // later through setPasterCallback.
        mPasterManager = new PasterManager(pasterView, mTaopaiParams.getStickerChannelCode(), mTaopaiParams, null);
    }

    private void initMusic() {
        setMusicVisibility(!mTaopaiParams.recordMusicOff);
    }

    /**
     * Shows the pose tip image only while the shared-preference flag is true; the flag defaults to
     * true when it has never been written.
     */
    private void showPoseTipsIfNeed() {

        boolean isFirstShow = TPSharedPreferenceUtil.getBooleanFromSp(getContext(), "isPoseTipFirstShow", true);
        if (isFirstShow) {
            TUrlImageView tipImageView = (TUrlImageView) findViewById(R.id.taopai_social_recorder_pose_tips);
            tipImageView.setVisibility(View.VISIBLE);
            tipImageView.setImageUrl("https://images.example/pose_tips.png");
        }

    }

    /**
     * Only valid after construction, because initPaster creates mPasterManager.
     */
    public void setPasterCallback(PasterItemAdapter.Callback callback) {
        mPasterManager.setPasterItemCallback(callback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taopai_recorder_filter_text) {
            mBeautyFilterManager.showFilter();
            SocialRecordTracker.onFilterClick(mTaopaiParams);
        } else if (v.getId() == R.id.img_add_paster) {
            mPasterManager.showPaster();
            SocialRecordTracker.onPasterClick(mTaopaiParams);
        } else if (v.getId() == R.id.img_add_music) {
            handleMusicLogic();
            SocialRecordTracker.onMusicClick(mTaopaiParams);
        } else if (v.getId() == R.id.taopai_social_goods_layout) {
            if (mRecordActionCallback != null) {
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_JUMPSENCE, SenceType.GOODS_WEEX));
            }
            SocialRecordTracker.exportItem(mTaopaiParams);
        } else if (v.getId() == R.id.taopai_social_follow_recorder) {
            if (mRecordActionCallback != null) {
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_JUMPSENCE, SenceType.TEMPLATE_LIST));
            }
            SocialRecordTracker.clickFollowButton(mTaopaiParams);
        } else if (v.getId() == R.id.taopai_social_pose_icon) {
            if (mRecordActionCallback != null) {
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_JUMPSENCE, SenceType.POSE_GROUP));
            }
        }
    }

    /**
     * Decides between editing and choosing music. A track counts as chosen only when audioType is
     * 0 and filePath is neither null nor empty. A chosen track opens the edit dialog at the
     * project's current render start time; otherwise the selection activity opens, and its result
     * comes back to onActivityResult under request code 5.
     */
    private void handleMusicLogic() {
        MediaTrack.AudioTrack audioTrack = mProject.getAudioTrack();
        // 已经选择了music，进入音乐编辑界面
        if (audioTrack.audioType == 0 && audioTrack.filePath != null && !audioTrack.filePath.equals("")) {

            MusicInfo musicInfo = new MusicInfo();

            musicInfo.filePath = audioTrack.filePath;
            showMusicDialog(musicInfo, mProject.getRenderAudioTrackStartTime());
        } else { // 选择音乐
            Intent intent = new Intent(getContext(), TPSelectMusicActivity.class);
            intent.putExtra("taopai_enter_param", mTaopaiParams);
            // Request code 5 must match the case in onActivityResult, or the selected music will
            // never reach the dialog.
            getActivity().startActivityForResult(intent, 5);
        }
    }

    /**
     * Opens the music edit dialog for the given music, starting at ms milliseconds, and wires its
     * save and change actions back into the project's audio track and the selection activity.
     */
    private void showMusicDialog(MusicInfo musicInfo, int ms) {
        TPMusicDialogFragment tpMusicDialogFragment = new TPMusicDialogFragment();
        // The cast assumes the hosting activity is an AppCompatActivity; any other activity would
        // throw a ClassCastException here.
        tpMusicDialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "tp");
        Bundle bundle = new Bundle();
        bundle.putInt(TPMusicDialogFragment.TP_MUSIC_STARTMS_ID, ms);
        bundle.putSerializable(TPMusicDialogFragment.TP_MUSIC_MUSIC_INFO, musicInfo);
        tpMusicDialogFragment.setArguments(bundle);
        tpMusicDialogFragment.registerTpMusicFragment(new TPMusicDialogFragment.TPMusicInterface() {
            @Override
            public void save(MusicInfo musicInfo, String tid, float starts) {
                MediaTrack.AudioTrack audioTrack = mProject.getAudioTrack();
                if (musicInfo == null) {
                    audioTrack.audioType = -1;
                    audioTrack.filePath = "";
                    audioTrack.name = "";
                    audioTrack.tid = "";
                    audioTrack.audioTypeId = 0;
                    audioTrack.start = 0;
                } else {
                    audioTrack.start = starts;
                    audioTrack.audioType = 0;
                    audioTrack.filePath = musicInfo.filePath;
                    audioTrack.name = musicInfo.name;
                    audioTrack.tid = musicInfo.musicId;
                    audioTrack.audioTypeId = musicInfo.type;
                }

            }

            @Override
            public void changeMusic() {
                Intent intent = new Intent(getContext(), TPSelectMusicActivity.class);
                intent.putExtra("taopai_enter_param", mTaopaiParams);
                getActivity().startActivityForResult(intent, 5);
            }
        });
    }

    /**
     * Handles only music selection results. A cancelled result or null data is ignored, and a
     * newly picked track always opens the dialog at 0 ms instead of the project's stored start
     * time.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5:
                    MusicInfo musicInfo = TPBusinessUtil.getSelectedMusic(data);
                    showMusicDialog(musicInfo, 0);
                    RecordPageTracker.TRACKER.onMusicEditPanel(mTaopaiParams);
                    break;
                default:
            }
        }
    }

    /**
     * Only writes a log line and does not change any view, so recordFilterOff has no visible
     * effect on the filter entry.
     */
    public void setFilterVisibility(boolean isVisibility) {
        Log.d("taopaibusiness", "hhh");
    }

    public void setPasterVisibility(boolean isVisibility) {
        setVisibility(mPasterTV, isVisibility);
    }

    public void setMusicVisibility(boolean isVisibility) {
        setVisibility(mMusicTV, isVisibility);
    }

    public void setGoodVisibility(boolean isVisibility) {
        setVisibility(mGoodsLayout, isVisibility);
    }

    public void setFollowVisibility(boolean isVisibility) {
        setVisibility(mFollowRecorder, isVisibility);
    }

    /**
     * The exposure event is sent on every call with true, even if the pose view is already
     * visible.
     */
    public void setTempletePoseVisibility(boolean isVisibility) {
        if (isVisibility) {
            //卡片的曝光
            SocialRecordTracker.exposurePoseButton(mTaopaiParams);
        }
        setVisibility(mTempletePoseView, isVisibility);
    }

    /**
     * Hidden views use GONE instead of INVISIBLE, so the remaining entries reflow into the freed
     * space.
     */
    private void setVisibility(View view, boolean isVisibility) {
        view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }


    public void onDestory() {
        mPasterManager.destroy();
    }


    public FilterManager getFilterManager() {
        return mFilterManager;
    }


    /**
     * Loads the goods picture and plays a settling bounce: scale goes 0.7, 1.0, 0.8, 1.0, 0.9,
     * 1.0, with the six keyframes spread evenly over the animated fraction. The accelerate
     * interpolator makes the later swings pass faster across the 750 ms.
     */
    public void updateGoods(String goodPicUrl) {
        mGoodsImageView.setImageUrl(goodPicUrl);
        mGoodsImageView.setBackgroundResource(R.drawable.shape_background_selectgoods);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.0f, 0.8f, 1.0f, 0.9f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.0f, 0.8f, 1.0f, 0.9f, 1.0f);
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(pvhX, pvhY);
        // ValueAnimator does not set properties on its own, so this listener copies each frame's
        // scaleX and scaleY onto the image.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue("scaleX");
                float y = (float) animation.getAnimatedValue("scaleY");
                mGoodsImageView.setScaleX(x);
                mGoodsImageView.setScaleY(y);
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(750);
        animator.setTarget(mGoodsImageView);
        animator.start();
    }
}
