/*
 * Builds JSON log records for errors and events, writes each one to RVLogger and to the trace-log
 * adapter, and keeps a copy in a static in-memory buffer. The public report methods resolve appId
 * and pageId from an App, a Page or plain strings, using empty strings when the holder is null.
 * They then delegate to one of two private builders that share most of the record layout. Each
 * report method swallows any Throwable, so reporting never throws into the caller. The buffer is
 * shared by all threads and guarded by the class lock in appendLog, getLogBuffer and
 * clearLogBuffer.
 */
package com.alibaba.triver.trace;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tlog.adapter.AdapterForTraceLog;

import java.text.SimpleDateFormat;

/**
 * 用于上报远程日志的工具类
 */
public class RemoteLogUtils {

    /**
     * Tag passed to RVLogger.e for every record this class writes.
     */
    public static final String TAG = "TR_REMOTE_LOG";

    /**
     * Has no size limit: each record plus a newline stays here until clearLogBuffer replaces the
     * builder.
     */
    private static StringBuilder logBuffer = new StringBuilder();

    /**
     * Synchronized on the class, like getLogBuffer and clearLogBuffer, so concurrent appends
     * cannot interleave inside a line. A null argument is appended as the text "null" by
     * StringBuilder.
     */
    public static synchronized void appendLog(String log) {
        if(logBuffer != null) {
            logBuffer.append(log).append("\n");
        }
    }

    /**
     * Builds an error record with moduleName, time, typeKey mapped to typeValue, ID, PID,
     * errorCode, errorMessage and ext. ID joins product and module with an underscore: productName
     * "P" and moduleName "M" give "P_M", and a null productName gives "null_M".
     */
    private static void reportErrorLog(IRemoteLogProxy.LogLevel level, String moduleName, String typeKey, String typeValue, String productName, String appId, String pageId
            , String errorCode, String errorMessage, JSONObject extraInfo) {
        try {
            JSONObject logObj = new JSONObject();
            logObj.put("moduleName", moduleName);
            // A fresh SimpleDateFormat is created on each call because that class is not
            // thread-safe. Its output uses the default time zone. If formatting fails, only the
            // time field is left out and the rest of the record is still reported.
            try {
                long curr = System.currentTimeMillis();
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                logObj.put("time", date.format(curr));
            } catch (Throwable e) {

            }
            logObj.put(typeKey, typeValue);
            logObj.put("ID", productName + "_" + moduleName);
            logObj.put("PID", productName);
            logObj.put("errorCode", errorCode);
            logObj.put("errorMessage", errorMessage);
            // When the caller supplies extraInfo, that same object is modified: appId and pageId
            // are written into it, overwriting any keys of the same name.
            JSONObject ext = extraInfo == null ? new JSONObject() : extraInfo;
            ext.put("appId", appId);
            ext.put("pageId", pageId);
            logObj.put("ext", ext);
            // The level only decides whether the record is emitted, not how. All five listed
            // levels take the same branch, and any other constant produces nothing.
            switch (level) {
                case Verbose:
                case Info:
                case Debug:
                case Warn:
                case Error:
                    RVLogger.e(TAG, logObj.toJSONString());
                    // The timestamp is read again here, so it can differ slightly from the
                    // formatted time field. The full JSON goes in as the last argument.
                    AdapterForTraceLog.event(productName, pageId, moduleName, System.currentTimeMillis(), typeValue, errorCode, errorMessage, logObj.toJSONString());
                    appendLog(logObj.toJSONString());
                    break;
                default:
                    break;
            }
        } catch (Throwable tr) {

        }
    }

