package com.taobao.taopai.business.image.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.external.Callback;
import com.taobao.android.pissarro.external.Image;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the image editor SDK's Utils: dp conversion, the screen size, status bar height, the
 * image's exif rotation and a maker check; handing the chosen picture, or the user's leaving, to the
 * caller's callback; the screens' exit slide; saving edited pictures to the gallery.
 */
public class Utils {
    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The clockwise rotation in degrees that the image's exif orientation asks for; 0 when there is none or it cannot be read. */
    public static int readExifInterface(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** The host's short name of readExifInterface. */
    public static int j(String path) {
        return readExifInterface(path);
    }

    /** Hands the picture's path to the caller's callback. */
    public static void sendImagePath(Activity activity, String path) {
        Callback callback = Pissarro.instance().getCallback();
        if (callback != null) {
            Image image = new Image();
            image.setPath(path);
            callback.onComplete(Collections.singletonList(image));
        }
    }

    /** Tells the caller's callback the user left without a picture. */
    public static void onActivityExit(Activity activity) {
        Callback callback = Pissarro.instance().getCallback();
        if (callback != null) {
            callback.onCancel();
        }
    }

    public static void handleBackPressed(Activity activity) {
        onActivityExit(activity);
        applyExitTransition(activity);
    }

    /** The screens leave by sliding down. */
    public static void applyExitTransition(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    /** The edit screen shows under the status bar only on full-screen builds; this one isn't. */
    public static boolean isFullScreen() {
        return false;
    }

    /** Adds each picture's file to the device's gallery. */
    public static void saveToAlbum(Context context, List<Image> images) {
        if (context == null || images == null) {
            return;
        }
        for (Image image : images) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, image.getPath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                // no gallery on this device
            }
        }
    }
}
