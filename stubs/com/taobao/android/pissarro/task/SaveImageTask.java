/**
 * Stand-in for the pissarro image SDK's picture saver.
 */
package com.taobao.android.pissarro.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.taobao.taopai.business.image.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a picture as a JPEG in the cache folder; its path (null where it can't) goes to onPostExecute. */
public class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

    private final Context context;

    public SaveImageTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0 || bitmaps[0] == null) {
            return null;
        }
        File dir = new File(StorageUtils.a(context), "pissarro");
        dir.mkdirs();
        File file = new File(dir, "camera_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
    }
}
