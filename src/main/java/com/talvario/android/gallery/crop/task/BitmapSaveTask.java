package com.talvario.android.gallery.crop.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talvario.android.gallery.utils.ImageUtils;
import com.talvario.appinfo.AppGlobals;

/**
 * Saves a bitmap as a jpg in the app's cache folder off the main thread; the callback gets the
 * file's path, or hears that it failed, on the main thread. The context is the task's one
 * parameter; a task run with none (the contribution's crop) uses the application.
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
        Context context = contexts != null && contexts.length > 0 ? contexts[0] : AppGlobals.getApplication();
        if (bitmap == null || context == null) {
            return null;
        }
        return ImageUtils.saveBitmap(bitmap, context);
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
