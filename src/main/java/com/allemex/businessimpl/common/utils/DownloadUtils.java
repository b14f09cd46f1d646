/*
 * Downloads a list of URLs through the system DownloadManager after asking for media permissions
 * at runtime. downloadFileList picks the permission set by API level. Only when the grant arrives
 * does it hand the list to realDownloadFileList, which enqueues one request per URL via
 * realDownloadFile. A denied grant or a stream error ends in a short server-error toast instead.
 * The activity must be a FragmentActivity, because RxPermissions is built from a cast of it.
 */
package com.allemex.businessimpl.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.widget.HSToast;
import com.taobao.hsresource.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DownloadUtils {
    /**
     * 下载文件，需要先请求读写权限，利用Rxpermission便捷解决
     */
    public static void downloadFileList(List<String> urlList, Activity activity) {

        // On API 33 (TIRAMISU) and up, only READ_MEDIA_IMAGES is asked for; older levels ask for
        // external storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new RxPermissions((FragmentActivity) activity).request(Manifest.permission.READ_MEDIA_IMAGES)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NonNull Boolean hasPermission) {
                            if (hasPermission) {
                                realDownloadFileList(urlList, activity);
                            } else {
                                showError();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            showError();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            new RxPermissions((FragmentActivity) activity)
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NonNull Boolean hasPermission) {
                            // RxPermissions emits one combined result for both permissions, true
                            // only when every one was granted, so a single refusal shows the error
                            // and downloads nothing.
                            if (hasPermission) {
                                realDownloadFileList(urlList, activity);
                            } else {
                                showError();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            showError();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public static void realDownloadFileList(List<String> urlList, Activity activity) {
        // One DownloadManager is fetched here and shared by every request in the loop; an empty
        // list enqueues nothing.
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        for (String url : urlList) {
            realDownloadFile(url, activity, downloadManager);
        }
    }

    public static void realDownloadFile(String url, Activity activity, DownloadManager downloadManager) {
        String title;
        try {
            title = url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            // On failure the title falls back to a fixed prefix plus the current time in
            // milliseconds.
            title = "Valrinor_download_" + System.currentTimeMillis();
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        //设置下载中和下载完成后都显示通知栏
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The title also serves as the file name: names ending in "mp4" go to the public Movies
        // directory, anything else to Pictures.
        if (title.endsWith("mp4")) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, title);
        } else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, title);
        }
        // enqueue only queues the download; the transfer runs in the system service after this
        // returns.
        downloadManager.enqueue(request);
    }

    public static void showError() {
        HSToast.showShort(R.string.common_error_server_wrong);
    }
}
