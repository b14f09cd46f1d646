package com.taobao.downloader.request;

/**
 * Stand-in for the downloader's Param: settings of one download request. Callers set either the
 * named fields or their short names (a = bizId, g = fileStorePath); the named one wins.
 */
public class Param {
    public String bizId;
    public String a;
    public String fileStorePath;
    public String g;
    public int downloadStrategy;
    public int network = 7;
    public int priority;
    public boolean notificationUI;
    public String title;

    public String bizId() {
        return bizId != null ? bizId : a;
    }

    public String fileStorePath() {
        return fileStorePath != null ? fileStorePath : g;
    }
}
