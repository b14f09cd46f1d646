/*
 * Drives the record button. Touches become start, stop or complete requests on a RecordListener,
 * and lifecycle callbacks set the button's view states. Checked mirrors whether the model is
 * recording, and selected marks that the recording limit was reached. Activated is set by
 * onStateChange and cleared on every recording-state change. mIsRecorderComplete is shared by
 * onRecordLimitReached, onClipListChanged and the touch handler, which uses it to ask for
 * completion instead of starting another clip.
 */
package com.taobao.taopai.business.record;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;

import com.taobao.ihomed.R;

public class SocialRecordButtonBinding {

    private final RecorderModel model;
    private boolean mIsRecorderComplete = false; // 判断视频是否录制完成的标识，录制完成将显示特殊标志
    private RecordListener recordListener;
    private final Context context;
    private boolean longTouchMode;
    private final CheckedTextView mRecordImg;
    private Handler handler;

    public SocialRecordButtonBinding(View viewRoot, RecorderModel model, RecordListener listener) {
        this.context = viewRoot.getContext();
        this.model = model;
        this.recordListener = listener;
        handler = new Handler();

        mRecordImg = (CheckedTextView) viewRoot.findViewById(R.id.btn_record);
        mRecordImg.setOnTouchListener(recordOnTouchListener);
    }

    public void onDestroy() {
    }

    /**
     * A disabled view does not pass touches to its OnTouchListener. No record request can be made
     * until onCameraConfigure enables the button again.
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
     * 更新录制按钮的打开、关闭状态。
     */
    public void onRecordingStateChanged() {
        // Selected and activated are reset on every start or stop, leaving checked, equal to
        // model.isRecording(), as the state shown.
        boolean isRecording = model.isRecording();
        mRecordImg.setSelected(false);
        mRecordImg.setChecked(isRecording);
        mRecordImg.setActivated(false);
    }

    public void onRecordLimitReached() {
        mIsRecorderComplete = true;
        mRecordImg.setSelected(true);
    }

    public void onClipListChanged() {
        mIsRecorderComplete = false;
        mRecordImg.setSelected(false);
    }

    public void onStateChange() {
        mRecordImg.setActivated(true);
    }

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks the recording state again because recording may have begun during the
            // one-second delay.
            if (! model.isRecording()) {
                if (recordListener != null) {
                    recordListener.toRecord(true);
                }
            }
        }
    };

    private final View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventId = event.getActionMasked();
            boolean result = false;
            // Without a listener the handler returns false, so the touch is not consumed and falls
            // through to the view's normal handling.
            if (recordListener != null) {
                switch (eventId) {
                case MotionEvent.ACTION_DOWN:
                    // The order of the branches matters. In long-touch mode a press only schedules
                    // the start. Otherwise a finished recording is completed before start or stop
                    // is considered, so a press at the limit never starts a new clip.
                    if (longTouchMode && ! model.isRecording()) {
                        // 1秒后自动触发录制
                        handler.postDelayed(longPressRunnable, 1000);
                    } else if (mIsRecorderComplete) { // 视频录制完成
                        recordListener.onComplete();
                    } else if (!model.isRecording()) {
                        recordListener.toRecord(false);
                    } else {
                        recordListener.toStop();
                    }
                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing in long-touch mode cancels any start still pending and stops a
                    // recording already running, so recording lasts only while the finger is down.
                    if (longTouchMode) {
                        // note: stop record
                        handler.removeCallbacks(longPressRunnable);
                        if (model.isRecording()) {
                            recordListener.toStop();
                        }
                    }
                    result = true;
                    break;
                default:
                    result = true;
                    break;
                }
            }

            return result;
        }
    };

    public interface RecordListener {
        void toRecord(boolean isVideo);

        void toStop();

        void onComplete();
    }
}
