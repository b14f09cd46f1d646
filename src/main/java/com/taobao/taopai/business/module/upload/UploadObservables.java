/*
 * Builds RxJava pipelines that upload a video file and, optionally, its cover image, then register
 * the video with a save call chosen per target: material library, GoHi or Weitao. Each for* method
 * zips videoObservable and coverObservable, which fill fileId, fileUrl and coverUrl on the same
 * ShareVideoInfo. The zipper returns the save Single, which is flattened so the caller gets a
 * single Single<ShareVideoInfo>. Upload progress flows through a PublishSubject into
 * UploadCallbackImpl, which merges video and cover percentages into TaskManager.updateProgress and
 * reports begin, success and failure to the optional PublishTracker.
 */
package com.taobao.taopai.business.module.upload;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.taobao.android.publisher.service.upload.UploadBizResult;
import com.taobao.android.publisher.service.upload.UploaderTaskException;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.PublishModuleTracker;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.PublishTracker;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.CancellationException;

public class UploadObservables {

    /** 上传回调 */
    public interface UploadCallback {
        void onVideoStart();
        void onVideoError(String msg);
        /**
         * UploadCallbackImpl treats UploaderTask.UPLOADER_PAUSE and UPLOADER_RESUME values
         * arriving here as markers, not percentages.
         */
        void onVideoProgress(int progress);
        void onVideoUploadCompleted(String fileId, String fileUrl);
        void onCoverStart();
        void onCoverError(String msg);
        void onCoverProgress(int progress);
        void onCoverUploadCompleted(String coverUrl);
    }

    /**
     * 构建视频素材保存服务
     * @param tm 上传任务管理者
     * @param video 视频任务实例
     * @param tracker 视频任务跟踪器
     * @return Single
     */
    public static Single<ShareVideoInfo> forMaterialSave(TaskManager tm, ShareVideoInfo video, PublishTracker tracker) {
        DataService service = DataService.newInstance(null);
        UploadCallbackImpl callback = new UploadCallbackImpl(tm, video, tracker);
        // zip waits for both the video and cover Singles to succeed; if either fails, the save
        // Single is never built. The zipper only returns the save Single, and the flatMap below
        // subscribes to it, which is when the publish start event fires.
        Single<Single<ShareVideoInfo>> single = Single.zip(videoObservable(video, callback), coverObservable(video, callback), (v, i)
                -> service.saveMaterialVideo(v).map(result -> {
                    // Material saves report the new id under data.result, which is stored as text
                    // in videoId.
                    video.videoId = String.valueOf(result.data.result);
                    return video;
                }).doOnSubscribe(d -> {
                    PublishModuleTracker.TRACKER.onPublishStart(video, "MaterialSave");
                    if (tracker != null) {
                        tracker.publishBegin();
                    }
                }).doOnError(e -> {
                    PublishModuleTracker.TRACKER.onPublishError(video, "MaterialSave", e);
                    if (tracker != null) {
                        // Save-step failures go to the tracker with code 2, while
                        // UploadCallbackImpl reports upload failures with code 1.
                        tracker.publishFailed(2, e.getMessage());
                    }
                }).doOnSuccess(v1 -> {
                    PublishModuleTracker.TRACKER.onPublishSuccess(video, "MaterialSave");
                    if (tracker != null) {
                        tracker.publishSuccess(video.videoId);
                    }
                }));
        // Flattens the nested Single so the save runs after both uploads and its result becomes
        // the returned value.
        return single.flatMap(s -> s);
    }

    /**
     * 构建 GOHI 视频上传服务
     * @param tm 上传任务管理者
     * @param video 视频任务实例
     * @return Single
     */
    public static Single<ShareVideoInfo> forGoHi(TaskManager tm, ShareVideoInfo video) {
        DataService service = DataService.newInstance(null);
        UploadCallbackImpl callback = new UploadCallbackImpl(tm, video, null);
        // Unlike the other two builders, the flatMap and id mapping sit outside the zipper, and no
        // publish start, success or error events are reported.
        Single<ShareVideoInfo> single = Single.zip(videoObservable(video, callback), coverObservable(video, callback), (v, i)
                -> service.saveGoHiVideo(video)).flatMap(s -> s).map(result -> {
            video.videoId = result.data.videoId;
            // GoHi is the only target that also fills shareUrl from the save response.
            video.shareUrl = result.data.shareUrl;
            return video;
        });
        return single;
    }

