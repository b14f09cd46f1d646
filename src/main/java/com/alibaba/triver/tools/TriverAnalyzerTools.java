/*
 * Captures debug-level logcat output for the analyzer into a cache file and keeps a small string
 * map beside it. startLogcat sets the static running flag, launches a logcat process and streams
 * its output on a background thread, keeping only flowLog or errorLog lines stamped after the
 * capture began. stopLogcat destroys that process and clears the flag. saveInfo and loadInfo write
 * and read the map by Java serialization in the same cache subdirectory as the log, and each new
 * capture deletes the old map first. showFloatBall posts a view to the UI executor whose click
 * opens TriverAnalyzerActivity.
 */
package com.alibaba.triver.tools;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.commonability.file.MD5Util;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class TriverAnalyzerTools {
    public static final String MONITOR_MODULE_ANALYZERTOOLS = "TriverAnalyzerTools";
    public static final String MONITOR_MODULE_POINT_INFO = "info";
    public static final String MONITOR_MODULE_POINT_API = "api";
    public static final String MONITOR_MODULE_POINT_LAUNCH = "launch";
    public static final String MONITOR_MODULE_POINT_API_TIP = "api_tip";
    public static final String MONITOR_MODULE_POINT_LAUNCH_TIP = "launch_tip";
    public static final String MONITOR_MODULE_POINT_REMOVE_CACHE = "remove_cache";

    /**
     * Returns the map last written by saveInfo, or null when no info file exists or reading fails,
     * and creates the cache subdirectory as a side effect. A stored object that is not a HashMap
     * fails the cast, and that failure is caught and logged like any other.
     */
    @WorkerThread
    public static HashMap<String, String> loadInfo(Context context) {
        try {
            File dir = new File(context.getCacheDir() + File.separator + MD5Util.c("currentApp"));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File info = new File(dir, "info");
            if (info.exists()) {
                ObjectInputStream oip = new ObjectInputStream(new FileInputStream(info));
                HashMap<String, String> temp = (HashMap<String, String>) oip.readObject();
                oip.close();
                return temp;
            }
        } catch (Exception ex) {
            RVLogger.w(Log.getStackTraceString(ex));
        }
        return null;
    }

    /**
     * Set by startLogcat and cleared by stopLogcat. It is the only check that keeps a second
     * capture from starting.
     */
    private static boolean running = false;

    public static boolean isRunning() {
        return running;
    }

    /**
     * Process of the current capture, or null when none is active. The background task compares
     * its own process against this field to tell whether it was stopped or replaced.
     */
    private static Process logcatProcess;

    /**
     * Removes only the saved info file and leaves the directory and the LOG file in place.
     */
    private static void deleteInfo(Context context) {
        File dir = new File(context.getCacheDir() + File.separator + MD5Util.c("currentApp"));
        if (!dir.exists()) {
            return;
        }
        File info = new File(dir, "info");
        if (info.exists()) {
            info.delete();
        }
    }

    /**
     * Replaces any existing info file with a serialized copy of the map. Failures are only logged,
     * so callers get no signal that the write did not happen.
     */
    @WorkerThread
    public static void saveInfo(Context context, HashMap<String, String> info) {
        try {
            File dir = new File(context.getCacheDir() + File.separator + MD5Util.c("currentApp"));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "info");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(info);
            oos.flush();
            oos.close();
        } catch (Exception ex) {
            RVLogger.w(Log.getStackTraceString(ex));
        }
    }

    public static void setRunning(boolean running) {
        TriverAnalyzerTools.running = running;
    }

    /**
     * Work is posted to the UI executor because it touches views. FloatViewUtil.d receives the
     * application context, while the click listener uses the caller's context to start the
     * activity.
     */
    public static void showFloatBall(final Context context, final ViewGroup container, final String appId) {

        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        FloatViewUtil.d(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), R.layout.triver_floatball, container, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TriverAnalyzerActivity.class);
                                // An Application context needs FLAG_ACTIVITY_NEW_TASK to start an
                                // activity. Any other context is used as it is.
                                if (context instanceof Application) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                            }
                        });
                    }
                }
        );

    }

    /**
     * The annotation silences the lint warning about an anonymous AsyncTask that holds the outer
     * context.
     */
    @SuppressLint("StaticFieldLeak")
    public static void startLogcat(final Context context, final String appId) {
        try {
            // Returns early while a capture is active, so only one logcat process is started per
            // running period.
            if (isRunning()) {
                return;
            }
            setRunning(true);
            // Logcat also replays lines it already buffered. Taking startTime before exec lets the
            // loop below drop every line stamped at or before this moment.
            final long startTime = System.currentTimeMillis();
            // The filter *:D prints every tag at debug level and above.
            final Process process = Runtime.getRuntime().exec("logcat *:D");
            logcatProcess = process;
            new AsyncTask<Object, Object, Object>() {
                @Override
                protected Object doInBackground(Object[] params) {
                    // stopLogcat may already have cleared the process, or a new capture replaced
                    // it, before this task started.
                    if (logcatProcess != process) {
                        return null;
                    }
                    // Clears the info map of a previous run so loadInfo cannot return stale data
                    // for this capture.
                    deleteInfo(context);
                    BufferedWriter writer = null;
                    BufferedReader reader = null;
                    try {
                        File dir = new File(context.getCacheDir() + File.separator +MD5Util.c("currentApp"));
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // LOG is recreated empty for each capture, and its first line records the
                        // start as toolStartTime# followed by the milliseconds.
                        File file = new File(dir, "LOG");
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();

                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));//待写入内容的文件
                        reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        writer.write("toolStartTime#" + startTime);
                        writer.newLine();//换行
                        String str = null;
                        // readLine blocks until logcat prints. Once the process is destroyed its
                        // stream closes, and readLine then returns null or throws, which ends the
                        // loop either way.
                        while ((str = reader.readLine()) != null) {
                            boolean matchFlow = str.indexOf("flowLog") >= 0;
                            boolean matchError = str.indexOf("errorLog") >= 0;
                            if (matchFlow || matchError) {
                                Date date = null;
                                // Logcat's default line begins with a MM-dd token and a
                                // HH:mm:ss.SSS token separated by a space. Prepending the current
                                // year with no separator makes the text match yyyyMM-dd
                                // HH:mm:ss.SSS, and lines that do not parse are skipped.
                                String[] timeStr = str.split(" ");
                                if (timeStr.length < 2) {
                                    continue;
                                }
                                String monthDate = timeStr[0];
                                String time = timeStr[1];
                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);
                                // A new formatter is built for every matching line, and parsing
                                // uses the device's default time zone.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM-dd HH:mm:ss.SSS");

                                try {
                                    date = simpleDateFormat.parse(year + monthDate + " " + time);
                                } catch (ParseException pe) {
                                    continue;
                                }
                                long logTime = date.getTime();
                                // The comparison is strict, so a line stamped in the same
                                // millisecond as startTime is dropped.
                                if (logTime > startTime) {
                                    writer.write(str);
                                    writer.newLine();//换行
                                    // Flushing after each kept line makes it visible in the file
                                    // while the capture is still running.
                                    writer.flush();//清空缓冲区
                                }
                            }
                        }
                    } catch (Exception ex) {
                        RVLogger.w("TriverAnalyzerTools", "run: ", ex);
                    } finally {
                        try {
                            if (reader != null) {
                                reader.close();
                            }
                            if (writer != null) {
                                writer.close();
                            }
                            // Destroys only this capture's own process, which stopLogcat may
                            // already have destroyed.
                            if (process != null) {
                                process.destroy();
                            }
                        } catch (Exception ex) {
                            RVLogger.w(Log.getStackTraceString(ex));
                        }
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            RVLogger.w(Log.getStackTraceString(ex));
        }
    }

    /**
     * Destroying the process closes its output, which ends the background reading loop. Nulling
     * the field makes a task that has not started yet return without doing any work. With no
     * capture active, the call only clears the flag.
     */
    public final static void stopLogcat() {
        if (logcatProcess != null) {
            logcatProcess.destroy();
            logcatProcess = null;
        }
        setRunning(false);
    }
}