    /**
     * Same layout as reportErrorLog, with three differences. appId and pageId sit at the top level
     * instead of in ext. There are no errorCode or errorMessage fields. extraInfo is stored as
     * given, without being modified.
     */
    private static void reportEventLog(IRemoteLogProxy.LogLevel level, String moduleName, String typeKey, String typeValue, String productName, String appId, String pageId
            , JSONObject extraInfo) {
        try {
            JSONObject logObj = new JSONObject();
            logObj.put("moduleName", moduleName);
            try {
                long curr = System.currentTimeMillis();
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                logObj.put("time", date.format(curr));
            } catch (Throwable e) {

            }
            logObj.put(typeKey, typeValue);
            logObj.put("ID", productName + "_" + moduleName);
            logObj.put("PID", productName);
            logObj.put("appId", appId);
            logObj.put("pageId", pageId);
            logObj.put("ext", extraInfo == null ? new JSONObject() : extraInfo);
            switch (level) {
                case Verbose:
                case Info:
                case Debug:
                case Warn:
                case Error:
                    RVLogger.e(TAG, logObj.toJSONString());
                    // Events have no error code or message, so empty strings fill those adapter
                    // arguments.
                    AdapterForTraceLog.event(productName, pageId, moduleName, System.currentTimeMillis(), typeValue, "", "", logObj.toJSONString());
                    appendLog(logObj.toJSONString());
                    break;
                default:
                    break;
            }
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传错误日志，该接口包含appId
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param productName  上下文id
     * @param app        小程序
     * @param errorCode  错误码
     * @param errorMessage   错误信息
     * @param extraInfo 其它额外信息
     */
    public static void reportAppError(String moduleName, String typeValue, String productName, App app, String errorCode, String errorMessage, JSONObject extraInfo) {
        try {
            // A null app yields an empty appId instead of aborting the report.
            String appId = app == null ? "" : app.getAppId();
            reportErrorLog(IRemoteLogProxy.LogLevel.Error, moduleName, "error", typeValue, productName, appId, "", errorCode, errorMessage, extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传错误日志，该接口包含appId、pageId
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param productName  上下文id
     * @param page       page
     * @param errorCode  错误码
     * @param errorMessage   错误信息
     * @param extraInfo 其它额外信息
     */
    public static void reportPageError(String moduleName, String typeValue, String productName, Page page, String errorCode, String errorMessage, JSONObject extraInfo) {
        try {
            // appId comes from the page's own App, and is empty if either the page or its App is
            // null. pageId is the page's id converted with String.valueOf.
            String appId = page == null || page.getApp() == null ? "" : page.getApp().getAppId();
            String pageId = page == null ? "" : String.valueOf(page.getPageId());
            reportErrorLog(IRemoteLogProxy.LogLevel.Error, moduleName, "error", typeValue, productName, appId, pageId, errorCode, errorMessage, extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传错误日志，该接口带appId，不带pageId
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param productName  上下文id
     * @param appId      appId
     * @param errorCode  错误码
     * @param errorMessage   错误信息
     * @param extraInfo 其它额外信息
     */
    public static void reportError(String moduleName, String typeValue, String productName, String appId, String errorCode, String errorMessage, JSONObject extraInfo) {
        try {
            // appId is forwarded exactly as given, with no null substitution.
            reportErrorLog(IRemoteLogProxy.LogLevel.Error, moduleName, "error", typeValue, productName, appId, "", errorCode, errorMessage, extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传事件日志，该接口带appId, pageId
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param app        app
     * @param page       page
     * @param extraInfo 其它额外信息
     */
    public static void reportAppPageEvent(String moduleName, String typeValue, String productName, App app, Page page, JSONObject extraInfo) {
        try {
            // appId and pageId are resolved independently: appId comes from the app argument, not
            // from page.getApp().
            String appId = app == null ? "" : app.getAppId();
            String pageId = page == null ? "" : String.valueOf(page.getPageId());
            reportEventLog(IRemoteLogProxy.LogLevel.Debug, moduleName, "event", typeValue, productName, appId, pageId, extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传事件日志，该接口带appId
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param      app        app
     * @param extraInfo 其它额外信息
     */
    public static void reportAppEvent(String moduleName, String typeValue, String productName, App app, JSONObject extraInfo) {
        try {
            String appId = app == null ? "" : app.getAppId();
            // Sends an empty pageId, so the record carries only the app.
            reportEventLog(IRemoteLogProxy.LogLevel.Debug, moduleName, "event", typeValue, productName, appId, "", extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传事件日志，该接口带pageId
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param page        page
     * @param extraInfo 其它额外信息
     */
    public static void reportPageEvent(String moduleName, String typeValue, String productName, Page page, JSONObject extraInfo) {
        try {
            // Uses the same null handling as reportPageError, but the record goes through the
            // event builder at Debug level.
            String appId = page == null || page.getApp() == null ? "" : page.getApp().getAppId();
            String pageId = page == null ? "" : String.valueOf(page.getPageId());
            reportEventLog(IRemoteLogProxy.LogLevel.Debug, moduleName, "event", typeValue, productName, appId, pageId, extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传事件日志，该接口不带appId和pageid
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param extraInfo 其它额外信息
     */
    public static void reportEvent(String moduleName, String typeValue, String productName, JSONObject extraInfo) {
        try {
            // Both identifiers are empty strings, so the record is keyed only by product and
            // module.
            reportEventLog(IRemoteLogProxy.LogLevel.Debug, moduleName, "event", typeValue, productName, "", "", extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传事件日志，该接口带appId
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param appId        appId
     * @param extraInfo 其它额外信息
     */
    public static void reportEventWithAppId(String moduleName, String typeValue, String productName, String appId, JSONObject extraInfo) {
        try {
            // appId is forwarded unchanged and pageId is empty.
            reportEventLog(IRemoteLogProxy.LogLevel.Debug, moduleName, "event", typeValue, productName, appId, "", extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * 上传事件日志，该接口带appId, pageId
     *
     * @param moduleName 日志所属模块名
     * @param typeValue  事件类型
     * @param appId        appId
     * @param pageId       pageId
     * @param extraInfo 其它额外信息
     */
    public static void reportEventWithAppIdAndPageId(String moduleName, String typeValue, String productName, String appId, String pageId, JSONObject extraInfo) {
        try {
            // Both ids are forwarded as given, so callers must supply them already resolved.
            reportEventLog(IRemoteLogProxy.LogLevel.Debug, moduleName, "event", typeValue, productName, appId, pageId, extraInfo);
        } catch (Throwable tr) {

        }
    }

    /**
     * Returns a snapshot of all records buffered since the last clear, one JSON record per line,
     * each ending in a newline.
     */
    public static synchronized String getLogBuffer() {
        if (logBuffer != null) {
            return logBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * Replaces the builder instead of truncating it. Strings already returned by getLogBuffer are
     * unaffected, and later appends start from empty.
     */
    public static synchronized void clearLogBuffer() {
        if (logBuffer != null) {
            logBuffer = new StringBuilder();
        }
    }
}
