/*
 * Replays cached exposure messages on every scroll event, and runs the attach listener's exposure
 * check at most once per throttle window.
 */
package com.taobao.android.dinamicx.widget.recycler.expose;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExposeScrollerListener extends RecyclerView.OnScrollListener {

    private final ExposeHandler handler;

    private final ExposeChildAttachListener attachListener;

    /**
     * 记录上一次查询曝光的时间
     */
    private long lastScrollTime = 0;

    /**
     * 两次滑动触发查询曝光的最小间隔
     */
    private static final long ScrolMinFilterTime = 500L;

    ExposeScrollerListener(ExposeHandler handler, ExposeChildAttachListener attachListener) {
        this.handler = handler;
        this.attachListener = attachListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        //滑动时重新发送之前的message
        handler.resendCachedMessages();

        long currentTime = System.currentTimeMillis();
        // The comparison is strictly greater than 500 ms. Scrolls at T and T+300 check only once,
        // and one at T+501 checks again. lastScrollTime starts at 0, so the first scroll always
        // checks.
        if (currentTime - lastScrollTime > ScrolMinFilterTime && attachListener != null) {
            //查询曝光
            attachListener.checkExposure();
            lastScrollTime = currentTime;
        }
    }

}
