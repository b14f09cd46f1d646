/*
 * Builds timestamped media file names and finds, creating it if absent, a media folder under the
 * external storage root, warning the user by toast when storage is not mounted.
 */
package com.taobao.android.miniaudio.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

    public static String fileSuffix = ".aac";

    /**
     * 淘宝 media  资源路径
     */
    public static final String ALI_TAOBAO_MEDIA_FILE_NAME = "/Taobao/";

    /**
     * Names have one-second resolution, so two calls within the same second with the same suffix
     * return the same name.
     */
    public static String generateFileName(String suffix) {
        // 设置文件命名规则
        String fileName = "TB_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        fileName += suffix;

        return fileName;
    }

    public static String getTaobaoMediaDir(Context context) {
        String status = Environment.getExternalStorageState();
        // 判断SD是否存在
        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            Toast.makeText(context, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        }
        // 获取SD卡跟目录
        File sdPath = Environment.getExternalStorageDirectory();
        File dealFile = new File(sdPath.toString() + ALI_TAOBAO_MEDIA_FILE_NAME);
        if (!dealFile.exists()) {
            dealFile.mkdir();
        }
        // Returns null when storage is unmounted; otherwise the path ends in a slash, ready for a
        // file name to be appended.
        return sdPath.toString() + ALI_TAOBAO_MEDIA_FILE_NAME;
    }
}
