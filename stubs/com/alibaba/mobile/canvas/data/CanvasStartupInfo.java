package com.alibaba.mobile.canvas.data;

import android.os.SystemClock;

/** Stand-in for the canvas engine's CanvasStartupInfo: when each start-up step of a canvas happened (uptime ms) and what the native steps cost. */
public class CanvasStartupInfo {
    public boolean coldStart;
    public long createTime;
    public long initSoTime;
    public long initCanvasContextStartTime;
    public long initCanvasContextTime;
    public long receiveFirstFrameTime;
    public long renderFirstFrameTime;
    public long initCanvasContextCost;
    public long initEGLCost;

    public void setColdStart(boolean coldStart) {
        this.coldStart = coldStart;
    }

    public void recordCreate() {
        createTime = SystemClock.uptimeMillis();
    }

    public void recordInitSo() {
        initSoTime = SystemClock.uptimeMillis();
    }

    public void recordInitCanvasContextStart() {
        initCanvasContextStartTime = SystemClock.uptimeMillis();
    }

    public void recordInitCanvasContext() {
        initCanvasContextTime = SystemClock.uptimeMillis();
    }

    public void recordReceiveFirstFrame() {
        receiveFirstFrameTime = SystemClock.uptimeMillis();
    }

    public void recordRenderFirstFrame() {
        renderFirstFrameTime = SystemClock.uptimeMillis();
    }

    public void setInitCanvasContextCost(long cost) {
        initCanvasContextCost = cost;
    }

    public void setInitEGLCost(long cost) {
        initEGLCost = cost;
    }
}
