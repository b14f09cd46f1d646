/*
 * Tracks RecyclerView children for exposure and stay time. When a child attaches, its adapter
 * position is sent to the ExposeHandler as an exposure message. If a stay callback exists, the
 * position is also added to a map with start value 0. Each checkExposure call starts timing for
 * entries whose view has become visible enough, and reports and resets entries whose view has
 * become invisible. When a child detaches, its pending exposure is cancelled, its stay is reported
 * and its entry is removed.
 */
package com.taobao.android.dinamicx.widget.recycler.expose;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeStayCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeViewVisibleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExposeChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    private final RecyclerView recyclerView;

    private final ExposeHandler handler;

    private final IExposeStayCallback stayCallback;

    private final IExposeViewVisibleCallback visibleCallback;

    /**
     * Keys are adapter positions. A value of 0 means the position is tracked but not yet timed,
     * and a positive value is the System.currentTimeMillis at which timing began. Entries are
     * added only when stayCallback is non-null.
     */
    private final HashMap<Integer, Long> stayStartTimes = new HashMap<>();

    /**
     * Stays shorter than this many milliseconds are still reset to 0 but are not passed to the
     * callback.
     */
    private final long minStayTime;

    /**
     * @param stayCallback       可以为null
     */
    public ExposeChildAttachListener(
        @NonNull RecyclerView recyclerView,
        @NonNull ExposeHandler handler,
        IExposeStayCallback stayCallback,
        IExposeViewVisibleCallback visibleCallback,
        long traceMistakeWindow) {

        this.recyclerView = recyclerView;
        this.handler = handler;
        this.stayCallback = stayCallback;
        this.visibleCallback = visibleCallback;
        this.minStayTime = traceMistakeWindow;

    }

    /**
     * 刚出现的view需要初始化停留时间
     */
    private void initStayTime(int position) {

        // Without a callback nothing is recorded, so the map stays empty and the later loops over
        // it do nothing.
        if (stayCallback == null) {
            return;
        }

        // An already running start time is kept; only a missing or non-positive entry is set to 0.
        if (stayStartTimes.get(position) == null || stayStartTimes.get(position) <= 0) {
            stayStartTimes.put(position, 0l);
        }

    }

    /**
     * 上报停留时间
     */
    private void reportStayTime(int position, RecyclerView recyclerView) {

        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        // Reporting happens only while the layout manager still finds a view for this position;
        // otherwise the entry is left unchanged.
        if (recyclerView.getLayoutManager().findViewByPosition(position) == null) {
            return;
        }

        long stopTime = System.currentTimeMillis();
        Long startTime = stayStartTimes.get(position);

        // For example, start 1000 and stop 3500 give 2500 ms. The entry goes back to 0 so a later
        // visible pass restarts timing, and the callback fires only if 2500 >= minStayTime.
        if (startTime != null && startTime > 0 && startTime < stopTime) {
            long stayTime = stopTime - startTime;

            //停留时间重置为0
            stayStartTimes.put(position, 0l);

            if (stayTime >= minStayTime) {
                stayCallback.onStay(position, stayTime);
            }
        }
    }

    /**
     * 结束停留，上报停留时长，取消标记
     */
    private void finishStay(int position) {

        if (stayCallback == null) {
            return;
        }

        reportStayTime(position, this.recyclerView);

        stayStartTimes.remove(position);

    }

    public void checkExposure() {
        try {
            if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                return;
            }

            // Iterates over a copy of the keys because the loop body writes to the map.
            for (int pos : new ArrayList<>(stayStartTimes.keySet())) {

                View view = recyclerView.getLayoutManager().findViewByPosition(pos);
                if (view == null) {
                    continue;
                }

                long stayStartTime = stayStartTimes.get(pos);
                //可见时开始记录停留时间
                if (stayStartTime == 0) {
                    // A waiting entry starts timing once its view passes the visible ratio
                    // supplied by visibleCallback.
                    if (ExposeUtils.isViewVisible(view, visibleCallback.getVisibleRatio())) {

                        stayStartTimes.put(pos, System.currentTimeMillis());
                    }
                } else if (stayStartTime > 0) {
                    //移出屏幕上报停留时间
                    if (ExposeUtils.isViewInvisible(view, 0.1f)) {
                        // An entry that is being timed is closed and reported once ExposeUtils
                        // judges its view invisible at a 0.1 ratio.
                        reportStayTime(pos, this.recyclerView);
                    }
                }

            }
        } catch (Throwable e) {
            ExposeUtils.log(e.toString());
        }
    }

    /**
     * 为仍在布局中的view重新发送曝光消息
     */
    public void reportVisibleItems() {
        try {
            if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                return;
            }

            for (int pos : stayStartTimes.keySet()) {

                View view = recyclerView.getLayoutManager().findViewByPosition(pos);
                if (view == null) {
                    continue;
                }
                // The message uses the view's current adapter position, which can differ from the
                // map key it was found under.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position < 0) {
                    //跳过无效位置
                    continue;
                }

                handler.sendExposeMessage(position, view);

            }

        } catch (Throwable e) {
            ExposeUtils.log(e.toString());
        }

    }

    /**
     * 对可见的view上报停留时间
     */
    public void checkStayTimes() {
        try {
            if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                return;
            }

            for (Map.Entry<Integer, Long> entry : stayStartTimes.entrySet()) {
                View view = recyclerView.getLayoutManager().findViewByPosition(entry.getKey());
                // Each timed entry whose view is still visible is reported and reset to 0, so the
                // next checkExposure restarts its timing.
                if (ExposeUtils.isViewVisible(view, visibleCallback.getVisibleRatio())) {
                    reportStayTime(entry.getKey(), this.recyclerView);
                }
            }

        } catch (Throwable e) {
            ExposeUtils.log(e.toString());
        }

    }

    public void refreshExposure() {

        this.checkExposure();

    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (view == null || recyclerView == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        if (position < 0) {
            //跳过无效位置
            return;
        }

        // The exposure message is sent before stay tracking is registered for the position.
        handler.sendExposeMessage(position, view);

        this.initStayTime(position);

    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (view == null && this.recyclerView == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(view);

        if (position < 0) {
            return;
        }

        // The pending exposure is cancelled first. finishStay then reports only if a view is still
        // found at this position, and removes the entry in either case.
        handler.cancelExpose(position);

        try {

            //调用上报停留时间
            this.finishStay(position);

        } catch (Throwable e) {
            ExposeUtils.log(e.toString());
        }

    }

    /**
     * Does nothing; the stay map is not cleared here.
     */
    public void release() {

    }
}
