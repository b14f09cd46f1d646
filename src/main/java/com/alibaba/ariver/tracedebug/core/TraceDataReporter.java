/*
 * Formats trace records and protocol commands as JSON of the form {type, data} and writes them to
 * a websocket channel once one has been set and is connected. Trace data that arrives before that
 * is queued, then sent as one batch ahead of the next trace record that finds the channel
 * connected. The CPU, FPS, memory and startup helpers each build a small JSON payload holding the
 * metric and the page, wrap it in a TraceDataBean, and route it through sendTraceData into
 * sendTraceMessage. The two base times are plain fields that callers set, and the startup helpers
 * measure against the tiny-app base time. A startup report also schedules an autoAudit message
 * about five seconds later.
 */
package com.alibaba.ariver.tracedebug.core;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannel;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannelStatus;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据发送器
 *
 */
public class TraceDataReporter {

    private static final String logTag = "AriverTraceDebug:" + TraceDataReporter.class.getSimpleName();
    private long appxStartupBaseTime;
    private long tinyAppStartupBaseTime;
    private String clientType;
    private String homePageUrl;
    private TraceDebugWSChannel channel;

    private ConcurrentLinkedQueue<Object> pendingTraceData;
    /**
     * Static, so one lock is shared by every reporter instance; tryLock lets a thread that loses
     * the race skip the flush instead of waiting, and its own record is still sent right after.
     */
    private final static ReentrantLock sendLock = new ReentrantLock();


    public TraceDataReporter(App app) {
        this.pendingTraceData = new ConcurrentLinkedQueue<Object>();
        this.homePageUrl = app.getStartUrl();
        this.clientType = RVProxy.get(TraceDebugEngine.class).getClientType();
    }

    private String buildTraceMessageJson(TraceProtocolType type, Object data) {
        JSONObject command = new JSONObject();
        command.put("type", type);
        command.put("data", data);

        return command.toJSONString();
    }

    private void sendPerformanceData(String clientType, String logLevel, String tracePoint, String value, String page) {
        JSONObject logData = new JSONObject();

        // parseInt accepts only integer text: a value such as "12.5" or null throws
        // NumberFormatException, which is not caught here and reaches the caller.
        logData.put(tracePoint, Integer.parseInt(value));
        logData.put("page", page);

        sendTraceData(TraceDataBean.obtain(clientType, logLevel, tracePoint, System.currentTimeMillis(), logData.toJSONString()));
    }

    public long getAppxStartupBaseTime() {
        return this.appxStartupBaseTime;
    }

    public String getClientType() {
        return this.clientType;
    }

    public String getHomePageUrl() {
        return this.homePageUrl;
    }

    public long getTinyAppStartupBaseTime() {
        return this.tinyAppStartupBaseTime;
    }

    protected void sendCpu(String clientType, String value, String page) {
        sendPerformanceData(clientType, "P", "CPU", value, page);
    }

    protected void sendFPS(String clientType, String value, String page) {
        sendPerformanceData(clientType, "P", "FPS", value, page);
    }

    protected void sendMem(String clientType, String value, String page) {
        sendPerformanceData(clientType, "P", "MEMORY", value, page);
    }

    public boolean sendStartupTime(long endTime) {
        // endTime is an offset from the tiny-app base time, so base 1000 and endTime 250 give an
        // absolute end of 1250 and a STARTUP value of 250.
        return sendStartupTime(this.clientType, this.tinyAppStartupBaseTime, this.tinyAppStartupBaseTime + endTime);
    }

    public void sendTraceData(TraceDataBean dataBean) {
        // The bean is recycled as soon as its text has been handed on, so the caller must not use
        // it after this call.
        sendTraceData(dataBean.toString());
        dataBean.recycle();
    }

