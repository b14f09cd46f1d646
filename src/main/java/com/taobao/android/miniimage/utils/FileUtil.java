/*
 * Saves a bitmap as a PNG into the device's shared image collection. createMediaUri inserts a new
 * MediaStore row and returns its content URI. saveBitmapToGallery opens that URI read-write,
 * compresses the bitmap into it, and then broadcasts a media-scan request for the URI.
 */
package com.taobao.android.miniimage.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * The display name and the date taken each read the current epoch milliseconds separately.
     * ContentResolver.insert can return null.
     */
    public static Uri createMediaUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * A null bitmap returns at once, so no row is created.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (bmp == null) return;
        // The row exists before any bytes are written. If opening or compressing throws, the catch
        // block deletes it.
        Uri uri = createMediaUri(context);
        FileOutputStream fos = null;
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = context.getContentResolver().openFileDescriptor(uri, "rw");
            fos = new FileOutputStream(descriptor.getFileDescriptor());
            // Content is written as PNG at full quality. Failures are printed and the row is removed.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // uri is null when the insert failed, so there is nothing to delete.
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
        } finally {
            try {
                // fos is non-null only once the descriptor was opened, so the scan broadcast is
                // sent only in that case.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                    // 把文件插入到系统图库
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(uri);
                    context.sendBroadcast(scannerIntent);
                }
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
