/**
 * Stand-in for the mini-app video module's FileUtil: where recorded clips go (a "video" folder in
 * the app's files, ending with a separator) and the name of a new clip.
 */
package com.taobao.android.minivideo.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;

    /** The clips folder, made if missing; null when it can't be. */
    public static String getVideoDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "video");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** A name from the current time, with the type's extension: VID_20261215_120000_123.mp4. */
    public static String createFileName(int type) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return type == VIDEO_TYPE ? "VID_" + time + ".mp4" : "IMG_" + time + ".jpg";
    }
}
