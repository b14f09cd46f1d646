/*
 * Keeps one component script string in a static field, loads it from
 * filesDir/mComponentJs/jsFile.js, and writes new values back to that path on a background thread.
 * getComponentJs checks the in-memory value first. On a null value it calls HttpDownloader.b with
 * one of two fixed URLs chosen by TBShopOrangeController.F(), and if that also returns null it
 * reads the bundled raw resource R.raw.component. Only a non-null result from the non-dev branch
 * goes through saveToFile, which updates memory and starts the writer thread. Calling loadFromFile
 * first lets a later getComponentJs skip this chain whenever the file exists and is readable.
 */
package com.alibaba.triver.triver_render.render;

import android.content.Context;
import android.util.Log;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.network.HttpDownloader;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.triver_render.R;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ComponentJsCache {
    /**
     * Log tag passed to every RVLogger.e call in this class, including those made from the writer
     * thread.
     */
    public static final String TAG = "ComponentJsCache";
    /**
     * Stays null until setCachedJs runs, either directly or through loadFromFile or saveToFile;
     * getComponentJs treats only null as a miss, so any non-null value counts as a hit.
     */
    private static String componentJs;
    /**
     * True from the moment saveToFile starts a writer thread until that thread reaches one of its
     * exits. It is volatile so the thread's resets to false are seen by later saveToFile callers
     * on other threads.
     */
    private static volatile boolean saving;

    /**
     * The static synchronized modifier and the inner block both lock ComponentJsCache.class, the
     * same monitor that loadFromFile and saveToFile hold, so this write is serialized with them.
     */
    public static synchronized void setCachedJs(String js) {
        synchronized (ComponentJsCache.class) {
            componentJs = js;
        }
    }

    /**
     * Returns whatever is stored under the class monitor; null means nothing has been loaded or
     * set yet.
     */
    public static synchronized String getCachedJs() {
        String str;
        synchronized (ComponentJsCache.class) {
            str = componentJs;
        }
        return str;
    }

    /**
     * Walks filesDir, then mComponentJs, then jsFile.js, and stops with an error log at the first
     * one that is missing or, for the file, unreadable. Only the last branch reads, and every
     * failure path leaves componentJs unchanged. The class lock is held for the whole read, so
     * getCachedJs and saveToFile block until it finishes.
     */
    public static synchronized void loadFromFile() {
        synchronized (ComponentJsCache.class) {
            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            // Without an application context there is no files directory to look in, so it returns
            // without logging.
            if (context == null) {
                return;
            }
            FileReader jsFileReader = null;
            try {
                File file = context.getFilesDir();
                // The files directory is only checked here, never created; creating the
                // subdirectory is left to the writer thread in saveToFile.
                if (!file.exists()) {
                    RVLogger.e(TAG, file.getAbsolutePath() + "not exists 1");
                    if (jsFileReader != null) {
                        try {
                            jsFileReader.close();
                        } catch (IOException e) {
                            RVLogger.w(Log.getStackTraceString(e));
                            RVLogger.e(TAG, "load from file release reader failed : " + e.getMessage());
                        }
                    }
                } else {
                    File jsDir = new File(file.getAbsolutePath() + File.separator + "mComponentJs");
                    if (!jsDir.exists()) {
                        RVLogger.e(TAG, jsDir.getAbsolutePath() + "not exists 1");
                        if (jsFileReader != null) {
                            try {
                                jsFileReader.close();
                            } catch (IOException e2) {
                                RVLogger.w(Log.getStackTraceString(e2));
                                RVLogger.e(TAG, "load from file release reader failed : " + e2.getMessage());
                            }
                        }
                    } else {
                        File jsFile = new File(jsDir.getAbsolutePath() + File.separator + "jsFile.js");
                        if (!jsFile.exists()) {
                            RVLogger.e(TAG, jsFile.getAbsolutePath() + "not exists 1");
                            if (jsFileReader != null) {
                                try {
                                    jsFileReader.close();
                                } catch (IOException e3) {
                                    RVLogger.w(Log.getStackTraceString(e3));
                                    RVLogger.e(TAG, "load from file release reader failed : " + e3.getMessage());
                                }
                            }
                        } else if (!jsFile.canRead()) {
                            RVLogger.e(TAG, "js File can not read");
                            if (jsFileReader != null) {
                                try {
                                    jsFileReader.close();
                                } catch (IOException e4) {
                                    RVLogger.w(Log.getStackTraceString(e4));
                                    RVLogger.e(TAG, "load from file release reader failed : " + e4.getMessage());
                                }
                            }
                        } else {
                            StringBuilder result = new StringBuilder();
                            jsFileReader = new FileReader(jsFile);
                            // Reads in 4096-char chunks. For example, a 10,000-char file takes
                            // reads of 4096, 4096 and 1808, then read returns -1 and the loop
                            // ends; a return of 0 also stops it.
                            char[] buf = new char[4096];
                            while (true) {
                                int read = jsFileReader.read(buf);
                                int numRead = read;
                                if (read <= 0) {
                                    break;
                                }
                                result.append(buf, 0, numRead);
                            }
                            // The text is stored only after the whole file has been read, so an
                            // IOException during reading leaves the previous cached value in
                            // place.
                            setCachedJs(result.toString());
                            if (jsFileReader != null) {
                                try {
                                    jsFileReader.close();
                                } catch (IOException e5) {
                                    RVLogger.w(Log.getStackTraceString(e5));
                                    RVLogger.e(TAG, "load from file release reader failed : " + e5.getMessage());
                                }
                            }
                        }
                    }
                }
            } catch (IOException e6) {
                RVLogger.w(Log.getStackTraceString(e6));
                RVLogger.e(TAG, "load from file : " + e6.getMessage());
                if (jsFileReader != null) {
                    try {
                        jsFileReader.close();
                    } catch (IOException e7) {
                        RVLogger.w(Log.getStackTraceString(e7));
                        RVLogger.e(TAG, "load from file release reader failed : " + e7.getMessage());
                    }
                }
            } catch (Exception e8) {
                Exception e = e8;
                RVLogger.w(Log.getStackTraceString(e));
                RVLogger.e(TAG, "load from file : " + e.getMessage());
                if (jsFileReader != null) {
                    try {
                        jsFileReader.close();
                    } catch (IOException e9) {
                        RVLogger.w(Log.getStackTraceString(e9));
                        RVLogger.e(TAG, "load from file release reader failed : " + e9.getMessage());
                    }
                }
            } catch (Throwable th) {
                if (jsFileReader != null) {
                    try {
                        jsFileReader.close();
                    } catch (IOException e10) {
                        RVLogger.w(Log.getStackTraceString(e10));
                        RVLogger.e(TAG, "load from file release reader failed : " + e10.getMessage());
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Not synchronized itself. If two threads both find the cache empty, each runs the fallback
     * chain and, on the non-dev branch, each calls saveToFile.
     */
    public static String getComponentJs() {
        String js = getCachedJs();
        if (js == null) {
            RVLogger.e(TAG, "mComponentJs cache miss!");
            // When F() is true the dev URL is used, otherwise the production one. The same check
            // is repeated below to decide whether the result is persisted.
            if (TBShopOrangeController.F()) {
                js = HttpDownloader.b(getDevCdnUrl());
            } else {
                js = HttpDownloader.b(getCdnUrl());
            }
            // A null from HttpDownloader.b falls back to the bundled raw resource. That value is
            // returned but neither cached nor saved, so the next call with an empty cache runs the
            // chain again.
            if (js == null) {
                RVLogger.e(TAG, "mComponentJs download failed!");
                js = IOUtils.read(RVProxy.get(RVEnvironmentService.class).getApplicationContext().getResources().openRawResource(R.raw.component));
            } else if (!TBShopOrangeController.F()) {
                saveToFile(js);
            }
        }
        return js;
    }

    /**
     * Sets the in-memory value at once under the class lock, then starts a writer thread only if
     * saving is false. Calls made while a writer runs update memory but start no thread. The
     * running thread writes the js value it captured, so the file can end up older than the cached
     * value.
     */
    public static synchronized void saveToFile(final String js) {
        synchronized (ComponentJsCache.class) {
            setCachedJs(js);
            if (!saving) {
                saving = true;
                // The anonymous Runnable captures the final js parameter, so the thread writes
                // that exact string and not values set later.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Already set under the class lock before start, so another saveToFile
                        // call sees true even before this thread runs.
                        ComponentJsCache.saving = true;
                        FileWriter writer = null;
                        try {
                            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                            // Without a context the flag is cleared and the thread ends without
                            // writing, so a later saveToFile can try again.
                            if (context == null) {
                                ComponentJsCache.saving = false;
                                if (writer != null) {
                                    try {
                                        writer.close();
                                    } catch (IOException e) {
                                        RVLogger.w(Log.getStackTraceString(e));
                                        RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e.getMessage());
                                    }
                                }
                            } else {
                                File file = context.getFilesDir();
                                // The files directory is not created here; if it is missing the
                                // save is abandoned and the flag cleared.
                                if (!file.exists()) {
                                    RVLogger.e(ComponentJsCache.TAG, file.getAbsolutePath() + "not exists");
                                    ComponentJsCache.saving = false;
                                    if (writer != null) {
                                        try {
                                            writer.close();
                                        } catch (IOException e2) {
                                            RVLogger.w(Log.getStackTraceString(e2));
                                            RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e2.getMessage());
                                        }
                                    }
                                } else {
                                    File file2 = new File(file.getAbsolutePath() + File.separator + "mComponentJs");
                                    // mkdir creates one level only, which is enough because
                                    // filesDir was just confirmed to exist.
                                    if (!file2.exists()) {
                                        if (!file2.mkdir()) {
                                            RVLogger.e(ComponentJsCache.TAG, file2.getAbsolutePath() + "not exists");
                                            ComponentJsCache.saving = false;
                                            if (writer != null) {
                                                try {
                                                    writer.close();
                                                } catch (IOException e3) {
                                                    RVLogger.w(Log.getStackTraceString(e3));
                                                    RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e3.getMessage());
                                                }
                                            }
                                            return;
                                        }
                                    }
                                    File jsFile = new File(file2.getAbsolutePath() + File.separator + "jsFile.js");
                                    // Any old file is deleted first because createNewFile returns
                                    // false when the file already exists. Without the delete,
                                    // every save after the first would end at the create-failed
                                    // branch.
                                    if (jsFile.exists()) {
                                        if (!jsFile.delete()) {
                                            RVLogger.e(ComponentJsCache.TAG, "jsFile delete failed");
                                            ComponentJsCache.saving = false;
                                            if (writer != null) {
                                                try {
                                                    writer.close();
                                                } catch (IOException e4) {
                                                    RVLogger.w(Log.getStackTraceString(e4));
                                                    RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e4.getMessage());
                                                }
                                            }
                                            return;
                                        }
                                    }
                                    // createNewFile can also throw IOException, which skips to the
                                    // IOException handler below rather than this false branch.
                                    if (!jsFile.createNewFile()) {
                                        RVLogger.e(ComponentJsCache.TAG, "jsFile create failed");
                                        ComponentJsCache.saving = false;
                                        if (writer != null) {
                                            try {
                                                writer.close();
                                            } catch (IOException e5) {
                                                RVLogger.w(Log.getStackTraceString(e5));
                                                RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e5.getMessage());
                                            }
                                        }
                                    } else if (!jsFile.canWrite()) {
                                        RVLogger.e(ComponentJsCache.TAG, "jsFile can not write");
                                        ComponentJsCache.saving = false;
                                        if (writer != null) {
                                            try {
                                                writer.close();
                                            } catch (IOException e6) {
                                                RVLogger.w(Log.getStackTraceString(e6));
                                                RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e6.getMessage());
                                            }
                                        }
                                    } else {
                                        // FileWriter here and FileReader in loadFromFile both use
                                        // the platform default charset, so the file round-trips on
                                        // the same device.
                                        writer = new FileWriter(jsFile);
                                        writer.write(js);
                                        writer.flush();
                                        // The flag is cleared only after close, so on the success
                                        // path no second writer thread can start while this file
                                        // is still open.
                                        if (writer != null) {
                                            try {
                                                writer.close();
                                            } catch (IOException e7) {
                                                RVLogger.w(Log.getStackTraceString(e7));
                                                StringBuilder sb = new StringBuilder();
                                                RVLogger.e(ComponentJsCache.TAG, sb.append("save to file release writer failed :  ").append(e7.getMessage()).toString());
                                            }
                                        }
                                        ComponentJsCache.saving = false;
                                    }
                                }
                            }
                        } catch (IOException e8) {
                            IOException e9 = e8;
                            RVLogger.w(Log.getStackTraceString(e9));
                            RVLogger.e(ComponentJsCache.TAG, "save to file : " + e9.getMessage());
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e10) {
                                    RVLogger.w(Log.getStackTraceString(e10));
                                    RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e10.getMessage());
                                }
                            }
                            ComponentJsCache.saving = false;
                        } catch (Exception e11) {
                            Exception e12 = e11;
                            RVLogger.w(Log.getStackTraceString(e12));
                            RVLogger.e(ComponentJsCache.TAG, "save to file : " + e12.getMessage());
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e13) {
                                    RVLogger.w(Log.getStackTraceString(e13));
                                    RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e13.getMessage());
                                }
                            }
                            ComponentJsCache.saving = false;
                        } catch (Throwable th) {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (IOException e14) {
                                    RVLogger.w(Log.getStackTraceString(e14));
                                    RVLogger.e(ComponentJsCache.TAG, "save to file release writer failed :  " + e14.getMessage());
                                }
                            }
                            ComponentJsCache.saving = false;
                            throw th;
                        }
                    }
                }, "ComponentJsCache-SaveFile").start();
            }
        }
    }

    /**
     * Fixed URL used when F() is false; only its non-null result is cached and written to the
     * file.
     */
    public static String getCdnUrl() {
        return "https://cdn.example/??windmills/miniapp-components-demo/miniapp-components.js,dinamic/shop-framwork-miniapp-component/miniapp-components.js";
    }

    /**
     * Fixed URL used when F() is true; its result is returned to the caller but never cached or
     * saved.
     */
    public static String getDevCdnUrl() {
        return "https://dev.cdn.example/??windmills/miniapp-components-demo/miniapp-components.js,dinamic/shop-framwork-miniapp-component/miniapp-components.js";
    }
}
