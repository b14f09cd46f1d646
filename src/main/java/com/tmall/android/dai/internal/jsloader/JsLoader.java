/*
 * Decides whether a configured JavaScript library can be loaded from local storage or must be
 * downloaded, and loads it into JsFramework. The local copy sits in the JS directory under the
 * last path segment of fileUrl and is reused only when its MD5 matches. Otherwise the directory is
 * cleared and the download is handed to Downloader. Invalid config and load errors set jsLoaded to
 * false and turn on downgrade in SdkContext.
 */
package com.tmall.android.dai.internal.jsloader;

import android.net.Uri;

import com.tmall.android.dai.internal.Constants$BasicConstants;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.config.Config;
import com.tmall.android.dai.internal.downloader.Downloader;
import com.tmall.android.dai.internal.util.FileSystem;
import com.tmall.android.dai.internal.util.FileUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.Util;

import java.io.File;
import java.util.ArrayList;

import org.tensorflow.contrib.tmall.javascript.JsFramework;
import org.tensorflow.contrib.tmall.javascript.UdfInfo;

/**
 * JavaScript动态库的下载和加载
 *
 */
public final class JsLoader {



    /**
     * 加载本地JS动态库，如果JS动态库在本地不存在或MD5不一致，则下载。
     *
     */
    public static void downloadLibraryAndLoad(Config.Js jsList) {
        LogUtil.logI("JsLoader", "downloadLibraryAndLoad");

        // With no function declarations there is nothing to register, so it gives up before any
        // file or network work.
        if (jsList.functions == null || jsList.functions.isEmpty()) {
            LogUtil.logE("JsLoader", "JS函数为空，请检查。fileUrl=" + jsList.fileUrl);
            SdkContext.getInstance().setJsLoaded(false);
            SdkContext.getInstance().setDaiDowngrade(true);
            return;
        }
        Uri uri = Util.parseUriOrNull(jsList.fileUrl);
        if (uri == null) {
            SdkContext.getInstance().setJsLoaded(false);
            SdkContext.getInstance().setDaiDowngrade(true);
            return;
        }

        // For example, a fileUrl ending in /lib/udf.js maps to udf.js inside the JS directory; the
        // query string is not part of the name.
        File file = new File(FileSystem.getJsFilePath(), uri.getLastPathSegment());
        if (file.exists() && Util.isMd5Same(jsList.fileMd5, file)) {
            // 文件已存在本地，加载
            LogUtil.logDAndReport("JsLoader", "JS文件本地已存在。 MD5=" + jsList.fileMd5 + ", file=" + file);
            loadLibrary(jsList, file);
        } else {
            // 动态库不存在或者MD5不一致，删掉本地的动态库
            try {
                // The whole JS directory is removed, not just this file; a failed delete is
                // ignored and the download still starts.
                FileUtil.deleteFile(FileSystem.getJsFilePath());
            } catch (Exception e) {
                // ignore
            }
            LogUtil.logDAndReport("JsLoader",
                    "本地JS文件已失效，准备重新下载。 MD5=" + jsList.fileMd5 + ", file=" + file);

            downloadLibrary(jsList);
        }
    }

    /**
     * Only starts the download; nothing in this class loads the file once it arrives.
     */
    public static void downloadLibrary(Config.Js jsList) {
        Downloader.getInstance().downloadJsFile(jsList);
    }

    /**
     * 从本地加载JavaScript动态库
     *
     */
    public static synchronized void loadLibrary(Config.Js jsList, File file) {

        // Synchronized on the class, so two loads cannot interleave their JsFramework init and
        // setUdfs calls.
        LogUtil.logDAndReport("JsLoader",
                "开始加载JS文件。MD5=" + jsList.fileMd5 + ", file=" + file);

        try {
            String jsCode = FileUtil.toString(file, Constants$BasicConstants.DEFAULT_CHARSET);
            ArrayList<UdfInfo> functions = new ArrayList<>();
            // Each configured function becomes one UdfInfo; input and output type lists are copied
            // into new ArrayLists and left unset when null.
            for (Config.JsFunc func : jsList.functions) {
                UdfInfo udfInfo = new UdfInfo();
                udfInfo.func = func.name;
                udfInfo.type = func.type;
                if (func.inputTypes != null) {
                    udfInfo.inputs = new ArrayList<>(func.inputTypes);
                }
                if (func.outputTypes != null) {
                    udfInfo.outputs = new ArrayList<>(func.outputTypes);
                }
                functions.add(udfInfo);
            }

            JsFramework.init(jsCode);
            JsFramework.setUdfs(functions);
            try {
                // 初始化后短暂等待
                Thread.sleep(300);
            } catch (Exception e) {

            }
            // jsLoaded turns true only after init, setUdfs and the pause; an interrupted sleep is
            // swallowed and still counts as success.
            SdkContext.getInstance().setJsLoaded(true);
            LogUtil.logD("JsLoader", "JS文件加载成功。file=" + file);

        } catch (Throwable e) {
            // Catching Throwable also covers Errors from JsFramework, so JS is marked unavailable
            // and the SDK downgraded instead of the error reaching the caller.
            LogUtil.logW("JsLoader", "加载JS文件出现错误。file=" + file, e);
            SdkContext.getInstance().setJsLoaded(false);
            SdkContext.getInstance().setDaiDowngrade(true);
        }
    }
}
