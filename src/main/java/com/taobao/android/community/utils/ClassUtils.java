/*
 * Collects the names of classes, starting with a given prefix, from the running app's base APK and
 * any split APKs. One thread per APK opens it with DexFile, adds matching names to a shared set,
 * and counts down a latch. The calling thread blocks on that latch until every scan has finished,
 * then returns the set or rethrows a recorded failure.
 */
package com.taobao.android.community.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import dalvik.system.DexFile;

/**
 * Finds the classes of a package in the app's own code, scanning each of its APKs on its own
 * thread.
 */
public class ClassUtils {

    public static Set<String> getFileNameByPackageName(Context context, final String packageName)
            throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> paths = new ArrayList<String>();
        paths.add(info.sourceDir);
        // splitSourceDirs is null when the app has no split APKs, so only the base APK is scanned.
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                paths.add(split);
            }
        }
        final Set<String> classNames = new HashSet<String>();
        // A one-slot array lets the threads record a failure; when several fail, the last write is
        // kept.
        final IOException[] failure = new IOException[1];
        // The count equals the number of APKs, and each thread counts down once.
        final CountDownLatch latch = new CountDownLatch(paths.size());
        for (final String path : paths) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DexFile dexFile = null;
                    try {
                        dexFile = new DexFile(path);
                        Enumeration<String> entries = dexFile.entries();
                        while (entries.hasMoreElements()) {
                            String className = entries.nextElement();
                            // This is a plain prefix test, so the prefix "com.a" also matches
                            // "com.ab.X".
                            if (className.startsWith(packageName)) {
                                // HashSet is not thread-safe, so each add locks on the set itself.
                                synchronized (classNames) {
                                    classNames.add(className);
                                }
                            }
                        }
                    } catch (IOException e) {
                        failure[0] = e;
                    } finally {
                        if (dexFile != null) {
                            try {
                                dexFile.close();
                            } catch (IOException ignored) {
                                // closing only
                            }
                        }
                        // Counting down in finally lets await return even when a scan throws.
                        latch.countDown();
                    }
                }
            }, "community-class-scan").start();
        }
        latch.await();
        // The failure is thrown only when no class was found; if one APK fails while others match,
        // the partial set is returned with no error.
        if (failure[0] != null && classNames.isEmpty()) {
            throw failure[0];
        }
        return classNames;
    }
}
