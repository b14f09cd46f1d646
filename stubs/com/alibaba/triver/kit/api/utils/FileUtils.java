package com.alibaba.triver.kit.api.utils;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's file helpers: the folder of a relative path under the
 * app's files folder; the address a mini app is given for a local file of a kind
 * ("https://resource/<file name>.<kind>", as the container hands out local files), and the local
 * file behind an address it handed out (other text stays as it is).
 */
public class FileUtils {

    private static final Map<String, String> FILE_OF_URL = new HashMap<>();

    public static File getLocalFilePath(Context context, String relativePath) {
        return new File(context.getFilesDir(), relativePath);
    }

    public static String filePathToApUrl(String filePath, String type) {
        if (filePath == null) {
            return null;
        }
        String url = "https://resource/" + new File(filePath).getName() + "." + type;
        synchronized (FILE_OF_URL) {
            FILE_OF_URL.put(url, filePath);
        }
        return url;
    }

    public static String apUrlToFilePath(String url) {
        String filePath;
        synchronized (FILE_OF_URL) {
            filePath = url == null ? null : FILE_OF_URL.get(url);
        }
        return filePath != null ? filePath : url;
    }
}
