/*
 * Supplies a crash-reporter ignore hook that decides from the crashing thread alone, ignoring the
 * throwable. A thread is matched by an empty name, an exact name in ignoreList, a regex in
 * ignoreRegexList, or daemon status. Both lists are filled once in the static block but stay
 * public and mutable.
 */
package com.talvario.launcher.crash;

import android.text.TextUtils;

import com.alibaba.motu.crashreporter.ignores.UncaughtExceptionIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultNonSystemThreadIgnore implements UncaughtExceptionIgnore {

    public static String NON_NAME_THREAD = "Thread-\\d+";
    public static String PriorityAsyncTask_THREAD = "PriorityAsyncTask #\\d+";
    public static String busi_threadpool_THREAD = "busi_threadpool-\\d+";
    public static String pool_thread_THREAD = "pool-\\d+-thread-\\d+";
    public static String AsyncTask_THREAD = "AsyncTask #\\d+";
    public static String priority_thread_pool_THREAD = "priority-thread-pool-\\d+";
    /**
     * Exact, case-sensitive thread names; contains() uses String.equals.
     */
    public static List<String> ignoreList = new ArrayList<String>();
    /**
     * Patterns are compiled again on every call, and a pattern that fails to compile is skipped by
     * the inner catch.
     */
    public static List<String> ignoreRegexList = new ArrayList<String>();

    static {
        ignoreList.add("firebase-iid-executor");
        ignoreRegexList.add(NON_NAME_THREAD);
        ignoreRegexList.add(PriorityAsyncTask_THREAD);
        ignoreRegexList.add(busi_threadpool_THREAD);
        ignoreRegexList.add(pool_thread_THREAD);
        ignoreRegexList.add(AsyncTask_THREAD);
        ignoreRegexList.add(priority_thread_pool_THREAD);
    }

    @Override
    public boolean uncaughtExceptionIgnore(Thread thread, Throwable throwable) {
        try {
            String threadName = thread.getName();

            // A null or empty name counts as a match and returns true before any list is checked.
            if (TextUtils.isEmpty(threadName)) {
                return true;
            }

            if (ignoreList.contains(threadName)) {
                return true;
            }

            for (int i = 0; i < ignoreRegexList.size(); i++) {
                try {
                    Pattern pattern = Pattern.compile(ignoreRegexList.get(i));
                    Matcher matcher = pattern.matcher(threadName);
                    // find() matches a substring, not the whole name, so "MyThread-12" matches
                    // "Thread-\\d+" as well as "Thread-3".
                    if (matcher.find()) {
                        return true;
                    }
                } catch (Throwable t) {
                }
            }
            // Daemon threads match even when no name rule does.
            if (thread.isDaemon()) {
                return true;
            }

        } catch (Throwable t) {
        }

        // Also reached when any step throws, because the outer catch swallows it, so an error
        // never causes a thread to be ignored.
        return false;
    }

    @Override
    public String getName() {
        return "DefaultNonSystemThreadIgnore";
    }
}
