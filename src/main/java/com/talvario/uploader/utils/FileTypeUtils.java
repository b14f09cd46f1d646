/*
 * Returns the text after the last dot only when that dot is in the last path segment and not
 * final: "a/b.png" gives "png", "a.b/c" gives "".
 */
package com.talvario.uploader.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class FileTypeUtils {
    @NonNull
    public static String getFileExtension(@NonNull String path) {
        String extension = "";
        if (!TextUtils.isEmpty(path)) {
            int i = path.lastIndexOf(".");
            if (i > path.lastIndexOf('/') && i < path.length() - 1) {
                extension = path.substring(i + 1);
            }
        }
        return extension;
    }
}
