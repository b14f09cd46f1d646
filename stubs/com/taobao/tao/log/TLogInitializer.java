/*
 * One shared instance holds the settings, and builder and the setters return it so calls can
 * chain. The level starts at D, and a null level given to builder means D. Level, debug flag and
 * init state are volatile, so other threads see changes.
 */
package com.taobao.tao.log;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the logging SDK's TLogInitializer: keeps the settings the app gives (level, app
 * data, uploader, message sender, monitor); only the level affects TLog here, as there is no log
 * server to upload to.
 */
public class TLogInitializer {
    private static final TLogInitializer INSTANCE = new TLogInitializer();
    public String accsTag;
    public String accsServiceId;
    public String ossBucketName;
    private volatile LogLevel logLevel = LogLevel.D;
    private volatile boolean debugMode;
    private volatile int initState;
    private Context context;
    private Application application;
    private String namePrefix;
    private String processName;
    private String appKey;
    private String appVersion;
    private String securityKey;
    private String userNick;
    private String utdid;
    private String rsaPublicKey;
    private Object logUploader;
    private Object messageSender;
    private Object monitor;

    public static TLogInitializer getInstance() {
        return INSTANCE;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public void changeRsaPublishKey(String key) {
        rsaPublicKey = key;
    }

    public TLogInitializer builder(Context context, LogLevel level, String namePrefix, String processName,
                                   String appKey, String appVersion) {
        this.context = context;
        this.logLevel = level == null ? LogLevel.D : level;
        this.namePrefix = namePrefix;
        this.processName = processName;
        this.appKey = appKey;
        this.appVersion = appVersion;
        return this;
    }

    public TLogInitializer setApplication(Application application) {
        this.application = application;
        return this;
    }

    public TLogInitializer setSecurityKey(String key) {
        this.securityKey = key;
        return this;
    }

    public TLogInitializer setUserNick(String nick) {
        this.userNick = nick;
        return this;
    }

    public TLogInitializer setUtdid(String utdid) {
        this.utdid = utdid;
        return this;
    }

    public void init() {
        initState = 2;
    }

    /** 0 before init, 2 once init has run. */
    public int getInitState() {
        return initState;
    }

    public void setLogUploader(Object uploader) {
        this.logUploader = uploader;
    }

    public void setMessageSender(Object sender) {
        this.messageSender = sender;
    }

    public void settLogMonitor(Object monitor) {
        this.monitor = monitor;
    }

    public void setDebugMode(boolean debug) {
        this.debugMode = debug;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUtdid() {
        return utdid;
    }
}
