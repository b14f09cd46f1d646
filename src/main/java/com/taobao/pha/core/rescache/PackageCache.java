/*
 * Provides one lazily created, process-wide PackageCache instance. Its lookups return null, and
 * its writes, removals and init have empty bodies. It also acts as a Handler callback that
 * declines every message.
 */
package com.taobao.pha.core.rescache;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class PackageCache implements Handler.Callback {

    public void putCache(Package.Info info) {

    }

    public Package.Info getPackageInfoFromMemCache(String url) {
        return null;
    }

    public String getContentFromDisk(String url) {
        return null;
    }

    public void init(Context context) {

    }

    public void putContentToDiskCache(String url, String content) {

    }

    public void putContentToDiskCache(String url, byte[] bytes) {

    }

    public void removeOneItemFromDisk(String url) {

    }

    public void putPackageInfoToMemoryCache(Package.Info info) {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static PackageCache getInstance() {
        if (sInstance == null) {
            synchronized (PackageCache.class) {
                if (sInstance == null) {
                    sInstance = new PackageCache();
                }
            }
        }

        return sInstance;
    }


    private static PackageCache sInstance;

    /**
     * Returning false marks the message as not handled, so a Handler using this callback goes on
     * to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PackageCache() {

    }
}
