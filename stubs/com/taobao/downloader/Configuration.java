package com.taobao.downloader;

import android.content.Context;

import com.taobao.downloader.adpater.Monitor;
import com.taobao.downloader.adpater.ThreadExecutor;
import com.taobao.downloader.request.Param;

/**
 * Stand-in for the downloader's Configuration: the app context, executor, monitor and log switch
 * the app hands in; g gives the number of downloads run at once. Hosts downloads may come from
 * are named (comma-separated) by the system property {@link #ALLOWED_HOSTS_PROPERTY}.
 */
public class Configuration {
    public static final String ALLOWED_HOSTS_PROPERTY = "downloader.allowedHosts";

    public static Context sContext;
    public static ThreadExecutor threadExecutor;
    public static Monitor monitor;
    public static boolean logDebugEnabled;
    public static Concurrency g;

    /** How many downloads run at once for a request's settings. */
    public interface Concurrency {
        int a(Param param);
    }
}
