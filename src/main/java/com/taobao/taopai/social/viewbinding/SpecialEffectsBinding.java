/*
 * Owns the filter, sticker and music entry buttons on the recording screen and the managers behind
 * them. Construction binds the views, then sets up beauty and filters, then stickers, then the
 * music button. initFilter loads beauty and shape data from FaceTemplateManager and pushes it into
 * both the Project and the compositor. Opening the filter or sticker pane reports onEvent(false)
 * to the EventCallback, and each pane's dismiss listener reports onEvent(true). Music lives in the
 * Project's audio track: the picker page opens with request code 5, the host must pass its result
 * into onActivityResult, and the edit dialog's save writes back into that track.
 */
package com.taobao.taopai.social.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautyfilter.BeautyFilterManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.module.capture.PasterItemAdapter;
import com.taobao.taopai.business.module.capture.PasterManager;
import com.taobao.taopai.business.module.music.TPMusicDialogFragment;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.TPBusinessUtil;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.stage.SurfaceViewCompositor;

/**
 * 特效封装：滤镜、贴纸、音乐
 */
public class SpecialEffectsBinding extends BasicViewBinding implements View.OnClickListener{
    private TextView mFilterTV;//滤镜
    private TextView mMusicTV;//音乐
    private TextView mPasterTV;//贴纸
    private TextView mImportTv;//导入
    private CheckedTextView mRecordCv;//录制

    private ImageView nextIv;
    private LinearLayout mGoodsLayout;
    private BeautyFilterManager mBeautyFilterManager;
    private FilterManager mFilterManager;
    private PasterManager mPasterManager;
    private FaceTemplateManager mFaceTemplateManager;
    private BeautyData mBeautyData;
    private ShapeData mShapeData;
    private Composition0 mCompositor;
    /**
     * Optional; every use checks for null, so events are dropped until setEventCallback is called.
     */
    private EventCallback eventCallback;
    private Project mProject;
    private TaopaiParams mTaopaiParams;
    private RecorderModel mRecorderModel;

    public SpecialEffectsBinding(View spawnerView, TaopaiParams taopaiParams, Project project, SurfaceViewCompositor compositor, RecorderModel recorderModel){
        super(spawnerView.getContext(), spawnerView);
        this.mTaopaiParams = taopaiParams;
        this.mProject = project;
        this.mCompositor = compositor;
        this.mRecorderModel = recorderModel;

        // initFilter, initPaster and initMusic call visibility setters on views bound here, so
        // initView must run first.
        initView();
        initFilter();
        initPaster();
        initMusic();

    }

    private void initView() {
        mFilterTV = (TextView) findViewById(R.id.taopai_recorder_filter_text);
        mMusicTV = (TextView) findViewById(R.id.img_add_music);
        mPasterTV = (TextView) findViewById(R.id.img_add_paster);
        mImportTv = (TextView) findViewById(R.id.v_add_local_video);
        mRecordCv = (CheckedTextView) findViewById(R.id.btn_record);
        nextIv = (ImageView) findViewById(R.id.taopai_record_video_ok_img);
        mGoodsLayout = (LinearLayout) findViewById(R.id.taopai_social_goods_layout);


        // Only these three buttons get click listeners; the import, record and next views are only
        // shown, hidden or cleared through the setters below.
        mFilterTV.setOnClickListener(this);
        mPasterTV.setOnClickListener(this);
        mMusicTV.setOnClickListener(this);

    }

