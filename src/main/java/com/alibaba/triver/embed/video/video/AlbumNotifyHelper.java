/*
 * Registers a video file with the device media library so it shows in the gallery. insertVideo
 * checks that the source exists and copies it into a folder named after the app package under the
 * public Pictures directory. It then builds MediaStore columns from the copied file, inserts them
 * into the external video table and broadcasts a media-scan request for the same file. If the copy
 * fails, the original path is registered instead. Results go to an optional InsertVideoCallBack,
 * and every helper is a stateless static.
 */
package com.alibaba.triver.embed.video.video;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AlbumNotifyHelper {

    public static final String TAG = "AlbumNotifyHelper";

    /**
     * Reports failures only; a null callback turns each error report into a no-op, so callers may
     * pass null.
     */
    private static void notifyCallBack(int retCode, String retMsg, InsertVideoCallBack callBack) {
        if (callBack == null) {
            return;
        }
        callBack.onError(retCode, retMsg);
    }

    /**
     * Logs the missing path before returning false, so the caller only has to notify its callback.
     */
    private static boolean fileExists(String path) {
        boolean exists = new File(path).exists();
        if (!exists) {
            RVLogger.e(TAG, "文件不存在 path = " + path);
        }
        return exists;
    }

    private static void copyFile(String oldPath, String newPath) throws IOException {
        // A missing source is a silent no-op. Read or write errors are logged and rethrown, leaving
        // a partial target file. Both streams close in finally.
        if (new File(oldPath).exists()) {
            InputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs;
            try {
                fs = new FileOutputStream(newPath);
            } catch (IOException e) {
                inStream.close();
                throw e;
            }
            try {
                byte[] buf = new byte[1024];
                int byteRead;
                while ((byteRead = inStream.read(buf)) != -1) {
                    fs.write(buf, 0, byteRead);
                }
            } catch (Exception e) {
                RVLogger.w(Log.getStackTraceString(e));
                throw new IOException(e);
            } finally {
                inStream.close();
                fs.close();
            }
        }
    }

    /**
     * Tests the lowercased tail without a dot, so "a.MPEG4" gives ".mp4" and "a.3GP" gives ".3gp";
     * any other ending, such as ".mov", falls back to ".mp4". It uses the same tests as
     * resolveMimeType.
     */
    private static String resolveExtension(String videoPath) {
        String videoLowCaseStr = videoPath.toLowerCase();
        String extension = ".mp4";
        if (videoLowCaseStr.endsWith("mp4") || videoLowCaseStr.endsWith("mpeg4")) {
            extension = ".mp4";
        } else if (videoLowCaseStr.endsWith("3gp")) {
            extension = ".3gp";
        }
        return extension;
    }

    /**
     * Zero or negative means no recorded time, so the current wall-clock time in milliseconds is
     * used; a positive value passes through unchanged, so resolving twice is harmless.
     */
    private static long resolveTime(long recordTime) {
        return recordTime > 0 ? recordTime : System.currentTimeMillis();
    }

    /**
     * Same branches as resolveExtension: "video/3gp" only for a 3gp ending, "video/mp4" otherwise.
     */
    private static String resolveMimeType(String videoPath) {
        String videoLowCaseStr = videoPath.toLowerCase();
        String mimeType = "video/mp4";
        if (videoLowCaseStr.endsWith("mp4") || videoLowCaseStr.endsWith("mpeg4")) {
            mimeType = "video/mp4";
        } else if (videoLowCaseStr.endsWith("3gp")) {
            mimeType = "video/3gp";
        }
        return mimeType;
    }

    /**
     * Reads name, absolute path and length from the file on disk, so it must run after the copy
     * has finished. The date columns are in seconds: a time of 5000 ms is stored as 5.
     */
    private static ContentValues buildContentValues(String newVideoPath, long recordTime) {
        ContentValues values = new ContentValues();
        File file = new File(newVideoPath);
        long dateTaken = resolveTime(recordTime);
        values.put(MediaStore.Video.VideoColumns.TITLE, file.getName());
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, dateTaken / 1000);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.Video.VideoColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.VideoColumns.SIZE, file.length());
        return values;
    }

    /**
     * Width and height of 0 mean those columns are left out.
     */
    public static void insertVideoWithDuration(Context context, String videoPath, long recordTime, long duration, InsertVideoCallBack insertVideoCallBack) {
        insertVideo(context, videoPath, recordTime, 0, 0, duration, insertVideoCallBack);
    }

    /**
     * 向媒体库插入视频
     *
     * @param videoPath           视频绝对路径
     * @param recordTime          视频录制时间，若值小于等于0，则表示使用系统当前时间
     * @param width               视频宽，大于0才有效
     * @param height              视频高，大于0才有效
     * @param duration            视频时长，大于0才有效
     * @param insertVideoCallBack 插入媒体库结果回调
     */
    public static void insertVideo(Context context, String videoPath, long recordTime, int width, int height, long duration, InsertVideoCallBack insertVideoCallBack) {
        //文件不存在直接返回
        if (!fileExists(videoPath)) {
            // Code 12 is the only failure sent to the callback; a failed copy falls back rather
            // than reporting.
            notifyCallBack(12, "资源不存在", insertVideoCallBack);
            return;
        }
        String newVideoPath = videoPath;
        // Resolved once here, so the copied file name, the date columns and DATE_TAKEN share one
        // value.
        recordTime = resolveTime(recordTime);
        //拷贝到Pictures目录下
        String pictureVideoPath = copyToPictures(context, videoPath, recordTime);
        // An empty result means the directory could not be made or the copy failed, so the
        // original path is registered instead.
        if (!TextUtils.isEmpty(pictureVideoPath)) {
            newVideoPath = pictureVideoPath;
        }

        ContentValues values = buildContentValues(newVideoPath, recordTime);
        // 调整插入媒体库的拍摄时间
        values.put(MediaStore.Video.Media.DATE_TAKEN, recordTime);

        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }
        // Width and height are written only above Jelly Bean (API 16), and only when positive.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (width > 0) {
                values.put(MediaStore.Images.ImageColumns.WIDTH, width);
            }
            if (height > 0) {
                values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
            }
        }
        // The MIME type follows the registered path, which after a copy carries the extension from
        // resolveExtension.
        values.put("mime_type", resolveMimeType(newVideoPath));
        // The insert result is not checked, so onSuccess below runs whatever it returns, unless
        // insert throws.
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Uri uri = Uri.fromFile(new File(newVideoPath));
        // After the direct insert, asks the media scanner to scan the same file through a file
        // Uri.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        if (insertVideoCallBack != null) {
            insertVideoCallBack.onSuccess();
        }
    }

    /**
     * The target is Pictures/<package name>/<recordTime><extension>, so a second call with the
     * same time and extension overwrites the first copy. Returns the empty string when the folder
     * can't be made or the copy throws.
     */
    private static String copyToPictures(Context context, String videoPath, long recordTime) {
        File picture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File saveDir = new File(picture, context.getPackageName());
        if (!saveDir.exists()) {
            // mkdir creates only the final folder, so it fails when the Pictures directory itself
            // is absent.
            if (!saveDir.mkdir()) {
                return "";
            }
        }
        File saveVideo = new File(saveDir, recordTime + resolveExtension(videoPath));
        try {
            copyFile(videoPath, saveVideo.getPath());
        } catch (IOException e) {
            RVLogger.w(Log.getStackTraceString(e));
            return "";
        }
        return saveVideo.getAbsolutePath();
    }


    public interface InsertVideoCallBack {
        void onSuccess();

        void onError(int retCode, String retMsg);
    }
}
