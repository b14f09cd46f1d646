/*
 * Shows a contest's state as a small row: a tinted prefix icon, then a status text, on a rounded
 * background whose color depends on the status and on whether the end time has passed. bindContest
 * stores a ContestStatusModel, paints it once and then lets checkTimer decide whether a one-second
 * ticker is needed. Each tick calls onContestStatusUpdated with whatever model the view holds at
 * that moment, so the remaining-time text keeps counting down. When attached, the view registers
 * on its view-tree lifecycle owner, so resume repaints and restarts the ticker, while pause,
 * destroy and detach stop it.
 */
package com.valrinor.hsdesign.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.allemex.businessimpl.common.utils.HSFormatUtils;
import com.allemex.businessimpl.common.utils.JodaTimeUtils;
import com.valrinor.hscontestapi.model.ContestStatus;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.taobao.hsresource.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class HSContestStatusNewHopeView extends LinearLayout implements DefaultLifecycleObserver {

    public AppCompatImageView ivPrefix;
    public AppCompatTextView tvStatus;

    /**
     * Last model passed to bindContest. The ticker and onResume read it again each time, so
     * replacing it changes what a running ticker shows.
     */
    public ContestStatusModel contestStatusModel;
    /**
     * Non-null only while checkTimer decides ticking is needed. The view owns it and cancels it
     * whenever the view leaves the window or its owner pauses.
     */
    public ContestStatusUpdateTimer timer;

    public HSContestStatusNewHopeView(Context context) {
        this(context, null);
    }

    public HSContestStatusNewHopeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSContestStatusNewHopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps one registration across repeated attaches. Re-adding also
        // makes the lifecycle registry replay events up to the owner's current state, so a resumed
        // owner calls onResume right away, which repaints and starts the ticker.
        LifecycleOwner viewLifecycleOwner = ViewTreeLifecycleOwner.get(this);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.getLifecycle().removeObserver(this);
            viewLifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only cancelled, not cleared, so onResume or a later attach can start the same timer
        // again.
        if (timer != null) {
            timer.cancel();
        }

        LifecycleOwner viewLifecycleOwner = ViewTreeLifecycleOwner.get(this);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (contestStatusModel != null) {
            onContestStatusUpdated(contestStatusModel);
        }
        // CountDownTimer.start begins again from the full duration, so a ticker cancelled in
        // onPause goes back to ticking every second.
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (timer != null) {
            timer.cancel();
        }
        // Unregistering means the destroyed owner no longer holds a reference to this view.
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * Builds both children in code: a 14dp square icon, then the 12dp status text with a 4dp start
     * margin. Every other method assumes both fields are set.
     */
    public final void initView() {
        setOrientation(HORIZONTAL);
        setMinimumHeight(DimensionUtil.dip2px(30));
        setGravity(Gravity.CENTER);
        setPadding(DimensionUtil.dip2px(9), 0, DimensionUtil.dip2px(9), 0);

        ivPrefix = new AppCompatImageView(getContext());
        addView(ivPrefix, DimensionUtil.dip2px(14), DimensionUtil.dip2px(14));

        tvStatus = new AppCompatTextView(getContext());
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.setMarginStart(DimensionUtil.dip2px(4));
        addView(tvStatus, layoutParams);
    }

    /**
     * Each call replaces the model and repaints at once. checkTimer then creates, keeps or drops
     * the ticker for the new status and end time. An existing ticker is reused, not recreated.
     */
    public void bindContest(String id, ContestStatus status, long startTime, long endTime) {
        ContestStatusModel model = new ContestStatusModel(id, status, startTime, endTime);
        contestStatusModel = model;
        onContestStatusUpdated(contestStatusModel);
        checkTimer();
    }

    /**
     * Called from bindContest, from onResume and from each tick, and null models are ignored. The
     * icon is made visible first because the Awarded case hides it, and a later status must bring
     * it back.
     */
    public void onContestStatusUpdated(ContestStatusModel model) {
        if (model != null) {
            ivPrefix.setImageResource(com.valrinor.hsdesign.R.drawable.ic_contest_status_prefix);
            ivPrefix.setVisibility(VISIBLE);
            setBackground(statusBg(model));
            switch (model.getStatus()) {
                case OnGoing:
                case Voting:
                case UnStart:
                case New:
                    // While the end time is still ahead, the text is the interval from now to the
                    // end. Once it has passed there is no break, so control falls into the ToAward
                    // case and shows the in-selection text in black. Example: an OnGoing contest
                    // that ended a minute ago is drawn exactly like ToAward.
                    if (System.currentTimeMillis() < model.getEndTime()) {
                        setVisibility(View.VISIBLE);
                        ivPrefix.setImageTintList(ColorStateList.valueOf(0xffffd5c1));
                        tvStatus.setTextColor(ColorUtil.parseColorOrDefault("#FFD5C1", "#FFFFFF"));
                        tvStatus.setText(HSFormatUtils.formatInterval(System.currentTimeMillis(), model.getEndTime()));
                        break;
                    }
                case ToAward:
                    setVisibility(VISIBLE);
                    ivPrefix.setImageTintList(ColorStateList.valueOf(0xff000000));
                    tvStatus.setTextColor(ColorUtil.parseColorOrDefault("#000000", "#FFFFFF"));
                    tvStatus.setText(R.string.common_global_contest_in_selection);
                    break;
                case Awarded:
                    ivPrefix.setVisibility(GONE);
                    tvStatus.setTextColor(ColorUtil.parseColorOrDefault("#000000", "#FFFFFF"));
                    setVisibility(View.VISIBLE);
                    tvStatus.setText(R.string.common_global_contest_awarded);
                    break;
                // Other statuses change only the tint and text color. Text and visibility keep
                // whatever an earlier update left.
                default:
                    ivPrefix.setImageTintList(ColorStateList.valueOf(0xffffd5c1));
                    tvStatus.setTextColor(ColorUtil.parseColorOrDefault("#FFD5C1", "#FFFFFF"));
                    break;
            }
        }
    }

    /**
     * Depends only on the model and returns a new drawable on every call, including every tick.
     */
    public static Drawable statusBg(ContestStatusModel statusModel) {

        GradientDrawable gd = new GradientDrawable();
        // 角半径顺序：左上、右上、右下、左下
        int radius = DimensionUtil.dip2px(14);
        int top = DimensionUtil.dip2px(20);
        // The eight values are x/y radius pairs, so top-left is rounded 20dp, bottom-right 14dp,
        // and the other two corners stay square.
        gd.setCornerRadii(new float[]{top, top, 0, 0, radius, radius, 0, 0});

        switch (statusModel.getStatus()) {
            case Awarded:
                gd.setColor(0xE6DCDCDC);
                break;
            case ToAward:
                gd.setColor(0xE6DCDCDC);
                break;
            case UnStart:
            case OnGoing:
            case Voting:
            case New:
                // Uses the same end-time test as onContestStatusUpdated, so an active status past
                // its end gets the light fill used for ToAward and Awarded, matching the
                // fallthrough there.
                if (System.currentTimeMillis() < statusModel.getEndTime()) {
                    gd.setColor(0xFF1C1C1C);
                } else {
                    gd.setColor(0xE6DCDCDC);
                }
                break;
            // No color is set here, so other statuses get a drawable with no fill color.
            default:
                break;
        }
        return gd;
    }

    public final void checkTimer() {
        // Keeping a ticker needs three things: a model, a non-null status, and isInProgress
        // returning true on it. If any one fails, the ticker is cancelled and dropped.
        if (contestStatusModel != null && contestStatusModel.getStatus() != null && contestStatusModel.getStatus().isInProgress()) {
            // The per-second ticker is used only when JodaTimeUtils reports zero days between now
            // and the end time. For farther end times the text is redrawn only on bind or resume.
            if (JodaTimeUtils.getIntervalDays(System.currentTimeMillis(), contestStatusModel.getEndTime()) == 0) {
                if (timer == null) {
                    timer = new ContestStatusUpdateTimer(Long.MAX_VALUE, 1000, this);
                    // When the view is not yet attached, the ticker is created but not started.
                    // onResume, dispatched once attaching registers the observer, starts it.
                    if (isAttachedToWindow()) {
                        timer.start();
                    }
                }
            } else {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Ticks every 1000ms with an effectively unbounded duration. Ticking stops only through
     * cancel, and onFinish does nothing.
     */
    public static class ContestStatusUpdateTimer extends CountDownTimer {

        /**
         * Weak, so pending tick messages do not keep a discarded view alive. Once the view is
         * collected, ticks do nothing.
         */
        public WeakReference<HSContestStatusNewHopeView> statusViewWeakReference;

        public ContestStatusUpdateTimer(long millisInFuture, long countDownInterval, HSContestStatusNewHopeView statusView) {
            super(millisInFuture, countDownInterval);
            statusViewWeakReference = new WeakReference<>(statusView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (statusViewWeakReference != null) {
                HSContestStatusNewHopeView statusView = statusViewWeakReference.get();
                if (statusView != null) {
                    statusView.onContestStatusUpdated(statusView.contestStatusModel);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Holds the values given to bindContest, with no setters. Status and end time drive every
     * drawing and ticker decision.
     */
    public static class ContestStatusModel implements Serializable {

        private String id;
        private ContestStatus status;
        private long startTime;
        private long endTime;

        public ContestStatusModel(String id, ContestStatus status, long startTime, long endTime) {
            this.id = id;
            this.status = status;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getId() {
            return id;
        }

        public ContestStatus getStatus() {
            return status;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
