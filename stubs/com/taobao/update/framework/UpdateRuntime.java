/** Stand-in for the app-update SDK's UpdateRuntime: the context the SDK runs with, its toasts and its background work. No update is ever installed here, so sBundleUpdateSuccess stays false. */
package com.taobao.update.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateRuntime {
    public static volatile boolean sBundleUpdateSuccess;
    private static volatile Context context;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context != null ? context : RuntimeVariables.androidApplication;
    }

    public static void toast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
