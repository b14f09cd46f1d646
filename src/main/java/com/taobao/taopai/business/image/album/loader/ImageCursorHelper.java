/*
 * Loads the device's images for one album bucket through the support LoaderManager and hands them
 * to a LoaderCallback as a list of MediaImage. start must run first so that the loader exists, and
 * restart then points that loader at another bucket and reloads it. The bucket id comes from the
 * "ALBUM" parcelable in the args Bundle and is remembered when the loader is created. Results are
 * delivered only while the activity is still reachable through the weak reference.
 */
package com.taobao.taopai.business.image.album.loader;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;

import com.taobao.taopai.business.image.album.entities.MediaAlbums;
import com.taobao.android.pissarro.album.entities.MediaImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理多个bucket图片查询的类
 */
public class ImageCursorHelper implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int IMAGE_LOADER_ID = 201;

    private String mCurrentBucketId;
    /**
     * Held weakly so that a loader outliving the activity does not keep it alive; each callback
     * checks it before delivering.
     */
    private WeakReference<Activity> mWeakActivity;
    private LoaderManager mLoaderManager;
    private LoaderCallback mLoaderCallback;

    public ImageCursorHelper(FragmentActivity activity, LoaderCallback callback) {
        mWeakActivity = new WeakReference<Activity>(activity);
        mLoaderCallback = callback;
        mLoaderManager = activity.getSupportLoaderManager();
    }

    public void start(Bundle args) {
        start(args, IMAGE_LOADER_ID);
    }

    public void start(Bundle args, int loaderID) {
        mLoaderManager.initLoader(loaderID, args, this);
    }

    public void restart(Bundle args) {
        String bucketID = getBucketId(args);
        // Skips reloading when the requested bucket matches the one last loaded, compared without
        // case.
        if (!TextUtils.isEmpty(bucketID) && bucketID.equalsIgnoreCase(mCurrentBucketId)) {
            return;
        }

        // The loader must already exist from start, and it is told the new bucket before
        // restartLoader.
        ImageCursorLoader loader = (ImageCursorLoader)mLoaderManager.<Cursor>getLoader(IMAGE_LOADER_ID);
        loader.updateLoaderByBucketId(bucketID);

        // restartLoader leads to onCreateLoader, which records the new bucket as mCurrentBucketId.
        mLoaderManager.restartLoader(IMAGE_LOADER_ID, args, this);
    }

    public void destory() {
        destory(IMAGE_LOADER_ID);
    }

    /**
     * destory loader
     */
    public void destory(int loaderID) {
        mLoaderManager.destroyLoader(loaderID);
        // Dropping the callback ends delivery to the owner.
        mLoaderCallback = null;
    }

    private String getBucketId(Bundle args) {
        String bucketId;
        if (args == null) {
            // Missing args or a missing "ALBUM" entry fall back to the all-images bucket id.
            bucketId = MediaAlbums.All_BUCKET_ID;
        } else {
            MediaAlbums album = args.getParcelable("ALBUM");
            bucketId = album == null ? MediaAlbums.All_BUCKET_ID : album.getBucketId();
        }
        return bucketId;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        mCurrentBucketId = getBucketId(args);
        return ImageCursorLoader.newInstance(mWeakActivity.get(), mCurrentBucketId);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (mWeakActivity.get() != null && cursor != null) {
            List<MediaImage> images = new ArrayList<>();
            // Reads every row from the start of the cursor to the end.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                MediaImage image = MediaImage.valueOf(cursor);
                images.add(image);
            }

            mLoaderCallback.onLoadFinished(images);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mWeakActivity.get() != null) {
            mLoaderCallback.onLoaderReset();
        }
    }

    public interface LoaderCallback {
        void onLoadFinished(List<MediaImage> data);

        void onLoaderReset();
    }
}
