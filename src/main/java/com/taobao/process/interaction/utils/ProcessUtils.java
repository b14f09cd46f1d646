package com.taobao.process.interaction.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.process.interaction.api.PREnvironmentService;
import com.taobao.process.interaction.common.PRProxy;
import com.taobao.process.interaction.utils.log.PLogger;

import java.util.List;

/**
 * Utils for process
 */
public class ProcessUtils {

    /**
     * Null means not yet decided. It stays null while the context or process name is unavailable,
     * so the check runs again on the next call.
     */
    private static Boolean cachedMainProcess;

    /**
     * Get context
     *
     * @return context
     */
    public static Context getContext() {
        return PRProxy.get(PREnvironmentService.class).getApplicationContext();
    }


    /**
     * Get lpid
     * @return lpid
     */
    public static int getLpid2() {
        return PRProxy.get(PREnvironmentService.class).getLpid();
    }

    /**
     * Compute the size of the parcelable when transferred in IPC
     *
     * @return parcelable size
     */
    public static int getParcelableSize(Parcelable parcelable) {
        // Parcel comes from a pool and must be recycled. marshall returns the bytes first, so the
        // length stays valid after recycle.
        Parcel parcel = Parcel.obtain();
        // writeParcelable also writes the class name, so the size counts that header as it would
        // go over IPC.
        parcel.writeParcelable(parcelable, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes.length;
    }


    /**
     * Get current pid
     */
    public static int getMyPid() {
        return android.os.Process.myPid();
    }

    /**
     * Get current process name
     */
    public static String getProcessName() {
        return PRProxy.get(PREnvironmentService.class).getProcessName();
    }

    /**
     * Is current in the main process
     *
     * @return true if the current process name equals the package name; true as well if no context is available
     */
    public static boolean isMainProcess() {
        if (cachedMainProcess == null) {
            Context context = getContext();
            if (context == null) {
                PLogger.error("ProcessUtils", "Can't get context, forget to call init()?");
                // Without a context the answer is true and is not cached.
                return true;
            }
            String currentProcessName = getProcessName();
            if (context != null && !TextUtils.isEmpty(currentProcessName)) {
                cachedMainProcess = TextUtils.equals(currentProcessName, context.getPackageName());
            } else {
                return false;
            }
        }
        return cachedMainProcess;
    }

    /**
     * Check if main process alive
     */
    public static boolean isMainProcessAlive(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Any failure, including a null process list, ends in false.
            List<ActivityManager.RunningAppProcessInfo> lst = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : lst) {
                // The main process is the one named after the package, as in isMainProcess.
                if (info.processName.equals(context.getPackageName())) return true;
            }
        } catch (Exception e) {
            Log.e("ProcessUtils", "isMainProcessAlive exception:", e);
        }
        return false;
    }

    /**
     * Check current is main thread or not
     *
     * @return true: in the main thread; false: not in the main thread
     */
    public static boolean isMainThread() {
        // myLooper is null on threads without a Looper, so those report false.
        return Looper.getMainLooper() == Looper.myLooper();
    }


}
