/*
 * Drives the self-timer's views from RecorderModel's countdown: a toggle button, a countdown
 * number replayed with one animation per step, and a HUD hidden while counting. The constructor
 * registers itself with the model; startSelfTimer makes the model call onSelfTimerStart, and each
 * animation end calls the model's countdown, which calls back here to replay the animation or to
 * report ready and stop. Cancelling through onPause leads to onSelfTimerStop, which clears any
 * queued replay.
 */
package com.taobao.taopai.business.record;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.social.SocialRecordTracker;

public class SelfTimerBinding implements Animator.AnimatorListener, View.OnClickListener {
    protected final RecorderModel modelRecorder;
    private final ImageView ivSelfTimer;
    private final View ivRecord;
    final Animator animCountdownStep;
    private final View viewHUD;
    private boolean faceDanceFlag = false;

    public interface SelfTimerBindingCallback {
        void onSelfTimerReady();
    }


    private SelfTimerBindingCallback selfTimerBindingCallback;
    private TextView tvCountdown;

    /**
     * The layout must contain the timer button, record button, HUD and countdown text ids, since
     * their lookups are used without null checks.
     */
    public SelfTimerBinding(RecorderModel modelRecorder, View view) {
        this.modelRecorder = modelRecorder;
        this.modelRecorder.setSelfTimerBinding(this);

        ivSelfTimer = (ImageView) view.findViewById(R.id.taopai_recorder_self_timer_text);

        ivSelfTimer.setOnClickListener(this);

        ivRecord = view.findViewById(R.id.btn_record);

        viewHUD = view.findViewById(R.id.hud);


        tvCountdown = (TextView) view.findViewById(R.id.taopai_record_self_timer_countdown_text);
        tvCountdown.setVisibility(View.GONE);
        final Context context = view.getContext();
        animCountdownStep = AnimatorInflater.loadAnimator(context, R.animator.taopai_recorder_self_timer_countdown);
        animCountdownStep.setTarget(tvCountdown);
        animCountdownStep.addListener(this);
    }

    public void setSelfTimerBindingCallback(SelfTimerBindingCallback selfTimerBindingCallback) {
        this.selfTimerBindingCallback = selfTimerBindingCallback;
    }


    /**
     * Sets the toggle state directly and reports it to the record page tracker, unlike onClick.
     */
    public void setTimer(boolean selfTimeOpen) {
        ivSelfTimer.setActivated(selfTimeOpen);
        if (selfTimeOpen) {
            ivSelfTimer.setImageResource(R.drawable.taopai_recorder_self_timer_on);
        } else {
            ivSelfTimer.setImageResource(R.drawable.taopai_recorder_self_timer_off);
        }
        RecordPageTracker.TRACKER.onToggleTimer(selfTimeOpen);
        modelRecorder.setSelfTimeOpen(selfTimeOpen);
    }

    @Override
    public void onClick(View v) {
        // Toggles from the button's activated state, which is the source of truth for the on/off
        // image.
        final boolean enabled = !ivSelfTimer.isActivated();
        modelRecorder.setSelfTimeOpen(enabled);
        if (enabled) {
            ivSelfTimer.setImageResource(R.drawable.taopai_recorder_self_timer_on);
        } else {
            ivSelfTimer.setImageResource(R.drawable.taopai_recorder_self_timer_off);
        }
        ivSelfTimer.setActivated(enabled);

        SocialRecordTracker.recordCountdown(modelRecorder.getTaopaiParams(),enabled?1:0);
    }

    public void startSelfTimer() {
        // The countdown tracking event is sent only when faceDanceFlag is false.
        if (!faceDanceFlag) {
            TPUTUtil.onVideoRecordingCountdown();
        }
        modelRecorder.startSelfTimer();
    }

    public void onPause() {
        modelRecorder.cancelSelfTimerIfActive();
    }

    /**
     * Shows the first number and starts the first animation step; the HUD stays hidden until
     * onSelfTimerStop.
     */
    void onSelfTimerStart(final int countdown) {
        tvCountdown.setText(Integer.toString(countdown));
        animCountdownStep.start();
        tvCountdown.setVisibility(View.VISIBLE);
        viewHUD.setVisibility(View.INVISIBLE);
    }

    void onSelfTimerCountdown(final int countdown) {
        // The countdown argument is unused; the runnable reads the model when it runs, and posting
        // defers the restart until the current onAnimationEnd dispatch returns.
        tvCountdown.post(restartAnimator);
    }

    void onSelfTimerReady() {
        if (selfTimerBindingCallback != null) {
            selfTimerBindingCallback.onSelfTimerReady();
        }
    }

    /**
     * Removing the queued restart keeps a pending step from replaying the animation after the
     * timer has stopped.
     */
    protected void onSelfTimerStop() {
        tvCountdown.setVisibility(View.GONE);
        viewHUD.setVisibility(View.VISIBLE);
        tvCountdown.removeCallbacks(restartAnimator);
    }


    private final Runnable restartAnimator = new Runnable() {
        @Override
        public void run() {
            int countdown = modelRecorder.getCountdown();
            tvCountdown.setText(Integer.toString(countdown));
            animCountdownStep.start();
        }
    };

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * Each finished step advances the model; after a cancel the count is 0, so a still-running
     * animation ending does nothing.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        modelRecorder.countdown();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
