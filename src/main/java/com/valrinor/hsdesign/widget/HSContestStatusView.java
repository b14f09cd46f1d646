/*
 * Displays a contest's status as an icon-and-text badge on a colored rounded background,
 * refreshing the remaining-time text every second while the contest is close to ending.
 * bindContest stores a ContestStatusModel, draws it through onContestStatusUpdated and lets
 * checkTimer create or drop the ticker. Each tick redraws from the model the view currently holds.
 * Attaching registers the view on its view-tree lifecycle owner, so resume redraws and restarts
 * the ticker, and pause, destroy and detach cancel it. Text color and weight are fixed at
 * construction; per status only the text and background change.
 */
package com.valrinor.hsdesign.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.talvario.utils.DimensionUtil;
import com.taobao.hsresource.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class HSContestStatusView extends LinearLayout implements DefaultLifecycleObserver {

    public AppCompatImageView ivPrefix;
    public AppCompatTextView tvStatus;

    /**
     * Read on every tick and on resume, so rebinding changes what the current ticker displays.
     */
    public ContestStatusModel contestStatusModel;
    /**
     * Exists only while checkTimer keeps it. Pause, destroy and detach cancel it but keep the
     * object so it can be restarted.
     */
    public ContestStatusUpdateTimer timer;

    public HSContestStatusView(Context context) {
        this(context, null);
    }

    public HSContestStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSContestStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Remove-then-add avoids double registration on repeated attaches. Adding makes the
        // registry catch the observer up to the owner's state, so onResume runs immediately on a
        // resumed owner.
        LifecycleOwner viewLifecycleOwner = ViewTreeLifecycleOwner.get(this);
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.getLifecycle().removeObserver(this);
            viewLifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is kept for restart; only checkTimer clears the field.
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
        // start always begins again from the full duration, so cancelling in onPause and starting
        // here simply resumes per-second redraws.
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
        owner.getLifecycle().removeObserver(this);
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
        setMinimumHeight(DimensionUtil.dip2px(30));
        setGravity(Gravity.CENTER);
        setPadding(DimensionUtil.dip2px(9), 0, DimensionUtil.dip2px(9), 0);

        ivPrefix = new AppCompatImageView(getContext());
        addView(ivPrefix, DimensionUtil.dip2px(14), DimensionUtil.dip2px(14));

        tvStatus = new AppCompatTextView(getContext());
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Styling is applied only here and no status update changes it, so every state shows bold
        // white text.
        tvStatus.setTextColor(Color.WHITE);
        tvStatus.setTypeface(tvStatus.getTypeface(), Typeface.BOLD);
        // Fake bold strokes the glyphs on the paint, so the text still looks bold when the
        // typeface has no bold face.
        tvStatus.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.setMarginStart(DimensionUtil.dip2px(4));
        addView(tvStatus, layoutParams);
    }

    /**
     * Replaces the model, draws it at once, then lets checkTimer reconcile the ticker. A ticker
     * that already exists is reused.
     */
    public void bindContest(String id, ContestStatus status, long startTime, long endTime) {
        ContestStatusModel model = new ContestStatusModel(id, status, startTime, endTime);
        contestStatusModel = model;
        onContestStatusUpdated(contestStatusModel);
        checkTimer();
    }

    /**
     * Shared by binding, resume and the ticker. The icon is set every time but never hidden here,
     * and a null model leaves the view untouched.
     */
    public void onContestStatusUpdated(ContestStatusModel model) {
        if (model != null) {
            ivPrefix.setImageResource(com.valrinor.hsdesign.R.drawable.ic_contest_status_prefix);
            setBackground(statusBg(model));
            switch (model.getStatus()) {
                case OnGoing:
                case Voting:
                case UnStart:
                case New:
                    // Before the end time the text is the time left until the end. After it there
                    // is no break, so execution falls into ToAward and shows the in-selection
                    // text. Example: a Voting contest whose end passed an hour ago reads like
                    // ToAward.
                    if (System.currentTimeMillis() < model.getEndTime()) {
                        setVisibility(View.VISIBLE);
                        tvStatus.setText(HSFormatUtils.formatInterval(System.currentTimeMillis(), model.getEndTime()));
                        break;
                    }
                case ToAward:
                    setVisibility(VISIBLE);
                    tvStatus.setText(R.string.common_global_contest_in_selection);
                    break;
                case Awarded:
                    setVisibility(View.VISIBLE);
                    tvStatus.setText(R.string.common_global_contest_awarded);
                    break;
                // Other statuses leave text and visibility as an earlier update set them, while
                // the background is still replaced above.
                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh drawable from the model alone and is called on every redraw.
     */
    public static Drawable statusBg(ContestStatusModel statusModel) {

        GradientDrawable gd = new GradientDrawable();
        // 角半径顺序：左上、右上、右下、左下
        int radius = DimensionUtil.dip2px(12);
        // Radii come as x/y pairs per corner: top-left and bottom-right are rounded 12dp, the
        // other two corners stay square.
        gd.setCornerRadii(new float[]{radius, radius, 0, 0, radius, radius, 0, 0});

        switch (statusModel.getStatus()) {
            case Awarded:
                gd.setColor(0xE6E7B846);
                break;
            case ToAward:
                gd.setColor(0xE62C8CD6);
                break;
            case UnStart:
            case OnGoing:
            case Voting:
            case New:
                // Mirrors the fallthrough in onContestStatusUpdated: an active status past its end
                // gets the same fill as ToAward.
                if (System.currentTimeMillis() < statusModel.getEndTime()) {
                    gd.setColor(0xE6FF5000);
                } else {
                    gd.setColor(0xE62C8CD6);
                }
                break;
            // Other statuses get no fill color.
            default:
                break;
        }
        return gd;
    }

    public final void checkTimer() {
        // A ticker is kept only when a model exists, its status is non-null, and isInProgress
        // returns true. Otherwise it is cancelled and cleared.
        if (contestStatusModel != null && contestStatusModel.getStatus() != null && contestStatusModel.getStatus().isInProgress()) {
            // Per-second redraws run only when JodaTimeUtils returns zero days between now and the
            // end. Otherwise the text stays as drawn at bind or resume.
            if (JodaTimeUtils.getIntervalDays(System.currentTimeMillis(), contestStatusModel.getEndTime()) == 0) {
                if (timer == null) {
                    timer = new ContestStatusUpdateTimer(Long.MAX_VALUE, 1000, this);
                    // A detached view leaves the new ticker idle; the onResume that follows attach
                    // starts it.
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
     * Runs with a 1000ms interval and a practically unlimited duration, so it stops only when
     * cancelled. onFinish is left empty.
     */
    public static class ContestStatusUpdateTimer extends CountDownTimer {

        /**
         * A weak reference lets the view be collected while tick messages are still queued. Ticks
         * after that do nothing.
         */
        public WeakReference<HSContestStatusView> statusViewWeakReference;

        public ContestStatusUpdateTimer(long millisInFuture, long countDownInterval, HSContestStatusView statusView) {
            super(millisInFuture, countDownInterval);
            statusViewWeakReference = new WeakReference<>(statusView);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (statusViewWeakReference != null) {
                HSContestStatusView statusView = statusViewWeakReference.get();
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
     * Values captured at bind time, with no setters. Status and end time decide text, background
     * and ticker.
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
