/*
 * A page processor whose callbacks all have empty bodies, so a page built with processing turned
 * off still gets an object of the base processor type while nothing is recorded. It passes the
 * page to the base constructor, keeps no state of its own, and reports no page name.
 */
package com.taobao.monitor.impl.processor.custom;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Map;

/**
 * 用于disable时
 */
public class EmptyPageProcessor extends BasePageProcessor {
    /**
     * Only hands the page to the base processor; this class adds no fields.
     */
    public EmptyPageProcessor(Page page) {
        super(page);
    }

    @Override
    protected void onPageStart() {

    }

    @Override
    protected void onPageReset() {

    }

    @Override
    protected void onPageStop() {

    }

    @Override
    protected String getPageName() {
        // No name is reported, so callers of this method always get null from this processor.
        return null;
    }

    @Override
    public void onDurationSet(long duration) {

    }

    @Override
    public void onTimeStamp(long timeStamp) {

    }

    @Override
    public void onStatusChange(int status) {

    }

    @Override
    public void onPageDisappear() {

    }

    @Override
    public void onPageAppear() {

    }

    @Override
    public void onPageDestroy() {

    }

    @Override
    public void onIndexChange(int index) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(float percent, long timestamp) {

    }

    @Override
    public void onLevelChange(int level) {

    }

    @Override
    public void onModeChange(int mode) {

    }

    @Override
    public void onCountChange(int count) {

    }

    @Override
    public void onValueChange(int value, long timestamp) {

    }

    @Override
    public void onTimeCost(long timeCost) {

    }

    /**
     * Touch and key input is dropped as well, so no user interaction is recorded for a page that
     * uses this processor.
     */
    @Override
    public void onTouchEvent(Activity activity, MotionEvent event, long timeStamp) {

    }

    @Override
    public void onKeyEvent(Activity activity, KeyEvent event, long timeStamp) {

    }

    @Override
    public void onEvent(String name, String type, Map<String, Object> args) {

    }
}
