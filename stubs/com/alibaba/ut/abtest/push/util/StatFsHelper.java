/** Stand-in for the A/B test SDK's StatFsHelper: free space on internal or external storage. */
package com.alibaba.ut.abtest.push.util;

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
        StatFs statFs = new StatFs(dir.getAbsolutePath());
        return statFs.getAvailableBytes();
    }
}
