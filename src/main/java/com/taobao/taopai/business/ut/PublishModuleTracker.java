/*
 * Reports upload and publish steps to analytics, with timing. Each start call stores the current
 * time on the ShareVideoInfo. The matching success or error call sends its elapsed time from that
 * stamp. Errors also raise a failure alarm whose message and code depend on the exception type.
 */
package com.taobao.taopai.business.ut;

import com.taobao.android.publisher.service.upload.UploaderTaskException;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.brinoro.export.TaskError;
import com.ut.mini.UTHitBuilders;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * 发布流程的打点类
 */
public class PublishModuleTracker extends ModuleTracker {
    /**
     * Publish mode names that callers pass as `mode`; `commitFailure` puts the mode into the alarm
     * message.
     */
    public static final String PUBLISH_MODE_ADD_VIDEO = "AddVideo";
    public static final String PUBLISH_MODE_MATERIAL = "MaterialSave";
    public static final String PUBLISH_MODE_WEITAO = "Weitao";
    public static final String PUBLISH_MODE_BIND_GOODS = "BindGoods";
    public static final PublishModuleTracker TRACKER = new PublishModuleTracker();

    /**
     * Copies the URL parameters first and then sets the fixed keys, such as videoId and session,
     * from the same info object.
     */
    private UTHitBuilders.UTHitBuilder onPublishEvent(String name, ShareVideoInfo info) {
        final UTHitBuilders.UTHitBuilder builder = onExposure(name);
        if (info.urlParams != null) {
            Set<Map.Entry<String, String>> entrySet = info.urlParams.entrySet();
            for (Iterator<Map.Entry<String, String>> it = entrySet.iterator(); it.hasNext(); ) {
                final Map.Entry<String, String> item = it.next();
                builder.setProperty(item.getKey(), item.getValue());
            }
        }
        builder.setProperty("videoId", info.videoId);
        builder.setProperty("fileId", info.fileId);
        builder.setProperty("srcScene", info.srcScene);
        builder.setProperty("templateId", info.templateId);
        builder.setProperty("itemId", info.itemIds);

        builder.setProperty("bizScene", info.bizScene);
        builder.setProperty("bizCode", info.mUploadVideoBizCode);
        builder.setProperty("bizType", info.mBizType);
        builder.setProperty("session", info.session);

        return builder;
    }

    private void sendPublishStartEvent(String name, ShareVideoInfo info) {
        send(onPublishEvent(name, info));
    }

    /**
     * Adds the elapsed time, and the throwable's message when one is given.
     */
    private void sendPublishResultEvent(String name, ShareVideoInfo info, Throwable throwable, long elapsedTime) {
        final UTHitBuilders.UTHitBuilder builder = onPublishEvent(name, info);
        builder.setProperty("elapsedTime", String.valueOf(elapsedTime));
        if (throwable != null) {
            builder.setProperty("errorMsg", throwable.getMessage());
        }
        send(builder);
    }

    /**
     * Stores the start time that the video success and error calls subtract from.
     */
    public void onVideoUploadStart(ShareVideoInfo info) {
        info.videoUploadStartTime = now();
        sendPublishStartEvent("upload_video-begin", info);
    }

    public void onVideoUploadSuccess(ShareVideoInfo info) {
        // Relies on `onVideoUploadStart` having stored the start time on this same info.
        long elapsedTime = now() - info.videoUploadStartTime;
        sendPublishResultEvent("upload_video-succeed", info, null, elapsedTime);
    }

    public void onVideoUploadError(ShareVideoInfo info, Throwable throwable) {
        long elapsedTime = now() - info.videoUploadStartTime;
        sendPublishResultEvent("upload_video-failed", info, throwable, elapsedTime);

        // The mode is empty here, so the alarm message starts with " : ".
        commitFailure("Video_Upload", throwable, "");
    }

    /**
     * Poster timing is kept in its own field, so it can overlap with the video upload timing.
     */
    public void onPosterUploadStart(ShareVideoInfo info) {
        info.posterUploadStartTime = now();
        sendPublishStartEvent("upload_cover-begin", info);
    }

    public void onPosterUploadSuccess(ShareVideoInfo info) {
        long elapsedTime = now() - info.posterUploadStartTime;
        sendPublishResultEvent("upload_cover-succeed", info, null, elapsedTime);
    }

    public void onPosterUploadError(ShareVideoInfo info, Throwable throwable, String posterPath) {
        long elapsedTime = now() - info.posterUploadStartTime;
        sendPublishResultEvent("upload_cover-failed", info, throwable, elapsedTime);

        commitFailure("Image_Publish", throwable, "");
    }

    public void onPublishStart(ShareVideoInfo info, String mode) {
        // Publish timing is stored separately from the upload timings.
        info.publishStartTime = now();
        sendPublishStartEvent("publish-begin", info);

    }

    public void onPublishSuccess(ShareVideoInfo info, String mode) {
        long elapsedTime = now() - info.publishStartTime;
        sendPublishResultEvent("publish-succeed", info, null, elapsedTime);
    }

    public void onPublishError(ShareVideoInfo info, String mode, Throwable throwable) {
        long elapsedTime = now() - info.publishStartTime;
        sendPublishResultEvent("publish-failed", info, throwable, elapsedTime);

        // Only publish failures carry a non-empty mode in the alarm message.
        commitFailure("Publish", throwable, mode);
    }

    /**
     * Sends a plain exposure event with no info fields or timing.
     */
    public void onImageUploadSuccess(String filePath) {
        sendExposure("image_upload-succeed");
    }

    public void onImageUploadError(Throwable throwable, String filePath) {
        sendExposure("image_upload-failed");

        commitFailure("Image_Upload", throwable, "");
    }

    /**
     * An uploader error gives "mode : taskCode" with code "3". A cancellation gives "onCancel"
     * with code "0". Any other error gives "mode : message" with code "3", for example "Weitao :
     * timeout". The throwable must be non-null.
     */
    private void commitFailure(String module, Throwable throwable, String mode) {
        String errorMessage;
        String errorCode;
        if (throwable instanceof UploaderTaskException) {
            TaskError error = ((UploaderTaskException) throwable).error;
            errorMessage = mode + " : " + error.code;
            errorCode = "3";
        } else if (throwable instanceof CancellationException) {
            errorMessage = "onCancel";
            errorCode = "0";
        } else {
            errorMessage = mode + " : " + throwable.getMessage();
            errorCode = "3";
        }

        sendFailureAlarm(module, "", errorCode, errorMessage);
    }
}
