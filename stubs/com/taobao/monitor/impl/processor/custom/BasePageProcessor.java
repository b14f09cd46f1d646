/**
 * Stand-in for the performance monitor's BasePageProcessor: the processor that turns one custom
 * page's lifecycle, timings and input events into the page's performance record; subclasses give
 * each step. It can be switched off.
 */
package com.taobao.monitor.impl.processor.custom;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Map;

public abstract class BasePageProcessor {
    protected final Page page;
    protected boolean enabled = true;

    protected BasePageProcessor(Page page) {
        this.page = page;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected abstract void onPageStart();

    protected abstract void onPageReset();

    protected abstract void onPageStop();

    protected abstract String getPageName();

    public abstract void onDurationSet(long duration);

    public abstract void onTimeStamp(long timeStamp);

    public abstract void onStatusChange(int status);

    public abstract void onPageDisappear();

    public abstract void onPageAppear();

    public abstract void onPageDestroy();

    public abstract void onIndexChange(int index);

    public abstract void onLowMemory();

    public abstract void onFinish();

    public abstract void onProgress(float percent, long timestamp);

    public abstract void onLevelChange(int level);

    public abstract void onModeChange(int mode);

    public abstract void onCountChange(int count);

    public abstract void onValueChange(int value, long timestamp);

    public abstract void onTimeCost(long timeCost);

    public abstract void onTouchEvent(Activity activity, MotionEvent event, long timeStamp);

    public abstract void onKeyEvent(Activity activity, KeyEvent event, long timeStamp);

    public abstract void onEvent(String name, String type, Map<String, Object> args);
}
