/*
 * Process-wide holder for the image module's Config and an original-artwork flag, and a front door
 * to the loader, downloader and statistics implementations kept in the Environment singleton. The
 * instance is created lazily through a nested holder class, which the JVM initialises once, on
 * first use.
 */
package com.taobao.taopai.business.image;

import com.taobao.taopai.business.image.adaptive.download.Downloader;
import com.taobao.taopai.business.image.adaptive.image.ImageLoader;
import com.taobao.taopai.business.image.adaptive.impl.DefaultStatistic;
import com.taobao.taopai.business.image.adaptive.stat.Statistic;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.taopai.business.image.external.Environment;

public class Pissarro {

    public static final String TAG = Pissarro.class.getSimpleName();

    private Config mConfig;
    private boolean mArtwork = false;
    private boolean mMixtureMode = false;

    private static class SingletonHolder {
        public static Pissarro sInstance = new Pissarro();
    }

    private Pissarro() {
    }

    public static Pissarro instance() {
        return SingletonHolder.sInstance;
    }

    public static ImageLoader getImageLoader() {
        return Environment.instance().getImageLoader();
    }

    public static Downloader getDownloader() {
        return Environment.instance().getDownloader();
    }

    /**
     * Lazily builds a default Config when none is set, so callers never get null, even after
     * setConfig(null).
     */
    public Config getConfig() {
        if (mConfig == null) {
            mConfig = new Config.Builder().build();
        }
        return mConfig;
    }

    /**
     * Only turns the artwork flag on. A later config with another mode, or a null config, leaves
     * the flag as it was; only setArtwork can clear it.
     */
    public Pissarro setConfig(Config config) {
        mConfig = config;
        // definition mode 1 means original artwork
        if (config != null && config.getDefinitionMode() == 1) {
            mArtwork = true;
        }
        return this;
    }

    public boolean isArtwork() {
        return mArtwork;
    }

    public void setArtwork(boolean artwork) {
        mArtwork = artwork;
    }

    public boolean isMixtureMode() {
        return mMixtureMode;
    }

    /**
     * Falls back to a new DefaultStatistic on every call while the Environment has none
     * registered.
     */
    public Statistic getStatistic() {
        Statistic statistic = Environment.instance().getStatistic();
        if (statistic == null) {
            statistic = new DefaultStatistic();
        }
        return statistic;
    }

}
