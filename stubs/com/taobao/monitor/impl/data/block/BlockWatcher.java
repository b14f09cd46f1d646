package com.taobao.monitor.impl.data.block;

/** Stand-in for the page-load monitor's main-thread block watcher: its sampling switch (nothing is watched here). */
public class BlockWatcher {
    public static boolean blockWatcherSample = false;
}
