/*
 * Drives the record button. A quick tap toggles recording, while a press held past a short
 * threshold starts recording on a move event and stops it on release. The touch listener reads the
 * recording state from the model on each event instead of keeping its own, and asks the
 * RecordListener to start or stop. doUpdate mirrors model.isRecording() into the checked state of
 * the button and its background. It runs on record start, on record stop and when a listened
 * animation ends. onSwitchCamera and onCameraConfigure disable and re-enable the button around a
 * camera change.
 */
package com.taobao.taopai.business.record;

import android.animation.Animator;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.taobao.ihomed.R;

public class RecordButtonBinding implements
        Animator.AnimatorListener {
    private final View mRecordImg;
    private final View backgroundView;

    private Handler handler;
    private RecordListener recordListener;
    private RecorderModel model;
    /**
     * Becomes true on the first move event more than 100 ms after the press; it decides what
     * release does.
     */
    private boolean longTouchMode;
    /**
     * Keeps toRecord(true) from being called on every later move while the model does not yet
     * report recording.
     */
    private boolean mToRecordIsCalled = false;

    public RecordButtonBinding(final View containerView,
                               RecorderModel model,
                               RecordListener recordListener) {
        containerView.getContext();
        this.model = model;
        this.recordListener = recordListener;
        this.handler = new Handler();

        this.mRecordImg = containerView.findViewById(R.id.btn_record);
        this.backgroundView = containerView.findViewById(R.id.btn_record_bg);

        this.mRecordImg.setOnTouchListener(recordOnTouchListener);

    }

    public void onDestroy() {
    }

    public void onSwitchCamera() {
        this.mRecordImg.setClickable(false);
        this.mRecordImg.setEnabled(false);
    }

    public void onCameraConfigure() {
        this.mRecordImg.setClickable(true);
        this.mRecordImg.setEnabled(true);
    }

    public void onRecordStart() {
        doUpdate();
    }

    public void onRecordStop() {
        doUpdate();
    }

    public void onRecordLimitReached() {

    }

    public void onClipListChanged() {

    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        doUpdate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Only views that implement Checkable are updated, so the background or button can be plain
     * views without error.
     */
    private void doUpdate() {
        boolean recording = model.isRecording();
        if (mRecordImg instanceof Checkable) {
            //button
            ((Checkable) mRecordImg).setChecked(recording);
        }
        if (backgroundView instanceof Checkable) {
            ((Checkable) backgroundView).setChecked(recording);
        }
    }

    private final View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // With no listener the event is not consumed.
            boolean handled = false;
            final int last = event.getActionMasked();
            if (recordListener != null) {
                handled = true;
                switch (last) {
                    case MotionEvent.ACTION_UP:
                    // Cancel is handled like release, so a cancelled long press stops recording
                    // and a cancelled tap toggles it.
                    case MotionEvent.ACTION_CANCEL:
                        if (longTouchMode) {
                            if (model.isRecording()) {
                                recordListener.toStop();
                            }
                        } else {
                            if (!model.isRecording()) {
                                recordListener.toRecord(false);
                            } else {
                                recordListener.toStop();
                            }
                        }
                        // Clears per-press state so the next press starts in tap mode.
                        mToRecordIsCalled = false;
                        longTouchMode = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Both times are in milliseconds since boot; e.g. a move 150 ms after the
                        // press switches to long-press mode.
                        long lastedMills = event.getEventTime() - event.getDownTime();
                        // 判定为长按
                        if (lastedMills > 100) {
                            longTouchMode = true;
                        }
                        // 长按手动触发录制
                        if (longTouchMode && !model.isRecording() && !mToRecordIsCalled) {
                            recordListener.toRecord(true);
                            mToRecordIsCalled = true;
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                }
            }
            return handled;
        }
    };


    public interface RecordListener {
        /**
         * isLongPress is true when recording starts from a held press and false when it starts
         * from a tap.
         */
        void toRecord(boolean isLongPress);

        void toStop();
    }

}
