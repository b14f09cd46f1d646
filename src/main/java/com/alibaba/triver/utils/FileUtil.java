/*
 * Provides a timestamped video file name and the path of a media folder on external storage. When
 * storage is not mounted it shows a localised toast and returns null instead of a path.
 */
package com.alibaba.triver.utils;

import android.content.Context;
import android.os.Environment;

import com.alibaba.triver.R;
import com.alibaba.triver.kit.api.utils.InternationalUtil;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
    public static final String ALI_TAOBAO_MEDIA_FILE_NAME = "/AppMedia/";
    public static String videoFileExtension = ".mp4";

    public static String createVideoFileName(String str) {
        // The name is "TB_", then the local time as yyyyMMdd_HHmmss, then the given suffix such as
        // videoFileExtension. Two calls within the same second yield the same name.
        return "TB_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + str;
    }

    public static String getMediaDirectory(Context context) {
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            TriverToastUtils.showToast(context, InternationalUtil.getString(context, R.string.triver_video_sdcard_check_tip));
            return null;
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(externalStorageDirectory.toString() + ALI_TAOBAO_MEDIA_FILE_NAME);
        // The mkdir result is not checked, so the path is returned even if the folder could not be
        // created. It always ends with a slash.
        if (!file.exists()) {
            file.mkdir();
        }
        return externalStorageDirectory.toString() + ALI_TAOBAO_MEDIA_FILE_NAME;
    }
}
