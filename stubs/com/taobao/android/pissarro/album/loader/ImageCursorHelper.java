/**
 * Stand-in for the pissarro image SDK's picture loader.
 */
package com.taobao.android.pissarro.album.loader;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.image.album.entities.MediaAlbums;
import com.taobao.taopai.business.image.album.loader.ImageCursorLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the gallery's pictures, newest first (of one album where the arguments name its
 * "bucket_id", else of all), through the activity's loader manager, and hands them to the callback.
 */
public class ImageCursorHelper {

    public static final String KEY_BUCKET_ID = "bucket_id";

    public interface LoaderCallback {
        void onLoadFinished(List<MediaImage> list);

        void onLoaderReset();
    }

    private final FragmentActivity activity;
    private final LoaderCallback callback;

    public ImageCursorHelper(FragmentActivity activity, LoaderCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadImages(final Bundle args, int loaderId) {
        LoaderManager.getInstance(activity).initLoader(loaderId, args, new LoaderManager.LoaderCallbacks<Cursor>() {
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
                String bucketId = bundle != null ? bundle.getString(KEY_BUCKET_ID) : null;
                return ImageCursorLoader.newInstance(activity, bucketId != null ? bucketId : MediaAlbums.All_BUCKET_ID);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                List<MediaImage> images = new ArrayList<>();
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    do {
                        images.add(MediaImage.valueOf(cursor));
                    } while (cursor.moveToNext());
                }
                callback.onLoadFinished(images);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
                callback.onLoaderReset();
            }
        });
    }

    public void destroyLoader(int loaderId) {
        LoaderManager.getInstance(activity).destroyLoader(loaderId);
    }
}
