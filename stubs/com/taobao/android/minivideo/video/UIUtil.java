/** Stand-in for the mini-app video module's UIUtil: whether a frame file is there, and the video about to be edited. */
package com.taobao.android.minivideo.video;

import java.io.File;

public class UIUtil {
    private static String videoPath;

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** Remembers the video the edit screen works on. */
    public static void initVideo(String path) {
        videoPath = path;
    }
}
