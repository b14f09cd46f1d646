/** Stand-in for the on-device AI SDK's StatFsHelper: free and total space on internal or external storage. */
package com.tmall.android.dai.internal.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StatFsHelper {
    public enum StorageType {
        INTERNAL, EXTERNAL
    }

    private static final StatFsHelper INSTANCE = new StatFsHelper();

    public static StatFsHelper getInstance() {
        return INSTANCE;
    }

    /** Available bytes; 0 when the storage is missing. */
    public long getAvailableStorageSpace(StorageType type) {
        File dir = type == StorageType.EXTERNAL ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        if (dir == null || !dir.exists()) {
            return 0;
        }
        return new StatFs(dir.getAbsolutePath()).getAvailableBytes();
    }

    /** Total bytes; 0 when the storage is missing. */
    public long getTotalStorageSpace(StorageType type) {
        File dir = type == StorageType.EXTERNAL ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        if (dir == null || !dir.exists()) {
            return 0;
        }
        return new StatFs(dir.getAbsolutePath()).getTotalBytes();
    }
}
