/**
 * Stand-in for the pissarro image SDK's album loader.
 */
package com.taobao.android.pissarro.album.loader;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.taobao.taopai.business.image.album.loader.AlbumCursorLoader;

/**
 * Loads the gallery's albums (one row each, with its cover and count) through the activity's
 * loader manager and hands the cursor to the callback.
 */
public class AlbumLoaderHelper implements LoaderManager.LoaderCallbacks<Cursor> {

    public interface LoaderCallback {
        void onLoadFinished(Cursor cursor);

        void onLoaderReset();
    }

    private static final int LOADER_ID = 1;

    private final FragmentActivity activity;
    private LoaderCallback callback;

    public AlbumLoaderHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void load(LoaderCallback callback) {
        this.callback = callback;
        LoaderManager.getInstance(activity).initLoader(LOADER_ID, null, this);
    }

    public void destroy() {
        LoaderManager.getInstance(activity).destroyLoader(LOADER_ID);
        callback = null;
    }

    /** load, under the name the video SDK's copy of the album calls. */
    public void start(LoaderCallback callback) {
        load(callback);
    }

    /** destroy, under the name (so spelt) the video SDK's copy of the album calls. */
    public void destory() {
        destroy();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AlbumCursorLoader(activity);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (callback != null) {
            callback.onLoadFinished(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (callback != null) {
            callback.onLoaderReset();
        }
    }
}
