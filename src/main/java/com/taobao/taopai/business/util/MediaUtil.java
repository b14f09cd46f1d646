/*
 * Reads video metadata and frames through MediaMetadataRetriever and writes bitmaps to disk. Each
 * method that uses a retriever creates its own and releases it in a finally block, swallowing
 * release errors. Metadata values are parsed by the getMetadata helpers, which fall back to a
 * caller default, while getKeyFrame combines frame extraction with scaleBitmap. Failures in the
 * frame, aspect and save paths are logged or turned into null or false.
 */
package com.taobao.taopai.business.util;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Pair;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.android.MediaMetadataSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MediaUtil {
    public static final String TAG = "taopai_MediaUtils";

    public static MediaFormat getMediaFileInfo(String path) throws Throwable {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        MediaFormat format = new MediaFormat();
        try {
            // File length is read before the data source is set; File.length gives 0 for a missing
            // file, and setDataSource then throws out of this method.
            long length = new File(path).length();
            format.setLong("tp-file-length", length);
            retriever.setDataSource(path);

            // Duration metadata is in milliseconds and is stored in microseconds, so 1500 becomes
            // 1500000; a missing key leaves 0.
            long duration = getMetadataL(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION, 0L);
            format.setLong(MediaFormat.KEY_DURATION, TimeUnit.MILLISECONDS.toMicros(duration));

            int bitRate = getMetadataI(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE, 0);
            format.setInteger("bitrate", bitRate);

            int width = getMetadataI(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 0);
            format.setInteger(MediaFormat.KEY_WIDTH, width);
            int height = getMetadataI(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 0);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);

            float frameRate = getMetadataF(retriever, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, 0F);
            format.setFloat("frame-rate", frameRate);
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
        return format;
    }

    /**
     * Missing metadata comes back as null and malformed text fails to parse; catching Throwable
     * turns both into defVal.
     */
    public static int getMetadataI(MediaMetadataRetriever retriever, int key, int defVal) {
        try {
            String text = retriever.extractMetadata(key);
            return Integer.parseInt(text);
        } catch (Throwable ex) {
            return defVal;
        }
    }

    public static long getMetadataL(MediaMetadataRetriever retriever, int key, long defVal) {
        try {
            String text = retriever.extractMetadata(key);
            return Long.parseLong(text);
        } catch (Throwable ex) {
            return defVal;
        }
    }

    public static float getMetadataF(MediaMetadataRetriever retriever, int key, float defVal) {
        try {
            String text = retriever.extractMetadata(key);
            return Float.parseFloat(text);
        } catch (Throwable ex) {
            return defVal;
        }
    }

    public static Bitmap getKeyFrame(String filepath, long timeMs, int maxScaledSize) {
        return getKeyFrame(filepath, timeMs, maxScaledSize, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    public static Bitmap getKeyFrame(String filepath, long timeMs, int maxScaledSize, int option) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filepath);
            // Milliseconds become microseconds, so 2500 ms asks for 2500000 µs; a null frame with
            // a positive size fails in scaleBitmap and is caught, giving null.
            Bitmap origin = retriever.getFrameAtTime(1000 * timeMs, option);
            return scaleBitmap(origin, maxScaledSize);
        } catch (Exception e) {
            Log.w(TAG, "failed to generate thumbnail", e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shrinks so the longer side equals maxLength while keeping the aspect ratio; 1920x1080 with
     * maxLength 480 gives ratio 0.25 and 480x270. Returns origin itself when maxLength is not
     * positive or the bitmap already fits.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int maxLength) {
        Bitmap scaleBitmap = null;
        if (maxLength > 0) {
            int width = origin.getWidth();
            int height = origin.getHeight();
            int max = Math.max(width, height);
            if (max > maxLength) {
                float ratio = (1.0f * maxLength) / max;
                int targetWidth = Math.round(ratio * width);
                int targetHeight = Math.round(ratio * height);
                scaleBitmap = Bitmap.createScaledBitmap(origin, targetWidth, targetHeight, true);
            }
        }
        return scaleBitmap == null ? origin : scaleBitmap;
    }

    //毫秒
    @Deprecated
    public static int getVideoDuration(String filepath) {
        // Returns -1 when the duration cannot be read.
        return (int) MediaMetadataSupport.getDurationMillis(filepath, -1L);
    }

    public static Pair<Integer, Integer> getVideoAspect(String filepath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filepath);
            // Width and height are returned as read, not reduced to a ratio; missing or unparsable
            // values throw and yield null.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return new Pair<Integer, Integer>(width, height);
        } catch (Exception e) {
            Log.w(TAG, e.toString());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean saveToFile(String path, String filename, Bitmap bm) {
        boolean success = false;
        File destFile = new File(path, filename);
        File destDir = destFile.getParentFile();
        FileOutputStream out = null;
        try {
            // Parent directories are created as needed; the bitmap is written as JPEG at quality
            // 100, and any exception makes the result false.
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            out = new FileOutputStream(destFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            success = true;
        } catch (Exception e) {

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.w(TAG, "failed to close", e);
                }
            }
        }
        return success;
    }
}
