package com.alibaba.triver.kit.api.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the mini-app container's file helpers: the folder of a relative path under the
 * app's files folder.
 */
public class FileUtils {

    public static File getLocalFilePath(Context context, String relativePath) {
        return new File(context.getFilesDir(), relativePath);
    }
}
