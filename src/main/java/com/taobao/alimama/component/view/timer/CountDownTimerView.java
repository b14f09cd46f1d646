/*
 * Shows a countdown to a fixed future moment as two-digit hours, minutes and seconds plus one
 * tenths digit, refreshed by a 100 ms HandlerTimer on the main thread. The caller sets the target
 * with setFutureTime and may anchor "now" with setCurrentTime. The caller must also call getTimer
 * once so that a timer exists, because the attach, window-visibility and screen-broadcast hooks
 * only start or stop an existing timer and never create one. Each tick runs
 * updateCountDownViewTime, which reads getLastTime and rewrites the digit views. When the
 * remaining time is negative, the optional parent view is hidden on attach, on detach or when the
 * window becomes GONE.
 */
package com.taobao.alimama.component.view.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.alimama.component.view.util.HandlerTimer;
import com.taobao.alimama.sdk.cpm.R;

import java.lang.ref.WeakReference;

public class CountDownTimerView extends FrameLayout {
    private static final String TAG = "CountDownTimerView";
    /**
     * 是否取本机时间作为当前时间, 优先级比 {@link #offset} 高
     */
    private boolean isNativeTime = true;
    /**
     * 倒计时布局
     */
    private View countDownTimerContainer;

    /**
     * 小时
     */
    private TextView hour;

    /**
     * 分钟
     */
    private TextView minute;

    /**
     * 秒
     */
    private TextView second;

    /**
     * Shows the tenths-of-a-second digit, not milliseconds.
     */
    private TextView ms;

    /**
     * 第一个冒号
     */
    private TextView colonFirst;


    /**
     * 第二个冒号
     */
    private TextView colonSecond;

    /**
     * 第三个冒号
     */
    private TextView colonThird;

    /**
     * 未来某一时间, 单位毫秒, 注意是未来的某一时间节点, 不是剩余时间
     */
    private long futureTime;

    /**
     * 当前时间与 {@link android.os.SystemClock#elapsedRealtime} 返回值之差, 单位毫秒
     * 设置偏移量后, 将以此值和 {@link android.os.SystemClock#elapsedRealtime} 的返回值之和作为当前时间
     * <p>
     * {@link #isNativeTime} 为 true 时, 该变量无效
     */
    private long offset = 0;


    /**
     * <strong>客户端设定的定时器 - 100ms周期</strong>
     */
    private HandlerTimer mTimer;

    /**
     * 下层父布局view
     */
    private WeakReference<View> parentView;

    /**
     * view状态是否attached
     * <p>用于指示当前view是否attach在window上，定时器回调中使用该标识判断是否刷新</p>
     */
    private boolean isAttached;

    private String timeUnit;