    private void initFilter() {
        setFilterVisibility(!mTaopaiParams.recordFilterOff);
        mFilterManager = new FilterManager(getContext(), mTaopaiParams.getFilterChannelCode());
        mFaceTemplateManager = new FaceTemplateManager(getContext(), mCompositor);
        // Beauty and shape data come from the face template manager's current state and are stored
        // in the project. Both effects are switched on in the compositor before the data is
        // applied.
        mBeautyData = mFaceTemplateManager.getCurrentBeauty();
        mShapeData = mFaceTemplateManager.getShapeData();
        mProject.setBeautyData(mBeautyData);
        mCompositor.setBeautyEnable(true);
        mCompositor.setBeautyShapeEnable(true);
        mCompositor.updataBeautyData(mBeautyData);
        mCompositor.updateShapeData(mShapeData);
        View filterPane = findViewById(R.id.pane_filter);
        mBeautyFilterManager = new BeautyFilterManager(filterPane,mTaopaiParams,mRecorderModel,mFaceTemplateManager,mFilterManager);
        // Fires onEvent(true) when the filter window closes, matching the onEvent(false) that
        // onClick sends when the window opens.
        mBeautyFilterManager.setWindowDismissListener(()->{
            if (eventCallback!=null){
                eventCallback.onEvent(true);
            }
        });
    }

    private void initPaster() {
        setPasterVisibility(!mTaopaiParams.pasterEntryOff);
        View stickerPane = findViewById(R.id.pane_sticker);
        mPasterManager = new PasterManager(stickerPane, mTaopaiParams.getStickerChannelCode(),mTaopaiParams, null);
        // Same dismiss handling as the filter pane, so both panes report closing the same way.
        mPasterManager.setWindowDismissListener(()->{
            if (eventCallback!=null){
                eventCallback.onEvent(true);
            }
        });
    }

    private void initMusic() {
        setMusicVisibility(!mTaopaiParams.recordMusicOff);
    }

    public void setPasterCallback(PasterItemAdapter.Callback callback){
        mPasterManager.setPasterItemCallback(callback);
    }

