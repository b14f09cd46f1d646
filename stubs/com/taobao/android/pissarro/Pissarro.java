/**
 * Stand-in for the pissarro image SDK's entry point.
 */
package com.taobao.android.pissarro;

import com.taobao.android.pissarro.adaptive.download.Downloader;
import com.taobao.android.pissarro.adaptive.image.ImageLoader;
import com.taobao.android.pissarro.adaptive.stat.Statistic;
import com.taobao.android.pissarro.external.Callback;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.external.Environment;

import java.util.Map;

/**
 * The SDK's entry: the settings of the screen that is open, the caller's callback, and the
 * loaders the host registered in the Environment. With no statistics registered, reports go nowhere.
 */
public class Pissarro {

    private static final Pissarro INSTANCE = new Pissarro();

    private static final Statistic NO_STATISTIC = new Statistic() {
        @Override
        public void a(String page, int eventId, Object arg, Object arg1, Object arg2, String... args) {
        }

        @Override
        public void b(String name, String arg, String... args) {
        }

        @Override
        public void pageAppear(Object page) {
        }

        @Override
        public void pageDisAppear(Object page) {
        }

        @Override
        public void updatePageName(Object page, String pageName) {
        }

        @Override
        public void updatePageProperties(Object page, Map<String, String> pageProperties) {
        }
    };

    private Config config;
    private Callback callback;
    private boolean saveToAlbum;

    public static Pissarro instance() {
        return INSTANCE;
    }

    public static Pissarro getInstance() {
        return INSTANCE;
    }

    public static ImageLoader getImageLoader() {
        return Environment.d().getImageLoader();
    }

    public static Downloader getDownloader() {
        return Environment.d().getDownloader();
    }

    /** The settings the service was opened with; defaults where none. */
    public Config getConfig() {
        if (config == null) {
            config = new Config.Builder().build();
        }
        return config;
    }

    public Pissarro setConfig(Config config) {
        this.config = config;
        return this;
    }

    public Callback getCallback() {
        return callback;
    }

    public Pissarro setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Statistic getStatistic() {
        Statistic statistic = Environment.d().getStatistic();
        return statistic != null ? statistic : NO_STATISTIC;
    }

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    /** The editor opens after a picture is taken or chosen when the settings turn any editing tool on. */
    public boolean isEditorEnabled() {
        return getConfig().isEditEnabled();
    }
}
