package com.talvario.android.gallery.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talvario.android.gallery.utils.ImageUtils;

/**
 * Saves a bitmap as a jpg in the app's cache folder off the main thread; the callback gets the
 * file's path, or hears that it failed, on the main thread. The context is the task's one
 * parameter.
 */
public class BitmapSaveTask extends AsyncTask<Context, Void, String> {

    public interface IBitmapSaveCallback {
        void onSaveSuccess(String path);

        void onSaveFailed();
    }

    private final Bitmap bitmap;

    private final IBitmapSaveCallback callback;

    public BitmapSaveTask(Bitmap bitmap, IBitmapSaveCallback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Context... contexts) {
        if (bitmap == null || contexts == null || contexts.length == 0 || contexts[0] == null) {
            return null;
        }
        return ImageUtils.saveBitmap(bitmap, contexts[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        if (callback == null) {
            return;
        }
        if (path != null) {
            callback.onSaveSuccess(path);
        } else {
            callback.onSaveFailed();
        }
    }
}