    public void setEventCallback(EventCallback callback) {
        this.eventCallback = callback;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.taopai_recorder_filter_text) {//滤镜
            mBeautyFilterManager.showFilter();
            SocialRecordTracker.onFilterClick(mTaopaiParams);
            if (eventCallback!=null){
                eventCallback.onEvent(false);
            }
        } else if (viewId == R.id.img_add_paster) {//贴纸
            // showPaster is posted to the view's message queue, so it runs after this click
            // returns; the onEvent(false) and tracker calls below run before it.
            mPasterTV.post(new Runnable() {
                @Override
                public void run() {
                    mPasterManager.showPaster();
                }
            });
            if (eventCallback!=null){
                eventCallback.onEvent(false);
            }
            SocialRecordTracker.onPasterClick(mTaopaiParams);
        } else if (viewId == R.id.img_add_music) {//音乐

            handleMusicLogic();
            SocialRecordTracker.onMusicClick(mTaopaiParams);

        }
    }

    private void handleMusicLogic(){
        MediaTrack.AudioTrack audioTrack = mProject.getAudioTrack();
        // audioType 0 with a non-empty path means music was already chosen, which is the state
        // save() writes on success. The audioType -1 and empty path that save() writes for null
        // lead to the picker instead.
        if(audioTrack.audioType == 0 && audioTrack.filePath!=null && !audioTrack.filePath.equals("")) {
            //已经选过音乐，直接展示音乐编辑弹窗
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.filePath = audioTrack.filePath;
            // The edit dialog opens at the project's render start time rather than at 0.
            showMusicDialog(musicInfo,mProject.getRenderAudioTrackStartTime());

        }else{
            //还没选过音乐，跳转到音乐选择页
            Activity activity = getActivity();
            // Without an activity nothing happens. Request code 5 must match the case in
            // onActivityResult, which opens the edit dialog for the picked music.
            if(activity!=null)
                TPControllerManager.getInstance(activity).nextTo("http://h5.shop.example/media/music.html", null,5);
        }

    }

    private void showMusicDialog(MusicInfo mMusicInfo, int mStartMs){
        TPMusicDialogFragment tpMusicDialogFragment = new TPMusicDialogFragment();
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        tpMusicDialogFragment.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(),"tp");
        // The bundle carries the start offset in milliseconds and the music info under the
        // dialog's own keys.
        Bundle bundle = new Bundle();
        bundle.putInt(TPMusicDialogFragment.TP_MUSIC_STARTMS_ID,mStartMs);
        bundle.putSerializable(TPMusicDialogFragment.TP_MUSIC_MUSIC_INFO,mMusicInfo);
        tpMusicDialogFragment.setArguments(bundle);
        tpMusicDialogFragment.registerTpMusicFragment(new TPMusicDialogFragment.TPMusicInterface() {
            @Override
            public void save(MusicInfo musicInfo, String id, float starts) {
                //保存音乐选择的结果
                MediaTrack.AudioTrack mAudioTrack = mProject.getAudioTrack();
                // A null musicInfo clears the track: audioType -1, empty strings, and zero for
                // type id and start.
                if(musicInfo==null) {
                    mAudioTrack.audioType = -1;
                    mAudioTrack.filePath = "";
                    mAudioTrack.name = "";
                    mAudioTrack.tid = "";
                    mAudioTrack.audioTypeId = 0;
                    mAudioTrack.start = 0f;
                }else {
                    // Saving sets audioType 0 and the file path, so the next music tap goes
                    // straight to the edit dialog for this file.
                    mAudioTrack.start = starts;
                    mAudioTrack.audioType = 0;
                    mAudioTrack.filePath = musicInfo.filePath;
                    mAudioTrack.name = musicInfo.name;
                    mAudioTrack.tid = musicInfo.musicId;
                    mAudioTrack.audioTypeId = musicInfo.type;
                }

            }

            @Override
            public void changeMusic() {
                Activity activity = SpecialEffectsBinding.this.getActivity();
                // Changing the music reopens the picker with the same request code 5, so the new
                // choice also comes back through onActivityResult.
                if(activity!=null)
                    TPControllerManager.getInstance(activity).nextTo("http://h5.shop.example/media/music.html", null,5);
            }
        });
    }

    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Results with no data or without RESULT_OK are ignored, as are request codes other than
        // 5.
        if(data!=null && resultCode ==Activity.RESULT_OK){
            switch (requestCode){
                case 5:
                    MusicInfo musicInfo = TPBusinessUtil.getSelectedMusic(data);
                    // Newly picked music starts editing at 0 ms, unlike reopening existing music,
                    // which uses the project's start time.
                    showMusicDialog(musicInfo,0);
                    RecordPageTracker.TRACKER.onMusicEditPanel(mTaopaiParams);
                    break;
            }
        }
    }

    public interface EventCallback{
        /**
         * complete is false when a filter or sticker pane opens and true when its window is
         * dismissed.
         */
        void onEvent(boolean complete);
    }

    public void setFilterVisibility(boolean isVisibility){
        setVisibility(mFilterTV,isVisibility);
    }

    public void setFilterEnable(boolean enable) {
        if (enable) {
            // The disabled state is shown by dimming to 30% opacity as well as by disabling
            // clicks.
            mFilterTV.setAlpha(1.0f);
        }else{
            mFilterTV.setAlpha(0.3f);
        }
        mFilterTV.setEnabled(enable);
    }

    public void setPasterVisibility(boolean isVisibility) {

        setVisibility(mPasterTV,isVisibility);
    }

    public void setMusicVisibility(boolean isVisibility) {

        setVisibility(mMusicTV,isVisibility);
    }

    public void setGoodVisibility(boolean isVisibility) {
        setVisibility(mGoodsLayout,isVisibility);
    }

    private void setVisibility(View targetView,boolean isVisibility){
        targetView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }


    public void setPasterItem(PasterItemBean item) {
        mPasterManager.setTopicItem(item);
    }

    public void onDestory() {
        // Only the sticker manager is released here; the filter and beauty managers get no destroy
        // call.
        mPasterManager.destroy();
    }

    public FilterManager getFilterManager() {
        // Returns the manager built in initFilter, which is set once during construction.
        return mFilterManager;
    }

    public void setImportVisibility(boolean visibility) {
        setVisibility(mImportTv,visibility);
    }

    public void setRecordTvVisibility(boolean visibility) {
        // Only clears the text and never changes visibility; true leaves the current text
        // unchanged.
        if (!visibility) {
            mRecordCv.setText("");
        }
    }

    public void setNextImgVisibility(boolean visibility) {
        setVisibility(nextIv,visibility);

    }
}
