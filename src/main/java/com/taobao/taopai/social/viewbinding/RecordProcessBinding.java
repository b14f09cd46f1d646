/*
 * Binds the record button, clip timeline and the preview, import, done and delete-last-clip
 * controls. It turns their touches and clicks into record actions sent through the callback.
 * Recording state is read from the shared RecorderModel. Host callbacks such as
 * onRecordLimitReached and onClipListChanged switch the button between its recording,
 * limit-reached and idle looks. A limit-reached flag changes what the next tap on the record
 * button sends.
 */
package com.taobao.taopai.social.viewbinding;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.fragment.record.RecordActionCallback;
import com.taobao.taopai.business.fragment.record.TPRecordAction;
import com.taobao.taopai.business.fragment.record.TPRecordInfo;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.recordline.SocialRecorderTimeline;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.social.SocialRecordTracker;

public class RecordProcessBinding extends BasicViewBinding implements View.OnClickListener {
    private CheckedTextView mRecordImg;
    private TextView mDeleteLastClipCb;
    private TaopaiParams mParams;
    private TPClipManager mClipManager;
    private RecorderModel mModel;
    /**
     * Set when the maximum length is reached and cleared when clips change; while true, a tap on
     * the record button sends COMPLETE instead of START or STOP.
     */
    private boolean mIsRecorderComplete = false;
    private SocialRecorderTimeline recorderTimeline;
    private View mTimelineContainer;
    private View ivPreview;
    private View mRecordOKImg;
    private View viewImported;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this binding, which is normally the UI thread.
     */
    private Handler handler;
    /**
     * When true, the record button behaves as press-and-hold; otherwise each press toggles
     * recording.
     */
    private boolean longTouchMode;
    /**
     * Fires 1000 ms after a long-touch press and checks isRecording again, so it never sends a
     * second START if recording began meanwhile.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mModel.isRecording() && mRecordActionCallback != null) {
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_UPDATERECORDSTATE, TPRecordInfo.State.STATE_RECORD_START));
            }
        }
    };

    private final View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int id = event.getActionMasked();
            switch (id) {
                case MotionEvent.ACTION_DOWN:
                    if (longTouchMode && !mModel.isRecording()) {
                        handler.postDelayed(longPressRunnable, 1000);
                    } else {
                        if (mIsRecorderComplete) {
                            if (mRecordActionCallback != null) {
                                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_UPDATERECORDSTATE, TPRecordInfo.State.STATE_RECORD_COMPLETE));
                            }
                        } else {
                            if (!mModel.isRecording()) {
                                if (mRecordActionCallback != null) {
                                    mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_UPDATERECORDSTATE, TPRecordInfo.State.STATE_RECORD_START));
                                }
                            } else {
                                if (mRecordActionCallback != null) {
                                    mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_UPDATERECORDSTATE, TPRecordInfo.State.STATE_RECORD_STOP));
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (longTouchMode) {
                        // Removing the runnable first stops a delayed START from firing after the
                        // finger has lifted.
                        handler.removeCallbacks(longPressRunnable);
                        if (mModel.isRecording() && mRecordActionCallback != null)
                            mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_UPDATERECORDSTATE, TPRecordInfo.State.STATE_RECORD_STOP));
                    }
                    break;
            }
            return true;
        }
    };
    private RecordActionCallback mRecordActionCallback;

    public RecordProcessBinding(View view, TaopaiParams params, RecorderModel recorderModel,
                                TPClipManager clipManager, RecordActionCallback recordActionCallback) {
        super(view.getContext(), view);
        mParams = params;
        mModel = recorderModel;
        mClipManager = clipManager;
        this.mRecordActionCallback = recordActionCallback;
        // Each press and release in long-touch mode posts to or removes from this handler.
        this.handler = new Handler();
        initView();
    }

    private void initView() {
        viewImported = findViewById(R.id.v_add_local_video);
        ivPreview = findViewById(R.id.taopai_recorder_preview);
        mRecordOKImg = findViewById(R.id.taopai_record_video_ok_img);
        mTimelineContainer = findViewById(R.id.taopai_social_timeline_container);
        mRecordImg = (CheckedTextView) findViewById(R.id.btn_record);
        mRecordImg.setOnTouchListener(recordOnTouchListener);
        mDeleteLastClipCb = (TextView) findViewById(R.id.taopai_recorder_video_delete_last_clip_cb);
        // Starts in the activated state, meaning the next tap only marks the last clip for
        // deletion.
        mDeleteLastClipCb.setActivated(true);
        // The timeline reads clips and recording progress from the same clip manager and model
        // used by this binding.
        recorderTimeline = new SocialRecorderTimeline(findViewById(R.id.taopai_record_video_timeline), mClipManager, mModel);
        viewImported.setOnClickListener(this);
        ivPreview.setOnClickListener(this);
        mRecordOKImg.setOnClickListener(this);
        mDeleteLastClipCb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.taopai_recorder_preview) {
            SocialRecordTracker.recordPreview(mParams);
            if (mRecordActionCallback != null) {
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CALLACTIVITY, TPRecordAction.Activity.ACTIVITY_PREVIEW));
            }
        } else if (v.getId() == R.id.v_add_local_video) {
            if (mRecordActionCallback != null) {
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CALLACTIVITY, TPRecordAction.Activity.ACTIVITY_UPLOAD));
            }
        } else if (v.getId() == R.id.taopai_record_video_ok_img) {
            if (mRecordActionCallback != null) {
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_UPDATERECORDSTATE, TPRecordInfo.State.STATE_RECORD_COMPLETE));
            }
        }
        // Two-tap delete: the first tap marks the last clip as selected and deactivates the
        // button, and the second tap sends the delete action and reactivates it, so one tap alone
        // never deletes.
        if (v.getId() == R.id.taopai_recorder_video_delete_last_clip_cb) {
            if (mDeleteLastClipCb.isActivated()) {
                mClipManager.setLastClipSelected(true);
                mDeleteLastClipCb.setActivated(false);
            } else {
                if (mRecordActionCallback != null) {
                    mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_DELETELASTCLIP));
                }
                SocialRecordTracker.deleteLastClip(mParams);
                mDeleteLastClipCb.setActivated(true);
            }
        }
    }

    private void setVisibility(View view, boolean isVisibility) {
        view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    public void setViewImportVisibility(boolean isVisibility) {
        setVisibility(viewImported, isVisibility);
    }

    public void setViewPreviewVisibility(boolean isVisibility) {
        setVisibility(ivPreview, isVisibility);
    }

    public void setViewRecordOKVisibility(boolean isVisibility) {
        setVisibility(mRecordOKImg, isVisibility);
    }

    public void setTimeLineVisibility(boolean isVisibility) {
        setVisibility(mTimelineContainer, isVisibility);
    }

    public void setDeleteCbVisibility(boolean isVisibility) {
        setVisibility(mDeleteLastClipCb, isVisibility);
    }

    public void setDeleteCbEnable(boolean enable) {
        mDeleteLastClipCb.setEnabled(enable);
    }

    /**
     * Disables the record button during a camera switch; onCameraConfigure enables it again.
     */
    public void onSwitchCamera() {
        mRecordImg.setClickable(false);
        mRecordImg.setEnabled(false);
    }

    public void onCameraConfigure() {
        mRecordImg.setClickable(true);
        mRecordImg.setEnabled(true);
    }

    public void onRecordStart() {
        onRecordingStateChanged();
    }

    public void onRecordStop() {
        onRecordingStateChanged();
    }
    /**
     * The checked state follows the model's isRecording, and the selected state is cleared, which
     * removes the limit-reached look.
     */
    public void onRecordingStateChanged() {
        boolean recordState = mModel.isRecording();
        mRecordImg.setSelected(false);
        mRecordImg.setChecked(recordState);
    }
    // 录制达到最大时长限制时的回调
    public void onRecordLimitReached() {
        mIsRecorderComplete = true;
        mRecordImg.setSelected(true);
    }
    // 片段列表变化，当前不再处于录制完成状态
    public void onClipListChanged() {
        mIsRecorderComplete = false;
        mRecordImg.setSelected(false);
    }


}
