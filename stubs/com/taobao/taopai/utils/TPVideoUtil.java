package com.taobao.taopai.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/** Stand-in for the video editor's video file helpers: duration, readability, moving a file into place. */
public final class TPVideoUtil {
    private TPVideoUtil() {
    }

    /** Duration in milliseconds; 0 where the file has none or can't be read. */
    public static long getVideoDuration(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** A file that exists, can be read and isn't empty. */
    public static boolean videoIsReadable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    /** Moves the video at path into dir under its own name; true when it now stands there. */
    public static boolean renameVideoFile(String dir, String path) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(path)) {
            return false;
        }
        File from = new File(path);
        File folder = new File(dir);
        if (!from.isFile() || (!folder.isDirectory() && !folder.mkdirs())) {
            return false;
        }
        File to = new File(folder, from.getName());
        return to.equals(from) || from.renameTo(to);
    }
}
