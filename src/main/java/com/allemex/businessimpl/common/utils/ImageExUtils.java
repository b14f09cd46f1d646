/*
 * Saves images into the shared Pictures collection through MediaStore and loads remote images as
 * bitmaps. A URL is fetched with Phenix, and the decoded bitmap goes to the bitmap overload. That
 * overload checks the foreground activity, requests storage or media permission through
 * RxPermissions, and then hands off to the internal writer. The writer inserts a MediaStore row
 * and compresses a JPEG into it on an IO thread. Failure paths end in notifySaveImageResult with
 * null, and a successful write ends there with the inserted Uri.
 */
package com.allemex.businessimpl.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.rxpack.RxSchedulers;
import com.talvario.utils.MainThreadUtils;
import com.taobao.phenix.intf.Phenix;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.OutputStream;

public class ImageExUtils {

    /**
     * 保存图片到相册
     *
     * @param url
     * @param callback 保存回调,uri 为空表示失败
     */
    @AnyThread
    public static void saveImageToAlbum(String url, OnSaveImageToAlbumFinishCallback callback) {
        // An empty or null URL is reported as a failure without starting any load.
        if (TextUtils.isEmpty(url)) {
            notifySaveImageResult(callback, null);
            return;
        }
        Phenix.instance().load(url)
                .succListener(event -> {
                    if (event.getDrawable() != null) {
                        Bitmap bitmap = event.getDrawable().getBitmap();
                        // A recycled bitmap cannot be compressed, so it is treated like a missing
                        // drawable and falls through to the failure report below.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            saveImageToAlbum(bitmap, callback);
                            return false;
                        }
                    }
                    notifySaveImageResult(callback, null);
                    return false;
                })
                .failListener(event -> {
                    notifySaveImageResult(callback, null);
                    return false;
                })
                .fetch();
    }


    /**
     * Loads the URL with a size limit of 1000 by 1000 and calls the callback only with a live,
     * non-recycled bitmap. An empty URL, a load failure, or a null or recycled bitmap each return
     * without calling it.
     */
    @AnyThread
    public static void saveImageToBitmap(String url, OnSaveImageToBitmapFinishCallback onSaveImageToBitmapFinishCallback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Phenix.instance().load(url)
                .limitSize(null, 1000, 1000)
                .succListener(event -> {
                    if (event.getDrawable() != null) {
                        Bitmap bitmap = event.getDrawable().getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            onSaveImageToBitmapFinishCallback.callback(bitmap);
                        }
                    }
                    return false;
                })
                .failListener(event -> {
                    return false;
                })
                .fetch();
    }

    /**
     * 保存图片到相册
     *
     * @param bitmap
     * @param callback
     */
    @AnyThread
    public static void saveImageToAlbum(
            @NonNull final Bitmap bitmap,
            @Nullable final OnSaveImageToAlbumFinishCallback callback) {
        // The permission request needs the current activity to be a FragmentActivity; with any
        // other activity, or none, the save fails at once.
        Activity activity = ActivityHelper.getCurrentActivity();
        if (!(activity instanceof FragmentActivity)) {
            notifySaveImageResult(callback, null);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // Requesting permissions commits a fragment, which is not allowed once state is saved;
        // this path fails the save.
        if (fm.isStateSaved()) {
            notifySaveImageResult(callback, null);
            return;
        }
        // From Android 13 (TIRAMISU) the media-images permission is requested; older versions
        // request both external-storage permissions. RxPermissions emits true only when every
        // requested permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new RxPermissions((FragmentActivity) activity).request(Manifest.permission.READ_MEDIA_IMAGES)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Boolean aBoolean) {
                            // Only a grant proceeds to the write; a denial is reported as a null
                            // Uri.
                            if (aBoolean) {
                                saveImageToAlbumInternal(bitmap, callback);
                            } else {
                                notifySaveImageResult(callback, null);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error in the permission stream is also reported as a failure, so
                            // the callback still gets an answer.
                            notifySaveImageResult(callback, null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            new RxPermissions((FragmentActivity) activity).request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull Boolean aBoolean) {
                    if (aBoolean) {
                        saveImageToAlbumInternal(bitmap, callback);
                    } else {
                        notifySaveImageResult(callback, null);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    notifySaveImageResult(callback, null);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Builds the MediaStore values on the calling thread, then does the insert, write and cleanup
     * on an IO thread. It does not check permissions itself, so callers outside this class must
     * have obtained them first.
     */
    public static void saveImageToAlbumInternal(
            @NonNull final Bitmap bitmap,
            @Nullable final OnSaveImageToAlbumFinishCallback callback) {
        // The millisecond timestamp plus a random fraction keeps display names from colliding when
        // several saves start in the same millisecond.
        final String fileName = System.currentTimeMillis() + "_" + Math.random() + ".jpg";
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "");
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.Media.SIZE, bitmap.getByteCount());
        // From Android 10 (Q) the provider places the file from RELATIVE_PATH under Pictures;
        // earlier versions need an absolute DATA path in the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        }
        RxSchedulers.runOnIoThread(() -> {
            try {
                // insert returns null when the provider cannot create the row, which ends the save
                // before any stream is opened.
                Uri uri = AppGlobals.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri == null) {
                    notifySaveImageResult(callback, null);
                    return;
                }
                try (OutputStream stream = AppGlobals.getApplication().getContentResolver().openOutputStream(uri);) {
                    // Quality 100 is the highest JPEG setting. If compress reports failure, the
                    // just-inserted row is deleted so that no empty entry is left behind in the
                    // collection.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                        notifySaveImageResult(callback, uri);
                    } else {
                        AppGlobals.getApplication().getContentResolver().delete(uri, null, null);
                        notifySaveImageResult(callback, null);
                    }
                } catch (Exception e) {
                    // Covers opening, writing to and closing the output stream; the inserted row
                    // is not deleted on this path.
                    notifySaveImageResult(callback, null);
                }
            } catch (Exception e) {
                // Covers failures of the insert call itself.
                notifySaveImageResult(callback, null);
            }
        });
    }

    /**
     * Sends a media-scanner broadcast for the Uri, then posts the callback to the main thread, so
     * callers can update UI no matter which thread finished the save. A null callback is allowed
     * and only skips delivery.
     */
    public static void notifySaveImageResult(
            OnSaveImageToAlbumFinishCallback callback,
            Uri uri) {
        // 发送广播通知系统
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        AppGlobals.getApplication().sendBroadcast(intent);
        MainThreadUtils.runOnMainThread(() -> {
            if (null != callback) {
                callback.callback(uri);
            }
        });
    }

    /**
     * Receives the saved image's content Uri, or null when any step of the save failed.
     */
    public interface OnSaveImageToAlbumFinishCallback {
        void callback(@Nullable Uri uri);
    }


    /**
     * Called by saveImageToBitmap only with a decoded bitmap that is not recycled.
     */
    public interface OnSaveImageToBitmapFinishCallback {
        void callback(@Nullable Bitmap bitmap);
    }
}