    public CountDownTimerView(Context context) {
        super(context);
        init();
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void hideParentView() {
        // Hides the parent only while it is still visible and the remaining time is below zero. An
        // unset futureTime also counts, since getLastTime then returns -1. The weak reference
        // yields null once the parent is collected, and nothing is done then.
        if (parentView != null && parentView.get() != null && parentView.get().getVisibility() == VISIBLE && getLastTime() < 0) {
            parentView.get().setVisibility(View.GONE);
        }
    }

    private void init() {
        // Inflating into this FrameLayout must come before the findViewById calls, which look up
        // children of the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.count_down_timer_view, this);
        hour = findViewById(R.id.tv_hours);
        minute = findViewById(R.id.tv_minutes);
        second = findViewById(R.id.tv_seconds);
        ms = findViewById(R.id.tv_ms);
        colonFirst = findViewById(R.id.tv_colon1);
        colonSecond = findViewById(R.id.tv_colon2);
        colonThird = findViewById(R.id.tv_colon3);
        countDownTimerContainer = findViewById(R.id.count_down_timer_view_container);
    }

    public TextView getColonFirst() {
        return colonFirst;
    }

    public TextView getColonSecond() {
        return colonSecond;
    }

    public TextView getColonThird() {
        return colonThird;
    }

    public TextView getHour() {
        return hour;
    }

    /**
     * 返回距未来某一时间节点的剩余时间 - 毫秒
     * <p>未设置当前时间时使用 {@link java.lang.System#currentTimeMillis} 取当前时间,
     * 否则使用时间偏差 {@link #offset} 修正 {@link android.os.SystemClock#elapsedRealtime} 作为当前时间</p>
     * <p>最小单位为毫秒, 即返回值精确到毫秒级别</p>
     *
     * @return 返回距未来某一时间节点的剩余时间 - 毫秒, 未设置未来时间时返回 -1
     */
    public long getLastTime() {
        // Zero or negative means no target is set; -1 is returned so callers treat it like an
        // expired countdown.
        if (futureTime <= 0) {
            return -1;
        }
        // After setCurrentTime(1,000,000) at elapsedRealtime 5,000, offset is 995,000, so 2,000 ms
        // later this reads 1,002,000, and later changes to the device clock have no effect.
        long currentTime = isNativeTime ? System.currentTimeMillis() : SystemClock.elapsedRealtime() + offset;
        return futureTime - currentTime;
    }

    public TextView getMS() {
        return ms;
    }

    public TextView getMinute() {
        return minute;
    }

    public TextView getSecond() {
        return second;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    /**
     * 获取定时器
     */
    public HandlerTimer getTimer() {
        if (mTimer == null) {

            // Created lazily and not started here; starts come later from attach, window
            // visibility or unlock. The isAttached check keeps ticks that are still queued from
            // updating the views of a detached view.
            mTimer = new HandlerTimer(100, new Runnable() {
                @Override
                public void run() {
                    if (isAttached) {
                        updateCountDownViewTime();
                    }
                }
            });
        }
        return mTimer;
    }

    public void hideCountDown() {
        countDownTimerContainer.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hideParentView();
        isAttached = true;
        // Starts only a timer that getTimer has already created, and only when a target is set.
        if (mTimer != null && futureTime > 0) {
            mTimer.start();
        }

        // Screen-off and unlock events go to mReceiver; this registration is paired with the
        // unregister in onDetachedFromWindow.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        this.getContext().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideParentView();
        isAttached = false;
        if (mTimer != null) {
            mTimer.stop();
        }
        // The exception is caught and logged so that a failed unregister does not break detaching.
        try {
            this.getContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            Log.e(TAG, "unregister receiver error=" + e);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == GONE) {
            hideParentView();
        }
        if (null == mTimer) {
            return;
        }
        // Any visibility other than VISIBLE, or a missing target, stops the timer. Because start()
        // removes a pending tick before posting a new one, repeated visible events do not stack
        // ticks.
        if (visibility == View.VISIBLE && futureTime > 0) {
            mTimer.start();
        } else {
            mTimer.stop();
        }
    }

    /**
     * 设置当前时间
     *
     * @param currentTime 当前时间, 单位毫秒
     */
    public void setCurrentTime(long currentTime) {
        isNativeTime = false;
        // Stores the difference between the given time and the monotonic clock, and switches
        // getLastTime away from System.currentTimeMillis for the rest of this view's life.
        offset = currentTime - SystemClock.elapsedRealtime();
    }

    /**
     * 设置绑定时间
     */
    public void setFutureTime(long futureTime) {
        this.futureTime = futureTime;
    }

    public void setParentView(View view) {
        parentView = new WeakReference<>(view);
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    /**
     * 展示倒计时
     */
    public void showCountDown() {
        countDownTimerContainer.setVisibility(VISIBLE);
    }

    /**
     * 按剩余时间刷新时、分、秒及百毫秒显示
     */
    public void updateCountDownViewTime() {
        if (countDownTimerContainer == null) {
            return;
        }
        final long leftTime = getLastTime();
        // A negative remainder leaves the digits already shown unchanged; exactly zero falls
        // through and shows all zeros.
        if (leftTime < 0) {
            return;
        }
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        long tenths = 0;
        if (leftTime > 0) {
            final long HOUR = 3600 * 1000;
            final long MINUTE = 60 * 1000;
            final long SECOND = 1000;
            // Example: 3,723,456 ms gives 1 hour, 2 minutes (123,456 / 60,000), 3 seconds (3,456 /
            // 1,000) and tenths 4 (456 / 100), shown as 01 02 03 4.
            hours = leftTime / (HOUR);
            minutes = (leftTime - hours * HOUR) / (MINUTE);
            seconds = (leftTime - hours * HOUR - minutes * MINUTE) / SECOND;
            tenths = (leftTime - hours * HOUR - minutes * MINUTE - seconds * SECOND) / 100;
        }

        if (hours <= 99 && minutes <= 60 && seconds <= 60) {
            int hour1 = (int) (hours / 10);
            int hour2 = (int) (hours % 10);
            int minute1 = (int) (minutes / 10);
            int minute2 = (int) (minutes % 10);
            int second1 = (int) (seconds / 10);
            int second2 = (int) (seconds % 10);
            int ms = (int) (tenths % 10);

            hour.setText("" + hour1 + hour2);
            minute.setText("" + minute1 + minute2);
            second.setText("" + second1 + second2);
            this.ms.setText("" + ms);

            // The container is re-shown on every tick, so a hideCountDown call is undone by the
            // next update while the timer runs.
            countDownTimerContainer.setVisibility(VISIBLE);
        } else if (hours > 99) {
            // Beyond 99 hours the display is pinned at 99:59:59.9 and the container's visibility
            // is left as it is. Here ms names the field, because the local of the same name exists
            // only in the branch above.
            hour.setText("99");
            minute.setText("59");
            second.setText("59");
            ms.setText("9");
        } else {
            countDownTimerContainer.setVisibility(GONE);
        }
    }

    /**
     * 只监听锁屏和解锁事件，其他放在onWindowVisibilityChanged中处理
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before getTimer has been called are ignored.
            if (mTimer == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                /**
                 * 当屏幕锁屏后停止定时器
                 */
                mTimer.stop();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                /**
                 * 解锁后, view可见且设置了未来时间时启动定时器, 否则停止
                 */
                if (isShown() && futureTime > 0) {
                    // isShown checks this view and all of its ancestors, so a hidden ancestor
                    // keeps the timer stopped after unlock.
                    mTimer.start();
                } else {
                    mTimer.stop();
                }
            }
        }
    };
}
