package com.taobao.android.publisher.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the publisher.
 */
public class FileUtil {

    /**
     * The app's own pictures folder on external storage; type 2 is its "TaobaoPic" subfolder. Null
     * when there is no external storage.
     */
    public static File getExternalDir(Context context, int type) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        if (type == 2) {
            dir = new File(dir, "TaobaoPic");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * The android.resource address of a drawable of this app.
     */
    public static Uri getUriFromDrawableRes(Context context, int id) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getResources().getResourcePackageName(id))
                .appendPath(context.getResources().getResourceTypeName(id))
                .appendPath(context.getResources().getResourceEntryName(id))
                .build();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return isFileExist(path) && new File(path).delete();
    }

    /**
     * Copies the file at from to to, making to's folder when needed; false when from is missing or
     * the copy fails. The app's gallery module does the copying.
     */
    public static boolean copyFile(String from, String to) {
        return com.talvario.android.gallery.utils.FileUtil.copyFile(from, to);
    }
}