    protected void sendTraceMessage(TraceProtocolType type, Object data) {
        // Connection state is read once; every branch below acts on this snapshot even if the
        // status changes meanwhile.
        boolean channelConnected = (channel != null && channel.getStatus() == TraceDebugWSChannelStatus.CONNECTED);
        switch (type) {
            case traceData:
                if (!channelConnected) {
                    // fill pending list
                    pendingTraceData.offer(data);
                    // Only traceData is queued while disconnected; the other message types are
                    // simply dropped in that state.
                    return;
                }

                if (!pendingTraceData.isEmpty()) {
                    try {
                        // Emptiness is checked again after taking the lock, because another thread
                        // may have flushed the queue between the two checks.
                        if (sendLock.tryLock() && !pendingTraceData.isEmpty()) {
                            // The queue is copied, then exactly batch.size() head entries are
                            // polled, so records offered after the copy stay queued; for example,
                            // 3 queued and 1 added during the send leaves 1 for the next flush.
                            List<Object> batch = new ArrayList<Object>(pendingTraceData);
                            // If send throws, the poll loop is skipped, so the batch stays queued
                            // and is retried on a later send.
                            channel.send(buildTraceMessageJson(type, batch));
                            for (int i = 0; i < batch.size(); i++) {
                                pendingTraceData.poll();
                            }
                        }
                    } catch (Exception e) {
                        RVLogger.e(logTag, "innerSendTraceData error: " + e);
                    } finally {
                        // tryLock may have failed, and unlocking a lock this thread does not hold
                        // would throw IllegalMonitorStateException.
                        if (sendLock.isHeldByCurrentThread()) {
                            sendLock.unlock();
                        }
                    }
                }

                // The single record goes out after any pending batch, keeping order, and is
                // wrapped in a list so each traceData message has the same shape as a batch; null
                // data becomes an empty list.
                channel.send(buildTraceMessageJson(type, data != null ? Arrays.asList(data) : Arrays.asList()));
                break;

            case getDeviceInfo:
            case refresh:
            case autoAudit:
                // getDeviceInfo, refresh and autoAudit send their data unwrapped, and only when
                // connected.
                if (channelConnected) {
                    channel.send(buildTraceMessageJson(type, data));
                }
                break;
            default:
                break;
        }
    }

    public void setAppxStartupBaseTime(long appxStartupBaseTime) {
        this.appxStartupBaseTime = appxStartupBaseTime;
    }

    protected void setChannel(TraceDebugWSChannel channel) {
        this.channel = channel;
    }

    public void setTinyAppStartupBaseTime(long tinyAppStartupBaseTime) {
        this.tinyAppStartupBaseTime = tinyAppStartupBaseTime;
    }

    public boolean sendStartupTime(String clientType, long endTime) {
        return sendStartupTime(clientType, this.tinyAppStartupBaseTime, this.tinyAppStartupBaseTime + endTime);
    }

    public boolean sendStartupTime(long startupBaseTime, long endTime) {
        return sendStartupTime(clientType, startupBaseTime, endTime);
    }

    public void sendTraceData(String jsonData) {
        sendTraceMessage(TraceProtocolType.traceData, jsonData);
    }

    public boolean sendStartupTime(String clientType, long startupBaseTime, long endTime) {
        JSONObject logData = new JSONObject();

        // STARTUP is stored as a string of the duration, e.g. base 1000 and end 1250 give "250",
        // while the CPU, FPS and memory metrics are stored as ints.
        logData.put("STARTUP", String.valueOf(endTime - startupBaseTime));
        logData.put("page", homePageUrl);
        sendTraceData(TraceDataBean.obtain(clientType, "P", "STARTUP", startupBaseTime, endTime, logData.toJSONString()));

        //delay approximately 5 seconds
        ExecutorUtils.execute(ExecutorType.NORMAL, new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep blocks this executor thread for 5000 ms; autoAudit is sent only if
                    // the channel is connected when it wakes.
                    Thread.sleep(5000);
                    sendTraceMessage(TraceProtocolType.autoAudit, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The result is true whatever happens to the send.
        return true;
    }
}