    /**
     * 构建微淘视频上传服务
     * @param tm 上传任务管理者
     * @param video 视频任务实例
     * @param tracker 视频任务跟踪器
     * @return Single
     */
    public static Single<ShareVideoInfo> forWeitao(TaskManager tm, ShareVideoInfo video, PublishTracker tracker) {
        DataService service = DataService.newInstance(null);
        UploadCallbackImpl callback = new UploadCallbackImpl(tm, video, tracker);
        Single<Single<ShareVideoInfo>> single = Single.zip(videoObservable(video, callback), coverObservable(video, callback), (v, i)
                -> service.saveVideo(video).map(result -> {
                    video.videoId = result.videoId;
                    return video;
                }).doOnSubscribe(d -> {
                    PublishModuleTracker.TRACKER.onPublishStart(video, "Weitao");
                    if (tracker != null) {
                        tracker.publishBegin();
                    }
                }).doOnError(e -> {
                    PublishModuleTracker.TRACKER.onPublishError(video, "Weitao", e);
                    if (tracker != null) {
                        tracker.publishFailed(2, e.getMessage());
                    }
                }).doOnSuccess(info1 -> {
                    // info1 is the same ShareVideoInfo instance as video, because the map above
                    // returns it.
                    PublishModuleTracker.TRACKER.onPublishSuccess(info1, "Weitao");
                    if (tracker != null) {
                        tracker.publishSuccess(info1.videoId);
                    }
                }));
        return single.flatMap(s -> s);
    }

    /**
     * 构建视频上传服务
     * @param video 视频任务实例
     * @param callback 上传回调
     * @return Single
     */
    public static Single<ShareVideoInfo> videoObservable(ShareVideoInfo video, UploadCallback callback) {
        // The subject stays null when there is no callback, and null is then passed to sendVideo
        // as the progress subject.
        PublishSubject<Integer> subject = null;
        if (callback != null) {
            subject = PublishSubject.create();
            // Subscribing before the subject is handed to sendVideo means the callback receives
            // every value emitted on it afterwards, since a PublishSubject drops values that
            // arrive with no subscriber.
            subject.subscribe(callback::onVideoProgress,
                    e -> callback.onVideoError(e.getMessage()));
        }
        if (callback != null) {
            // Runs while the Single is assembled, not on subscription, so the begin event fires
            // even if the Single is never subscribed.
            callback.onVideoStart();
        }

        // The task's local path and upload business code drive the upload; the result supplies the
        // raw business payload and the file URL.
        return DataService.newInstance(null).sendVideo(video.mLocalVideoPath, video.mUploadVideoBizCode, subject)
                .map(result -> {
                    String bizResultContent = result.getBizResult();

                    // The business payload is a JSON string. When it parses to null, fileId stays
                    // null while fileUrl still comes from the raw result.
                    UploadBizResult  bizResult = JSON.parseObject(bizResultContent, UploadBizResult.class);

                    video.fileId = bizResult != null ? bizResult.mediaCloudFileId : null;
                    video.fileUrl = result.getFileUrl();
                    return video;
                })
                .doOnSubscribe(d-> PublishModuleTracker.TRACKER.onVideoUploadStart(video))
                .doOnSuccess(v -> {
                    if (callback != null) {
                        callback.onVideoUploadCompleted(v.fileId, v.fileUrl);
                    }
                    PublishModuleTracker.TRACKER.onVideoUploadSuccess(video);
                })
                .doOnError(e->{
                    // Every error is logged to PublishModuleTracker. The callback hears only about
                    // UploaderTaskException, with its error code, and CancellationException, as
                    // "canceled"; other error types are not passed to it here.
                    PublishModuleTracker.TRACKER.onVideoUploadError(video, e);
                    if (callback != null) {
                        if (e instanceof UploaderTaskException) {
                            UploaderTaskException e1 = (UploaderTaskException) e;
                            callback.onVideoError(e1.error.code);
                        } else if (e instanceof CancellationException) {
                            callback.onVideoError("canceled");
                        }
                    }
                });
    }

