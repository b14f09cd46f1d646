/*
 * Static helpers for the feedback feature. They read an activity's intent data, find an unpaused
 * activity through reflection on ActivityThread, append or strip query parameters, and decode,
 * center-crop and re-compress images. They also copy files, close streams quietly and hex-encode
 * MD5 digests. The methods keep no state; compressImages reads its quality from the feedback
 * config and decodes through safeDecode. Most failures end in a returned null or the unchanged
 * input rather than an exception.
 */
package com.taobao.pink.feedback.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taobao.pink.feedback.FeedbackAdapter;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.security.MessageDigest;
import java.util.Map;

public class PinkUtils {
    /**
     * get data url from activity
     */
    public static String getDataUrlFromActivity(Activity activity) {
        // Null when activity or its intent is null, or when the intent carries no data.
        String result = null;
        if (activity != null) {
            Intent intent = activity.getIntent();

            if (intent != null) {
                result = intent.getDataString();
            }
        }

        return result;
    }

    /**
     * get top activity
     */
    @Deprecated
    public static Activity getTopActivity() {
        // Reads ActivityThread's private mActivities map by reflection and returns the activity of
        // a record whose paused flag is false. When several records are unpaused, map iteration
        // order decides which one is returned.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread =
                activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            if (activities == null) {
                return new Activity();
            }
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            return new Activity();
        }

        return new Activity();
    }

    public static String concatUrl(String originalUrl, Map<String, String> parameters) {
        StringBuilder urlBuilder = new StringBuilder(originalUrl);
        // If originalUrl already has a ?, later pairs start with &. Example: a?x=1 with {b=2}
        // gives a?x=1&b=2, and plain a gives a?b=2.
        boolean first = !originalUrl.contains("?");

        for (String key : parameters.keySet()) {
            // Pairs with a null key or value are skipped. Keys and values are appended verbatim,
            // in the map's iteration order.
            if (key != null && parameters.get(key) != null) {
                if (first) {
                    urlBuilder.append("?");
                    first = false;
                } else {
                    urlBuilder.append("&");
                }
                urlBuilder.append(key).append("=").append(parameters.get(key));
            }
        }

        return urlBuilder.toString();
    }

    public static Bitmap squareImageFromImage(Bitmap bitmap, int size) {
        Bitmap newBitmap = null;
        // Returns null for a null bitmap or a non-positive size.
        if (bitmap == null || size <= 0) {
            return newBitmap;
        }

        newBitmap = bitmap;

        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        // If either edge is already at most size, the input itself is returned uncropped, so the
        // result may not be square.
        if (originWidth <= size || originHeight <= size) {
            return newBitmap;
        }

        //scale temp size, shorter edge becomes size
        int longerEdge = Math.max(originWidth, originHeight) * size / Math.min(originWidth, originHeight);

        // Example with size 300: a 1200x800 bitmap gives longerEdge 1200*300/800 = 450, so it is
        // scaled to 450x300. Integer division floors the value, but longerEdge never falls below
        // size because the longer edge is at least the shorter one.
        int tempScaleWidth = (originWidth > originHeight) ?
            longerEdge : size;
        int tempScaleHeight = (originWidth > originHeight) ? size :
            longerEdge;

        newBitmap = null;
        Bitmap tempBitmap = null;
        try {
            tempBitmap = Bitmap.createScaledBitmap(bitmap, tempScaleWidth, tempScaleHeight, true);
        } catch (Exception e) {
            return newBitmap;
        }

        // Centers the crop: for 450x300 the window starts at left (450-300)/2 = 75, top 0, and
        // keeps 300x300.
        int toCapturedLeft = (tempScaleWidth - size) / 2;
        int toCaputredTop = (tempScaleHeight - size) / 2;

        try {
            newBitmap =
                Bitmap.createBitmap(tempBitmap, toCapturedLeft, toCaputredTop, size, size);
            // The scaled intermediate is freed once the crop is made; the caller's original bitmap
            // is left alone.
            tempBitmap.recycle();
        } catch (Exception e) {
            newBitmap = null;
        }

        return newBitmap;
    }

    /**
     * get part from url without parameters
     */
    public static String getUrlWithoutParameters(String strUrl) {
        try {
            URI uri = new URI(strUrl);

            strUrl = (new URI(uri.getScheme(),
                uri.getAuthority(),
                uri.getPath(),
                null, // Ignore the query part of the input url
                uri.getFragment())).toString();
        } catch (Exception e) {
            // do nothing
        }

        return strUrl;
    }

    public static Bitmap safeDecode(String path) {
        Bitmap compressedBitmap =
            BitmapFactory.decodeFile(path);
        if (compressedBitmap == null) {
            //重试
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inDither = true;
            opts.inSampleSize = 16;
            compressedBitmap = BitmapFactory.decodeFile(path, opts);
        }

        return compressedBitmap;
    }

    /**
     * 压缩图片到指定质量
     */
    public static String compressImages(String imgFullPath) {
        // 压缩图片质量
        int quality = FeedbackAdapter.getInstance().getConfigPojo().shareImageQuality;

        // 1<=quality<=100
        quality = quality <= 0 ? 1 : quality;
        // Together with the line above, this clamps quality to 1..100: 0 or -5 become 1, and 150
        // becomes 100.
        quality = quality >= 100 ? 100 : quality;

        File file = new File(imgFullPath);

        // A missing file, or one safeDecode cannot read, is returned untouched.
        if (!file.exists()) {
            return imgFullPath;
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        bitmap =
            PinkUtils.safeDecode(imgFullPath);

        if (bitmap != null) {
            // Re-encodes as JPEG whatever the source format was. The bytes then overwrite the
            // original file under the same path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } else {
            return imgFullPath;
        }

        try {
            // Errors while writing are only printed, and the same path is returned either way.
            fos = new FileOutputStream(file);
            fos.write(stream.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(stream);
            close(fos);
        }

        return imgFullPath;
    }

    /**
     * Accepts null and swallows any exception thrown by close.
     */
    public static void close(Closeable io) {
        try {
            if (io != null) {
                io.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes "copy_" plus the file name next to the source. An existing copy is reused without
     * being rewritten. The source path is returned only when the target could not even be named.
     * A failed copy is deleted, so no partial copy is left to be reused.
     */
    public static String copyFile(String fromPath) {
        File to = null;

        InputStream from = null;
        OutputStream out = null;
        try {
            File f = new File(fromPath);
            to = new File(f.getParent(), "copy_" + f.getName());
            if (to.exists()) {
                return to.getAbsolutePath();
            }

            from = new FileInputStream(f);
            out = new FileOutputStream(to);

            byte[] buffer = new byte[1024];
            int len;
            while ((len = from.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // Closes the output before deleting the partial copy; the second close in finally then
            // has no effect.
            close(out);
            if (to != null) {
                to.delete();
            }
        } finally {
            close(from);
            close(out);
        }

        return to != null ? to.getAbsolutePath() : fromPath;
    }

    public static String getMD5(byte[] source) {
        String s = null;

        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);

            byte[] tmp = md.digest();
            int i = 0;
            char str[] = new char[32];
            int k = 0;
            for (i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // The mask is needed because byte0 is signed: 0xAB is -85, and >>> on the
                // sign-extended int gives a large value until & 0xf leaves 0xa. So 0xAB becomes
                // 'a','b', and the 16 digest bytes fill all 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];

            }
            s = new String(str);

        } catch (Exception e) {
            // On any exception, including one from a null source, null is returned.
            e.printStackTrace();
        }

        return s;
    }
}
