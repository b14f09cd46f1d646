/*
 * Keeps the tools connection alive by sending an empty HEARTBEAT operation through the
 * RequestDispatcher whenever nothing has been sent for a full interval. After each run it
 * reschedules itself on the dispatcher's thread. The delay is based on the dispatcher's last-send
 * time, so ordinary traffic postpones the next heartbeat. startHeartbeat schedules the first run
 * and terminateHeartbeat removes pending runs. A run also ends the cycle when the dispatcher can
 * no longer send.
 */
package com.alibaba.ariver.tools.core;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

@Keep
public class Heartbeat implements Runnable {

    private static final JSONObject EMPTY_MESSAGE = new JSONObject();
    private static final String LOG_TAG = "RVTools_Heartbeat";
    private static final long DEFAULT_HEARTBEAT_INTERVAL = 60 * 1000;

    private RequestDispatcher mDispatcher;
    private long mHeartbeatInterval;

    public Heartbeat(RequestDispatcher requestDispatcher) {
        this.mDispatcher = requestDispatcher;
        this.mHeartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
    }

    /**
     * 计算距离下次心跳的时间
     *
     * @return -1:还没有发送过任何消息; 否则为心跳间隔减去上次发送消息至今经过的时间，<=0 表示应立即发送心跳
     */
    private long calcDistance() {
        long lastMsgSendTime = mDispatcher.getLastMsgSendTime();
        // Zero means nothing has been sent yet, or the dispatcher has quit and reset the time.
        if (lastMsgSendTime <= 0) {
            return -1;
        }

        return mHeartbeatInterval - (SystemClock.elapsedRealtime() - lastMsgSendTime);
    }

    private boolean canDispatchRequest() {
        return null != mDispatcher && mDispatcher.canDispatchRequest();
    }

    private void sendHeartbeatMessage() {
        OperationRequest request = OperationRequest.obtain(MessageType.HEARTBEAT, EMPTY_MESSAGE);
        RVLogger.d(LOG_TAG, "client send heartbeat: " + request.toJsonString());
        mDispatcher.dispatchRequest(request);
    }

    @Override
    public void run() {
        if (!canDispatchRequest()) {
            RVLogger.d(LOG_TAG, "canDispatchRequest=false");
            return;
        }

        long distance = calcDistance();
        RVLogger.d(LOG_TAG, "distance: " + distance);
        // A result of -1 (nothing sent yet) also triggers an immediate heartbeat.
        if (distance <= 0) {
            sendHeartbeatMessage();
        }

        // With a 60000 ms interval: distance -5000 sends now and waits 55000; distance 20000 sends
        // nothing and waits 20000; distance -1 sends and waits 59999. The cap keeps any wait at or
        // below one interval.
        long delay = (distance <= 0) ? (distance + mHeartbeatInterval) : distance;
        if (delay > mHeartbeatInterval) {
            delay = mHeartbeatInterval;
        }

        mDispatcher.dispatchRunnable(this, delay);
    }

    /**
     * 设置心跳间隔，非正值时使用默认间隔
     */
    public void setHeartbeatInterval(long interval) {
        if (interval <= 0) {
            this.mHeartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
        } else {
            this.mHeartbeatInterval = interval;
        }
    }

    /**
     * 启动心跳，首次心跳在一个心跳间隔后执行
     */
    public void startHeartbeat() {
        mDispatcher.dispatchRunnable(this, mHeartbeatInterval);
    }

    /**
     * 停止心跳
     */
    public void terminateHeartbeat() {
        mDispatcher.removeRunnable(this);
    }
}
