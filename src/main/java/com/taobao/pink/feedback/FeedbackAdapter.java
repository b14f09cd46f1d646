/*
 * Keeps the current FeedbackPojo, parsed from the JSON string under key "pink_config_android" in
 * Orange group "pink_config", in a lazily created singleton. The constructor sets a default pojo,
 * registers an update listener, and then parses the current config. Each later update re-parses
 * the config and swaps the volatile reference. Readers of getConfigPojo therefore get either the
 * old or the new object as a whole. Both parse paths run under the instance's monitor.
 */
package com.taobao.pink.feedback;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.OrangeConfig;
import com.taobao.orange.OrangeConfigListenerV1;

/**
 * Orange tips配置项解析相关类。
 */
public class FeedbackAdapter {
    private static volatile FeedbackAdapter mInstance;
    /**
     * Starts as a default-constructed pojo, so callers never see null before any config arrives;
     * volatile lets reader threads see a swap without locking.
     */
    private volatile FeedbackPojo mFeedbackPojo = null;

    /**
     * Double-checked locking, which depends on mInstance being volatile so that a fully
     * constructed adapter is published.
     */
    public static FeedbackAdapter getInstance() {
        if (mInstance == null) {
            synchronized (FeedbackAdapter.class) {
                if (mInstance == null) {
                    mInstance = new FeedbackAdapter();
                }
            }
        }
        return mInstance;
    }

    private FeedbackAdapter() {
        mFeedbackPojo = new FeedbackPojo();
        // The listener is registered before the first read, so a push that lands after
        // registration still re-parses the config.
        registerConfigUpdateListener();
        synchronized (this) {
            updateConfigPojo(getOrangeConfig());
        }
    }

    private void registerConfigUpdateListener() {
        OrangeConfig.getInstance().registerListener(new String[]{"pink_config"}, new OrangeConfigListenerV1() {
                    @Override
                    public void onConfigUpdate(final String group, boolean isFromCache) {
                        // Only the "pink_config" group triggers a re-parse; a null or empty group
                        // is ignored.
                        if (group != null && group.length() > 0 && "pink_config".equals(group)) {
                            synchronized (FeedbackAdapter.this) {
                                updateConfigPojo(getOrangeConfig());
                            }
                        }
                    }
                });
    }

    private String getOrangeConfig() {
        // Returns the empty default when the key is absent, which updateConfigPojo skips, so the
        // previous pojo stays.
        return OrangeConfig.getInstance().getConfig("pink_config", "pink_config_android", "");
    }

    /**
     * 解析Orange tips下发的config。
     * @param configStr
     */
    private void updateConfigPojo(String configStr) {
        // A null or empty string leaves the current pojo in place.
        if (configStr != null && configStr.length() > 0) {
            try {
                FeedbackPojo pojo = JSON.parseObject(configStr, FeedbackPojo.class);
                mFeedbackPojo = pojo;
            } catch (RuntimeException e) {
                // A malformed config keeps the current pojo.
            }
        }
    }

    public FeedbackPojo getConfigPojo() {
        return mFeedbackPojo;
    }
}
