/**
 * Stand-in for the publisher SDK's TMImlabPhotoPickerModel_v2: reads the device's pictures from the
 * media store off the main thread, newest first, and hands them back on the main thread grouped
 * into albums (key 0: all pictures, when asked for; then one per album, in order of their newest
 * picture), with the thumbnail maker the grid draws with.
 */
package com.taobao.android.publisher.photopick;

import android.app.LoaderManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.taobao.ihomed.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * loadPhotos reads on a new thread and posts the result to the main looper, where the callbacks
 * set at that moment first get a thumbnail maker sized at a quarter of the screen width, then the
 * albums. Pictures with no path are skipped. Those with no album name go only into the
 * all-pictures album. A query that throws keeps whatever was read before it.
 */
public class TMImlabPhotoPickerModel_v2 {

    public interface Callbacks {
        void onLoadFinished(SparseArrayCompat<TMImlabFolderData> folders, List<Integer> folderIndexs);

        void onCreateLoader(TMImlabLoaderCompatShim<TMImlabPhotoData> loader);
    }

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mNeedAllImagesFolder;
    private Callbacks mCallbacks;

    public TMImlabPhotoPickerModel_v2(Context context, LoaderManager loaderManager, boolean onlyCameraFolder) {
        mContext = context;
    }

    public void needAllImagesFolder(boolean need) {
        mNeedAllImagesFolder = need;
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void loadPhotos() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SparseArrayCompat<TMImlabFolderData> folders = new SparseArrayCompat<>();
                final List<Integer> order = new ArrayList<>();
                readFolders(folders, order);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallbacks != null) {
                            int size = mContext.getResources().getDisplayMetrics().widthPixels / 4;
                            mCallbacks.onCreateLoader(new TMImlabLoaderCompatShim<TMImlabPhotoData>(mContext.getResources(), size));
                            mCallbacks.onLoadFinished(folders, order);
                        }
                    }
                });
            }
        }, "photo-picker-load").start();
    }

    private void readFolders(SparseArrayCompat<TMImlabFolderData> folders, List<Integer> order) {
        Map<String, TMImlabFolderData> byName = new LinkedHashMap<>();
        TMImlabFolderData all = new TMImlabFolderData(mContext.getString(R.string.tm_imlab_picker_all_photos));
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                String folderName = cursor.getString(1);
                TMImlabPhotoData photo = new TMImlabPhotoData(path, folderName);
                all.mPhotos.add(photo);
                if (!TextUtils.isEmpty(folderName)) {
                    TMImlabFolderData folder = byName.get(folderName);
                    if (folder == null) {
                        folder = new TMImlabFolderData(folderName);
                        byName.put(folderName, folder);
                    }
                    folder.mPhotos.add(photo);
                }
            }
        } catch (RuntimeException e) {
            // no readable media store: no pictures
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        int key = 0;
        if (mNeedAllImagesFolder) {
            folders.put(key, all);
            order.add(key);
        }
        for (TMImlabFolderData folder : byName.values()) {
            key++;
            folders.put(key, folder);
            order.add(key);
        }
    }
}
