/*
 * A lazily created singleton that owns a ShakeEventProcessor and exposes the current homepage
 * config and session id through getters.
 */
package com.taobao.android.shake.api;

import com.taobao.android.shake.api.core.ShakeEventProcessor;

public class ShakeHomePageService {

    private String sessionId;

    private ShakeEventProcessor mShakeEventProcesser;

    private HomepageConfig mHomepageConfig;

    private static ShakeHomePageService instance;

    private ShakeHomePageService() {
        mShakeEventProcesser = new ShakeEventProcessor();
    }

    /**
     * Uses double-checked locking, so the lock is taken only while the instance is still null.
     */
    public static ShakeHomePageService getInstance() {
        if (instance == null) {
            synchronized (ShakeHomePageService.class) {
                if (instance == null) {
                    instance = new ShakeHomePageService();
                }
            }
        }
        return instance;
    }

    /**
     * May return null. NFIService.collectBeacon checks for that case and uses the HomepageConfig
     * defaults instead.
     */
    public HomepageConfig getHomepageConfig() {
        return mHomepageConfig;
    }

    public String getSessionId() {
        return sessionId;
    }

}
