package com.taobao.update;

/** Stand-in for the app-update SDK's UpdateManager: keeps the config it is started with (see UpdateDataSource for the check). */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();
    private volatile Config config;
    private volatile boolean autoStart;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void init(Config config, boolean autoStart) {
        this.config = config;
        this.autoStart = autoStart;
    }

    public Config getConfig() {
        return config;
    }

    public boolean isAutoStart() {
        return autoStart;
    }
}