    /**
     * 构建封面上传服务
     * @param video 视频任务实例
     * @param callback 上传回调
     * @return Single
     */
    private static Single<ShareVideoInfo> coverObservable(ShareVideoInfo video, UploadCallback callback) {
        // Without a cover, this completes at once with an empty coverUrl and fires no cover
        // callbacks, so coverProgress stays 0 and merged progress tops out at 69.
        if (!video.uploadCover) {
            video.coverUrl = "";
            return Single.just(video);
        }

        PublishSubject<Integer> subject = null;
        if (callback != null) {
            subject = PublishSubject.create();
            subject.subscribe(callback::onCoverProgress,
                    e -> callback.onCoverError(e.getMessage()));
        }
        String path = video.mLocalVideoCoverPath;
        if (callback != null) {
            callback.onCoverStart();
        }
        // Cover uploads go through sendImage with only the cover path and the progress subject.
        return DataService.newInstance(null).sendImage(path, subject)
                .map(result -> {
                    video.coverUrl = result.getFileUrl();
                    return video;
                })
                .doOnSubscribe(d-> PublishModuleTracker.TRACKER.onPosterUploadStart(video))
                .doOnError(e -> {
                    PublishModuleTracker.TRACKER.onPosterUploadError(video,e,path);
                    if (callback != null) {
                        // Unlike the video path, every cover error is passed on to the callback
                        // with its message.
                        callback.onCoverError(e.getMessage());
                    }
                }).doOnSuccess(e-> {
                    PublishModuleTracker.TRACKER.onPosterUploadSuccess(video);
                    if (callback != null) {
                        callback.onCoverUploadCompleted(video.coverUrl);
                    }
                });
    }

    /**
     * 上传回调实现，负责更新视频任务进度并上报跟踪信息
     */
    public static class UploadCallbackImpl implements UploadCallback {
        private final TaskManager taskManager;
        private PublishTracker tracker;
        ShareVideoInfo video;
        /**
         * Last values reported for each upload; both start at 0 and are set to 100 on the matching
         * completion.
         */
        int videoProgress;
        int coverProgress;

        /**
         * tracker may be null, as forGoHi passes null, and every callback checks it before use.
         */
        public UploadCallbackImpl(@NonNull TaskManager tm, @NonNull ShareVideoInfo video, PublishTracker tracker) {
            this.taskManager = tm;
            this.video = video;
            this.tracker = tracker;
        }

        @Override
        public void onVideoStart() {
            if (tracker != null) {
                tracker.uploadVideoBegin(video.mLocalVideoPath);
            }
        }

        @Override
        public void onVideoUploadCompleted(String fileId, String fileUrl) {
            Log.d("TaoPai_mj", "视频上传完成 onVideoUploadCompleted: ");
            // Forces 100 even if the last progress tick was lower, so the merged value reflects a
            // finished video.
            videoProgress = 100;
            updateProgress();

            if (tracker != null) {
                tracker.uploadVideoSuccess(video.mLocalVideoPath, fileUrl, fileId);
            }
        }

        @Override
        public void onVideoProgress(int progress) {
            Log.d("TaoPai_mj", "视频上传进度 progress = [" + progress + "]");
            videoProgress = progress;
            updateProgress();
        }

        @Override
        public void onVideoError(String msg) {
            Log.e("TaoPai_mj", "视频上传失败 msg = [" + msg + "]");
            if (tracker != null) {
                // Only the tracker is told; TaskManager progress keeps its last value.
                tracker.uploadVideoFailed(1, msg);
            }
        }

        @Override
        public void onCoverStart() {
            if (tracker != null) {
                tracker.uploadImageBegin(video.mLocalVideoCoverPath);
            }
        }

        @Override
        public void onCoverUploadCompleted(String coverUrl) {
            Log.d("TaoPai_mj", "封面上传成功 onCoverUploadCompleted: ");
            coverProgress = 100;
            updateProgress();

            if (tracker != null) {
                tracker.uploadImageSuccess(video.mLocalVideoCoverPath, coverUrl);
            }
        }

        @Override
        public void onCoverProgress(int progress) {
            Log.d("TaoPai_mj", "封面上传进度 progress = [" + progress + "]");
            coverProgress = progress;
            updateProgress();
        }

        @Override
        public void onCoverError(String msg) {
            Log.e("TaoPai_mj", "封面上传失败 onCoverError() called with: msg = [" + msg + "]");
            if (tracker != null) {
                tracker.uploadImageFailed(1, msg);
            }
        }

        /**
         * Single funnel to TaskManager for both merged percentages and pause/resume markers.
         */
        public void onProgress(int progress) {
            taskManager.updateProgress(video, progress);
        }

        private synchronized void updateProgress() {
            // 暂停/恢复标识直接透传，否则按视频与封面进度加权合并
            if (videoProgress == UploaderTask.UPLOADER_PAUSE || videoProgress == UploaderTask.UPLOADER_RESUME) {
                onProgress(videoProgress);
            } else {
                // The weights add up to 0.99: video 100 with cover 100 gives 99, and video 50 with
                // cover 0 gives 34.5, truncated to 34.
                int currProgress = (int) (videoProgress * 0.69 + coverProgress * 0.3);
                Log.fd("TaoPai_mj", "updateProgress: %d-%d-%d", videoProgress, coverProgress, currProgress);
                onProgress(currProgress);
            }
        }
    }
}
