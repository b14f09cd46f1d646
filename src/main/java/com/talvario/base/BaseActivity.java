/*
 * Base for activities that gives each instance its own ControllerManager and forwards activity
 * lifecycle, permission and window focus callbacks to it after the superclass handles them.
 * onCreate builds the manager, registers a UTController first, lets subclasses add more
 * controllers through registerTask, and only then dispatches onCreate, so every controller
 * registered there sees the creation call. Subclasses must supply getPageName and getEventName,
 * which UTController reads.
 */
package com.talvario.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talvario.aop.ControllerManager;
import com.talvario.aop.controllers.UTController;
import com.talvario.utils.StatusBarUtil;
import com.taobao.android.lifecycle.PanguActivity;
import com.ut.mini.UTAnalytics;

/**
 * 基于PanguActivity封装的Activity
 */
public abstract class BaseActivity extends PanguActivity {

    /**
     * Assigned in onCreate. Every forwarding override below relies on it being set.
     */
    protected ControllerManager mControllerManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mControllerManager = new ControllerManager();
        UTController utController = new UTController(this);
        mControllerManager.register(utController);
        // Subclass hook, called before dispatch, so the controllers added here receive onCreate
        // and run after UTController.
        registerTask(mControllerManager);
        mControllerManager.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        StatusBarUtil.setUpStatusBar(this);
        // Page tracking for this activity comes from UTController's onResume and onPause calls,
        // and the default UTAnalytics tracker is told to skip the page here.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
    }

    protected void registerTask(ControllerManager controllerTasks) {
    }

    /**
     * Returning null or an empty string turns off UTController page tracking for this activity.
     */
    public abstract String getPageName();

    public abstract String getEventName();

    @Override
    protected void onResume() {
        super.onResume();
        mControllerManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mControllerManager.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mControllerManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mControllerManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded after super.onDestroy, so controllers run their own cleanup last and are then
        // released.
        mControllerManager.onDestroy();
        mControllerManager.unregisterAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mControllerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mControllerManager.onWindowFocusChanged(hasFocus);
    }

}
