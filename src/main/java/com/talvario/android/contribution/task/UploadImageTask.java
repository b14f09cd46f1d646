/*
 * Uploads the cropped images of a contribution that exist only as local files and rewrites each
 * image to point at its server URL. collectLocalImagePaths selects the pending files. uploadImages
 * sends them and maps the results back by local path. It then re-runs the same selection to decide
 * between the success and error callbacks.
 */
package com.talvario.android.contribution.task;

import android.text.TextUtils;

import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.uploader.ContributionImageUploader;
import com.talvario.designercontributionbase.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadImageTask {

    /**
     * 收集需要上传的图片地址，是指：cropImage对象有值，但是未上传到服务器
     */
    public static List<String> collectLocalImagePaths(List<ContributionImage> images) {
        List<String> urlList = new ArrayList<>();
        if (images == null) {
            return urlList;
        }
        for (ContributionImage image : images) {

            // An image counts as pending only when it has a crop with a non-empty path, no url
            // yet, and a crop not marked as coming from the network.
            if (image.cropImage != null && TextUtils.isEmpty(image.url) && !TextUtils.isEmpty(image.cropImage.path) && !image.cropImage.isFromNet())  {
                urlList.add(image.cropImage.path);
            }
        }
        return urlList;
    }


    public static void uploadImages(List<ContributionImage> images, Runnable onSuccess, Runnable onError) {
        final List<String> localImagePathList = collectLocalImagePaths(images);
        // Nothing to upload, including a null list, counts as immediate success without contacting
        // the uploader.
        if (localImagePathList.isEmpty()) {
            if ((onSuccess != null)) {
                onSuccess.run();
            }
            return;
        }
        ContributionImageUploader.uploadImages(localImagePathList, new ContributionImageUploader.ICallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                for (ContributionImage image : images) {
                    if (image.cropImage != null) {
                        // The uploader's result map is keyed by the local path that was sent, so
                        // images without an entry keep their local state.
                        String imageUrl = data.get(image.cropImage.path);
                        if (!TextUtils.isEmpty(imageUrl)) {
                            image.url = imageUrl;
                            // The local crop file is deleted once uploaded, and its path is
                            // replaced by the URL, so the image is no longer selected as pending.
                            FileUtil.deleteFile(image.cropImage.path);
                            image.cropImage.path = imageUrl;
                        }
                    }
                }
                if ((onSuccess != null)) {
                    // Re-collecting detects files the upload did not return a URL for. If any
                    // remain, the error callback runs instead of success.
                    final List<String> paths = collectLocalImagePaths(images);
                    if (paths.isEmpty()) {
                        onSuccess.run();
                    } else if (onError != null) {
                        onError.run();
                    }
                }
            }

            @Override
            public void onError() {
                if (onError != null) {
                    onError.run();
                }
            }
        });
    }
}
