/*
 * Uploads local images and returns remote URLs through callbacks, with state shared across calls
 * in static fields. uploadImage answers from urlCache when it can. Otherwise it queues the
 * callback under the path in pendingCallbacks and starts one upload per path, marked in
 * uploadingKeys. When that upload ends, every queued callback gets the URL or an error, and the
 * queue and mark are cleared. uploadImages fans a list out through uploadImage, collects a map and
 * waits on a background thread with a timeout before reporting on the main thread.
 */
package com.talvario.android.contribution.uploader;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.android.contribution.utils.ContributionThreadUtils;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Description:图片上传模块对外统一接口
 */
public class ContributionImageUploader {
    /**
     * 正在上传中的图片，重复图片不重复上传
     */
    public static List<String> uploadingKeys = new ArrayList<>();

    /**
     * 上传成功一个图片就存到缓存中，便于下次获取
     */
    public static Map<String, String> urlCache = new HashMap<>();

    /**
     * 缓存 uri对应的回调
     */
    public static Map<String, List<ICallback<String>>> pendingCallbacks = new HashMap<>();

    /**
     * onSuccess carries the result; onError carries no detail.
     */
    public interface ICallback<T> {
        void onSuccess(T result);

        void onError();
    }

    /**
     * 上传图片
     *
     * @param filePath         本地图片地址
     * @param imageUrlCallback 返回结果的异步回调
     */
    public static void uploadImage(String filePath, ICallback<String> imageUrlCallback) {
        // A cached non-empty URL is delivered at once and synchronously, without touching the
        // pending queue.
        if (urlCache.containsKey(filePath) && !TextUtils.isEmpty(urlCache.get(filePath))) {
            imageUrlCallback.onSuccess(urlCache.get(filePath));
            return;
        }

        // The callback is queued before the in-flight check so a second caller for the same path
        // is answered by the upload already running.
        List<ICallback<String>> callbacks = pendingCallbacks.get(filePath);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            pendingCallbacks.put(filePath, callbacks);
        }
        callbacks.add(imageUrlCallback);

        // Only the first caller for a path starts an upload; later ones return here and wait in
        // the queue.
        if (uploadingKeys.contains(filePath)) {
            return;
        }

        uploadingKeys.add(filePath);

        TalvarioUploadManager uploadManager = TalvarioUploadManager.getInstance();
        UploadRequest.Builder builder = new UploadRequest.Builder();
        builder.setBizCode("tpd_publish");
        builder.setFileType(".jpg");
        builder.setFilePath(filePath);
        // Only the Complete and Error statuses are handled. Each one ends by removing the path
        // from both the queue and uploadingKeys, so a later call can upload it again.
        uploadManager.startUpload(builder.build(), status -> {
            if (status.getStatus() == UploadStatus.Status.Complete) {
                // A completion without a URL is reported to monitoring and treated as a failure;
                // nothing is cached.
                if (TextUtils.isEmpty(status.getResult().getFileUrl())) {
                    AppMonitor.Alarm.commitFail("DesignerContribution", "uploadImage", "0", "complete but url is empty");
                    List<ICallback<String>> callbacksRunnable = pendingCallbacks.get(filePath);
                    if (callbacksRunnable != null) {
                        for (ICallback<String> c : callbacksRunnable) {
                            c.onError();
                        }
                    }
                    pendingCallbacks.remove(filePath);
                    uploadingKeys.remove(filePath);
                    return;
                }
                AppMonitor.Alarm.commitSuccess("DesignerContribution", "uploadImage");
                // The query is stripped before caching, so a URL ending in ?x=1 is stored and
                // returned without it.
                String resultUrl = Uri.parse(status.getResult().getFileUrl()).buildUpon().clearQuery().build().toString();
                urlCache.put(filePath, resultUrl);
                List<ICallback<String>> callbacksRunnable = pendingCallbacks.get(filePath);
                if (callbacksRunnable != null) {
                    for (ICallback<String> c : callbacksRunnable) {
                        c.onSuccess(resultUrl);
                    }
                }
                pendingCallbacks.remove(filePath);
                uploadingKeys.remove(filePath);
            }
            if (status.getStatus() == UploadStatus.Status.Error) {
                AppMonitor.Alarm.commitFail("DesignerContribution", "uploadImage", status.getException().getCode() +
                        status.getException().getSubCode(), status.getException().getInfo());
                List<ICallback<String>> callbacksRunnable = pendingCallbacks.get(filePath);
                if (callbacksRunnable != null) {
                    for (ICallback<String> c : callbacksRunnable) {
                        c.onError();
                    }
                }
                pendingCallbacks.remove(filePath);
                uploadingKeys.remove(filePath);
            }
        });
    }

    /**
     * 上传多个图片
     *
     * @param filePaths        本地路径列表
     * @param imageUrlCallback 上传失败的图片以原路径作为结果，全部结束或超时后回调 onSuccess；等待被中断时回调 onError
     */
    public static void uploadImages(List<String> filePaths, ICallback<Map<String, String>> imageUrlCallback) {
        if (filePaths == null || filePaths.size() == 0) {
            // A null or empty list succeeds at once with an empty map.
            imageUrlCallback.onSuccess(new HashMap<>(0));
            return;
        }

        // One count per list entry, including duplicates: a repeated path queues a second callback
        // on the same upload, and that callback also counts down.
        CountDownLatch latch = new CountDownLatch(filePaths.size());
        // Failed paths map to themselves, so every path that counted down has an entry.
        Map<String, String> resultMap = new HashMap<>(filePaths.size());
        for (String filePath : filePaths) {
            uploadImage(filePath, new ICallback<String>() {
                @Override
                public void onSuccess(String imageUrl) {
                    resultMap.put(filePath, imageUrl);
                    latch.countDown();
                }

                @Override
                public void onError() {
                    resultMap.put(filePath, filePath);
                    latch.countDown();
                }
            });
        }

        ContributionThreadUtils.executeInBackground(() -> {
            try {
                // Waits up to 10 seconds per image, such as 30 seconds for three. The result of
                // the wait is not checked, so after a timeout onSuccess still fires with whatever
                // entries have arrived.
                latch.await(filePaths.size() * 10, TimeUnit.SECONDS);
                ContributionThreadUtils.postToMainThread(() -> {
                    imageUrlCallback.onSuccess(resultMap);
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Only an interrupted wait reports onError.
                ContributionThreadUtils.postToMainThread(imageUrlCallback::onError);
            }
        });
    }
}
