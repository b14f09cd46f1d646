/**
 * Stand-in for the performance monitor's PageProcessor: the processor of a custom page that is
 * monitored. The monitor's data pipeline is not here, so each step of the page is written to
 * Android's log (while the processor is enabled).
 */
package com.taobao.monitor.impl.processor.custom;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Map;

public class PageProcessor extends BasePageProcessor {

    public PageProcessor(Page page) {
        super(page);
    }

    private void log(String step, String value) {
        if (enabled) {
            Log.d("PageProcessor", page.getName() + " " + step + " " + value);
        }
    }

    @Override
    protected void onPageStart() {
        log("pageStart", "");
    }

    @Override
    protected void onPageReset() {
        log("pageReset", "");
    }

    @Override
    protected void onPageStop() {
        log("pageStop", "");
    }

    @Override
    protected String getPageName() {
        return page.getName();
    }

    @Override
    public void onDurationSet(long duration) {
        log("duration", String.valueOf(duration));
    }

    @Override
    public void onTimeStamp(long timeStamp) {
        log("timeStamp", String.valueOf(timeStamp));
    }

    @Override
    public void onStatusChange(int status) {
        log("status", String.valueOf(status));
    }

    @Override
    public void onPageDisappear() {
        log("disappear", "");
    }

    @Override
    public void onPageAppear() {
        log("appear", "");
    }

    @Override
    public void onPageDestroy() {
        log("destroy", "");
    }

    @Override
    public void onIndexChange(int index) {
        log("index", String.valueOf(index));
    }

    @Override
    public void onLowMemory() {
        log("lowMemory", "");
    }

    @Override
    public void onFinish() {
        log("finish", "");
    }

    @Override
    public void onProgress(float percent, long timestamp) {
        log("progress", percent + "@" + timestamp);
    }

    @Override
    public void onLevelChange(int level) {
        log("level", String.valueOf(level));
    }

    @Override
    public void onModeChange(int mode) {
        log("mode", String.valueOf(mode));
    }

    @Override
    public void onCountChange(int count) {
        log("count", String.valueOf(count));
    }

    @Override
    public void onValueChange(int value, long timestamp) {
        log("value", value + "@" + timestamp);
    }

    @Override
    public void onTimeCost(long timeCost) {
        log("timeCost", String.valueOf(timeCost));
    }

    @Override
    public void onTouchEvent(Activity activity, MotionEvent event, long timeStamp) {
        log("touch", String.valueOf(timeStamp));
    }

    @Override
    public void onKeyEvent(Activity activity, KeyEvent event, long timeStamp) {
        log("key", String.valueOf(timeStamp));
    }

    @Override
    public void onEvent(String name, String type, Map<String, Object> args) {
        log("event", name + "/" + type);
    }
}
