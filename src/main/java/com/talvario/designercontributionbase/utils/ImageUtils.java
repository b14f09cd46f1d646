/*
 * Static helpers for screen and bar sizes, reading an image's dimensions, and picking or writing
 * picture files. getPicDir turns a FileUtil storage type into a folder path. createImageFilePath
 * and saveBitmapToDir each make sure that folder exists, then draw random file names in it, trying
 * up to 15 times to find one not already taken. saveBitmapToDir compresses the bitmap into memory
 * before writing it. Lookups return 0 and file helpers return null when something fails.
 */
package com.talvario.designercontributionbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class ImageUtils {

    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme does not define actionBarSize; otherwise the dimension is read
        // in pixels and the TypedArray is recycled.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedArray a = context.obtainStyledAttributes(new int[]{
                    android.R.attr.actionBarSize
            });
            actionBarHeight = (int) a.getDimension(0, 0);
            a.recycle();
        }
        return actionBarHeight;
    }

    /**
     * 获取图片原始大小
     *
     * @param path 图片路径
     */
    public static BitmapFactory.Options getImageOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: the options get the width, height and type, but no bitmap
        // memory is allocated.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        return options;
    }


    public static final int getStatusBarHeight(Context context) { // 获取状态栏高度
        int statusBarHeight = 0;
        try {
            // The system status bar height is looked up by resource name; any lookup failure
            // leaves 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable e) {
        }
        return statusBarHeight;
    }

    public static int getScreenHeight(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = context.getWindowManager().getDefaultDisplay();
        // getRealMetrics reports the whole display, not only the area left to the app by system
        // bars.
        display.getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static String getPicDir(Context context, int type) {

        File dir = FileUtil.getStorageDir(context, type);
        if (dir == null) {
            return null;
        }

        String picPath = null;
        if (!dir.exists()) {
            try {
                dir.mkdirs();
                picPath = dir.getAbsolutePath();
            } catch (Exception e) {
            }
        } else {
            picPath = dir.getAbsolutePath();
        }
        // For example, ALBUM_FILE gives the DCIM folder plus /TaobaoPic, and CACHE_FILE gives the
        // external cache folder plus /DesignerPic; this subfolder is not created here.
        if (type == FileUtil.ALBUM_FILE) {
            picPath += "/TaobaoPic";
        } else {
            picPath += "/DesignerPic";
        }
        return picPath;
    }

    /**
     * Only builds the path and creates no file, so the name can still be taken before the caller
     * writes to it.
     */
    public static String createImageFilePath(Context context) {
        Random random = new Random();
        String dirPath = getPicDir(context, FileUtil.ALBUM_FILE);
        if (dirPath == null) {
            return null;
        }
        File file = new File(dirPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }

        Calendar now = new GregorianCalendar();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
        String strDate = simpleDate.format(now.getTime());
        String picPath = null;
        int retry = 15;
        do {
            // Names follow yyyyMMdd_<number>.jpg; the cast keeps the low 32 bits of the random
            // long, so the number may be negative. The loop ends at the first unused name or after
            // 15 tries, returning the last name tried either way.
            picPath = dirPath + "/" + strDate + "_" + (int) random.nextLong() + ".jpg";
            file = new File(picPath);
        } while (file.exists() && --retry > 0);

        return picPath;
    }

    public static String saveBitmapAsPng(Bitmap bitmap, Context context) {
        // PNG is lossless, so the quality of 100 has no effect on the output.
        return saveBitmap(bitmap, context, Bitmap.CompressFormat.PNG, 100);
    }


    public static String saveBitmap(Bitmap bitmap, Context context, Bitmap.CompressFormat compressFormat, int quality) {
        // Goes to the DesignerPic folder under the external cache directory.
        return saveBitmapToDir(bitmap, context, compressFormat, quality, FileUtil.CACHE_FILE);
    }

    public static String saveBitmapToDir(Bitmap bitmap, Context context, Bitmap.CompressFormat compressFormat, int quality, int dirType) {
        if (bitmap == null) {
            return null;
        }
        try {
            Random random = new Random();
            String dirPath = getPicDir(context, dirType);
            // A null dirPath makes this constructor throw, and the outer catch then returns null.
            File dir = new File(dirPath);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return null;
                }
            }
            String suffix;
            // Only JPEG and PNG are supported; any other format returns null before anything is
            // written.
            if (Bitmap.CompressFormat.JPEG.equals(compressFormat)) {
                suffix = ".jpg";
            } else if (Bitmap.CompressFormat.PNG.equals(compressFormat)) {
                suffix = ".png";
            } else {
                return null;
            }
            String picPath = null;
            int retry = 15;
            File file;
            do {
                picPath = dirPath + "/" + (int) random.nextLong() + suffix;
                file = new File(picPath);
            } while (file.exists() && --retry > 0);

            // The whole compressed image is held in memory and then written with one call. A write
            // failure returns null, and the finally block closes both streams.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, quality, baos);
            byte[] data = baos.toByteArray();
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(file, "rw");
                raf.write(data);
            } catch (Exception e) {
                return null;
            } finally {
                baos.close();
                if (raf != null) {
                    raf.close();
                }
            }
            return picPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
