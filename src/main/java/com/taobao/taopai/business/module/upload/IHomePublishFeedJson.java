/*
 * Collects a post's text, media paths and attachments, uploads the media through a DataService
 * and, once every upload succeeds, serializes itself with fastjson into the JSON handed to a
 * ResultListener. The Builder fills the fields. create() checks the required parts, queues one
 * upload Single per media file in a fixed order and zips them. It then rebuilds elements from
 * location, circle, goods and the upload results before returnBack serializes. An LRU cache maps
 * local paths to uploaded URLs, or a video path to its file id, so a repeated create() reuses
 * finished uploads instead of sending them again. destroy() cancels a pending zip.
 */
package com.taobao.taopai.business.module.upload;

import com.taobao.android.publisher.service.upload.UploadBizResult;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.module.ihome.IHomeUserTrackUtils;
import com.taobao.taopai.business.module.upload.circle.CircleInfo;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.location.LocationInfo;
import com.taobao.taopai.business.unipublish.OnionSelectGood;
import com.taobao.taopai.logging.Log;
import com.brinoro.export.ITaskResult;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IHomePublishFeedJson implements Serializable {
    public String title;

    public String fileId;

    /**
     * Rebuilt on every successful create(), in this order: location, circle, goods, then either
     * the uploaded images or one VideoElement. The constructor replaces this initializer with the
     * builder's value.
     */
    public ArrayList<Serializable> elements = new ArrayList<>(8);

    /**
     * Sent only with the video upload.
     */
    private transient String BIZ_CODE = "";

    public String urlParams;
    public transient ArrayList<Image> images; // not serializable
    public transient boolean anonymous;
    public String desc;
    /**
     * When non-empty, this takes precedence over images: create() then uploads only the video and
     * its covers.
     */
    public transient String videoFilePath;
    public transient String videoCoverUrl;
    public transient String videoCoverAPNGUrl;
    public transient int videoWidth;
    public transient int videoHeight;
    public transient int duration; // 视频时长
    public transient Intent intent;
    //地理位置
    public transient LocationInfo locationInfo;
    // 圈子信息
    public transient CircleInfo mCircleInfo;
    // 数据服务
    public transient DataService dataService;

    public transient List<OnionSelectGood> goods;

    public transient Context context;
    // 发布前必须包含的内容
    public transient boolean forceNeedVideo;
    public transient boolean forceNeedPhoto;
    public transient boolean forceNeedText;
    //缓存已上传的资源地址
    private LruCache<String, String> uploadLruCache;

    /**
     * checkCache puts a cached value under this key, and the video branch reads it back as the
     * file id.
     */
    private static final String FILE_ID_KEY = "x-arup-file-id";

    /**
     * One uploaded video: path holds the uploaded static cover URL, uploadId the media file id,
     * and animatedImage the uploaded animated cover when one was sent.
     */
    public class VideoElement implements Serializable {
        public String type = "video";
        public String path;
        public String uploadId;
        public String animatedImage;
        public int width;
        public int height;
        public int duration;
    }

    /**
     * Passed to the listener in place of the post JSON when any queued upload fails.
     */
    static final String BLANK_JSON_STR = "{}";

    /**
     * Receives either the serialized post or BLANK_JSON_STR, once per create() that started
     * uploads.
     */
    public interface ResultListener {
        void onResult(String feedModeJson);
    }

    /**
     * elements, goods and locationInfo are copied from builder fields that no Builder method sets,
     * so they arrive null. create() allocates elements when it is null.
     */
    private IHomePublishFeedJson(Builder builder) {
        this.title = builder.title;
        this.urlParams = builder.urlParams;
        this.images = builder.images;
        this.anonymous = builder.anonymous;
        this.desc = builder.desc;
        this.videoFilePath = builder.videoFilePath;
        this.videoCoverUrl = builder.videoCoverUrl;
        this.videoCoverAPNGUrl = builder.videoApngUrl;
        this.videoWidth = builder.videoWidth;
        this.videoHeight = builder.videoHeight;
        this.duration = builder.duration;
        this.intent = builder.intent;
        this.locationInfo = builder.locationInfo;
        this.mCircleInfo = builder.mCircleInfo;
        this.dataService = builder.dataService;
        this.elements = builder.elements;
        this.goods = builder.goods;
        this.context = builder.context;
        this.uploadLruCache = builder.uploadLruCache;
        this.forceNeedVideo = builder.forceNeedVideo;
        this.forceNeedPhoto = builder.forceNeedPhoto;
        this.forceNeedText = builder.forceNeedText;
        this.BIZ_CODE = builder.BIZ_CODE;
    }

    public static final class Builder {
        /**
         * Each Builder makes its own cache, so objects from separate builders share no finished
         * uploads.
         */
        private LruCache<String, String> uploadLruCache = new LruCache<>(64);

        private String title;
        private String urlParams;
        private ArrayList<Image> images;
        private boolean anonymous;
        private String desc;
        private String videoFilePath;
        private String videoCoverUrl;
        private String videoApngUrl;
        private int videoWidth;
        private int videoHeight;
        private int duration;
        private Intent intent;
        private DataService dataService;
        private LocationInfo locationInfo;
        //关联圈子信息
        private CircleInfo mCircleInfo;

        private ArrayList<Serializable> elements;
        private List<OnionSelectGood> goods;
        private Context context;
        private boolean forceNeedVideo;
        private boolean forceNeedPhoto;
        private boolean forceNeedText;
        private String BIZ_CODE = "";

        public Builder() {
        }

        public Builder forceNeedVideo(boolean val) {
            forceNeedVideo = val;
            return this;
        }

        public Builder forceNeedPhoto(boolean val) {
            forceNeedPhoto = val;
            return this;
        }

        public Builder forceNeedText(boolean val) {
            forceNeedText = val;
            return this;
        }

        public Builder BIZ_CODE(String val) {
            BIZ_CODE = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder urlParams(String val) {
            urlParams = val;
            return this;
        }

        public Builder images(ArrayList<Image> val) {
            images = val;
            return this;
        }

        public Builder anonymous(boolean val) {
            anonymous = val;
            return this;
        }

        public Builder desc(String val) {
            desc = val;
            return this;
        }

        public Builder videoFilePath(String val) {
            videoFilePath = val;
            return this;
        }

        public Builder videoCoverUrl(String val) {
            videoCoverUrl = val;
            return this;
        }

        public Builder videoAPNGCoverUrl(String val) {
            videoApngUrl = val;
            return this;
        }

        public Builder videoWidth(int val) {
            videoWidth = val;
            return this;
        }

        public Builder videoHeight(int val) {
            videoHeight = val;
            return this;
        }

        public Builder duration(int val) {
            duration = val;
            return this;
        }

        public Builder intent(Intent val) {
            intent = val;
            return this;
        }

        public Builder circleInfo(CircleInfo val) {
            mCircleInfo = val;
            return this;
        }

        public Builder dataService(DataService val) {
            dataService = val;
            return this;
        }

        public Builder context(Context val) {
            context = val;
            return this;
        }

        public IHomePublishFeedJson build() {
            return new IHomePublishFeedJson(this);
        }
    }

    private Disposable currentDisposable;

    /**
     * Returns an already-successful Single when the path starts with "http" or is a key in the
     * cache. It returns null for an empty or unknown path, which tells create() to upload. The
     * result it makes reports the resolved value as both the file URL and the FILE_ID_KEY entry;
     * for a cached video path, that value is the file id stored after an earlier upload.
     */
    private Single<ITaskResult> checkCache(String path) {
        if (!TextUtils.isEmpty(path)) {
            String url = null;
            if (path.startsWith("http")) {
                url = path;
            } else {
                url = uploadLruCache.get(path);
            }
            if (!TextUtils.isEmpty(url)) {
                final String resolvedUrl = url;
                return Single.create((SingleOnSubscribe<ITaskResult>) emitter ->
                        emitter.onSuccess(new ITaskResult() {
                            @Override
                            public String getBizResult() {
                                // A cached video skips parsing this text, because create() takes
                                // its id from getResult instead.
                                return "SUCCESS";
                            }

                            @Override
                            public String getFileUrl() {
                                return resolvedUrl;
                            }

                            @Override
                            public Map<String, String> getResult() {
                                Map<String, String> map = new HashMap<>();
                                map.put(FILE_ID_KEY, resolvedUrl);
                                return map;
                            }
                        }));
            }
        }
        return null;
    }

    /**
     * 上传资源并构造JSON字符串，结果通过回调返回
     */
    public boolean create(final ResultListener resultListener) {
        if (dataService == null) {
            return false;
        }

        if (elements == null) {
            elements = new ArrayList<>(8);
        }

        @SuppressWarnings("unchecked")
        final ArrayList<Single<ITaskResult>> singles = new ArrayList(8);

        // The checks run text, then video, then photo, so only the first missing part gets a
        // toast.
        if (forceNeedText && TextUtils.isEmpty(desc)) {
            // 缺少文字部分
            if (context != null) {
                Toast.makeText(context, "缺少文字部分", Toast.LENGTH_LONG).show();
            }
            return false;
        } else if (forceNeedVideo && TextUtils.isEmpty(videoFilePath)) {
            // 缺少视频部分
            if (context != null) {
                Toast.makeText(context, "缺少视频", Toast.LENGTH_LONG).show();
            }
            return false;
        } else if (forceNeedPhoto && (images == null || images.size() == 0)) {
            // 缺少图片
            if (context != null) {
                Toast.makeText(context, "缺少图片", Toast.LENGTH_LONG).show();
            }
            return false;
        } else {
            // 解析参数，创建JSON
            final Single<ITaskResult> cachedVideo = checkCache(videoFilePath);
            // Recorded once so the result handler knows whether results[0] carries a file id under
            // FILE_ID_KEY or a biz result to parse.
            final boolean videoCached = cachedVideo != null;

            // 处理视频
            do {
                // The loop body runs once and each branch breaks out, so a video path shuts out
                // images entirely.
                if (!TextUtils.isEmpty(videoFilePath)) {
                    // video
                    Single<ITaskResult> video = cachedVideo;
                    if (video == null) {
                        video = dataService.sendVideo(videoFilePath, BIZ_CODE, new Observer<Integer>() {
                            long startTime;
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                startTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onNext(Integer integer) {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onComplete() {
                                HashMap<String, String> map = new HashMap<>();
                                // Whole seconds by integer division; for example, 2500 ms gives 2.
                                // video_length is the duration given to the builder.
                                long costTime = ((System.currentTimeMillis() - startTime) / 1000);
                                map.put("upload_time", String.valueOf(costTime));
                                map.put("video_length", String.valueOf(duration));

                                IHomeUserTrackUtils.commitClick("Page_PostVideo", "UploadVideo", map, null);
                            }
                        });
                    }

                    // video
                    singles.add(video);
                    // video cover
                    Single<ITaskResult> apng = checkCache(videoCoverUrl);
                    // The static cover is uploaded even when the video was cached, unless the
                    // cover URL itself is cached or starts with "http".
                    if (apng == null) {
                        apng = dataService.sendImage(videoCoverUrl, new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                    // The cover always sits at index 1 of singles, which the result handler reads
                    // as results[1].
                    singles.add(apng);

                    // Checks the video cache again, so an animated cover is queued only for a
                    // fresh video upload. A reused video therefore yields two results, and
                    // animatedImage stays unset.
                    if (checkCache(videoFilePath) == null
                            && !TextUtils.isEmpty(videoCoverAPNGUrl)) {
                        // video animated cover
                        Single<ITaskResult> animate = dataService.sendImage(videoCoverAPNGUrl, new Observer<Integer>() {

                            long startTime;
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                startTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onNext(Integer integer) {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onComplete() {
                                HashMap<String, String> map = new HashMap<>();
                                long costTime = ((System.currentTimeMillis() - startTime) / 1000);
                                map.put("upload_time", String.valueOf(costTime));

                                IHomeUserTrackUtils.commitClick("Page_PostVideo", "UploadAnimatedImage", map, null);
                            }
                        });

                        singles.add(animate);
                    }
                    break;
                } else if (images != null) {
                    // images
                    for (int i = 0; i < images.size(); i++) {
                        String imageFile = images.get(i).getPath();
                        // Each image's Single is added at that image's index, so results[i] later
                        // maps back to images.get(i).
                        Single<ITaskResult> single = checkCache(imageFile);
                        if (single == null) {
                            single = dataService.sendImage(imageFile, new Observer<Integer>() {

                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onNext(Integer integer) {
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                        }
                        singles.add(single);
                    }
                    // An empty image list adds nothing and leaves singles empty.
                    break;
                }

            } while (false);

            // The toast depends on a context being present. create() returns false either way.
            if (singles.size() == 0) {
                if (context != null) {
                    Toast.makeText(context, "缺少任何可上传的图片或视频", Toast.LENGTH_LONG).show();
                }
                return false;
            }

            // zip emits once, after every source has succeeded, with the results in the order of
            // singles. An error makes the handler below pass BLANK_JSON_STR to the listener.
            currentDisposable = Single.zip(singles, new Function<Object[], ITaskResult[]>() {
                @Override
                public ITaskResult[] apply(Object[] objects) throws Exception {
                    // Casts each zipped value back to ITaskResult, keeping the order of singles.
                    final ITaskResult[] results = new ITaskResult[objects.length];
                    for (int i = 0; i < objects.length; i++) {
                        results[i] = (ITaskResult) objects[i];
                    }
                    return results;
                }
            })
                    .subscribe(new Consumer<ITaskResult[]>() {
                        @Override
                        public void accept(ITaskResult[] results) throws Exception {
                            // Cleared first so that repeated create() calls do not stack old
                            // entries.
                            elements.clear();

                            // 地理位置信息
                            if (locationInfo != null) {
                                // These come ahead of the upload results, and the list is rebuilt
                                // for each result, just before the JSON is produced.
                                elements.add(locationInfo);
                            }

                            // 圈子信息
                            if (mCircleInfo != null) {
                                elements.add(mCircleInfo);
                            }

                            // 好物列表
                            if (goods != null && goods.size() > 0) {
                                elements.addAll(goods);
                            }

                            if (TextUtils.isEmpty(videoFilePath)) {
                                // clone copies only the list, so setPath changes the same Image
                                // objects that images holds. After a success their paths are URLs,
                                // and a later create() resolves them through checkCache's "http"
                                // branch.
                                ArrayList<Image> clonedImages = (ArrayList<Image>) images.clone();

                                //images
                                for (int i = 0; i < results.length; ++i) {
                                    String fileUrl = results[i].getFileUrl();
                                    if (!TextUtils.isEmpty(fileUrl)) {
                                        // The cache put must come before setPath, which overwrites
                                        // the local path used as the key.
                                        uploadLruCache.put(clonedImages.get(i).getPath(), fileUrl);
                                        clonedImages.get(i).setPath(fileUrl);
                                    }
                                }
                                elements.addAll(clonedImages);
                            } else {
                                try {
                                    // Always true on this branch, because the video and the cover
                                    // were both queued: results[0] is the video, results[1] the
                                    // static cover, and results[2] the animated cover when
                                    // present.
                                    if (results.length >= 2) {
                                        String bizResultStr = results[0].getBizResult();

                                        // The video result's biz result is parsed as JSON to get
                                        // mediaCloudFileId. A null parse leaves an empty id. A cached
                                        // video carries its id under FILE_ID_KEY instead.
                                        UploadBizResult bizResult = videoCached ? null : JSON.parseObject(bizResultStr, UploadBizResult.class);

                                        String fileId = videoCached ? results[0].getResult().get(FILE_ID_KEY)
                                                : bizResult != null ? bizResult.mediaCloudFileId : "";
                                        IHomePublishFeedJson.this.fileId = fileId;

                                        // video
                                        VideoElement video = new VideoElement();

                                        // The video path maps to the file id rather than a URL,
                                        // and checkCache hands that id back under FILE_ID_KEY on
                                        // the next call.
                                        uploadLruCache.put(videoFilePath, fileId);

                                        video.path = results[1].getFileUrl();
                                        // The cover is cached under its local URL only when both
                                        // the URL and the upload result are non-empty.
                                        if (!TextUtils.isEmpty(videoCoverUrl) && !TextUtils.isEmpty(video.path)) {
                                            uploadLruCache.put(videoCoverUrl, video.path);
                                        }
                                        video.uploadId = fileId;
                                        if (results.length > 2) {
                                            video.animatedImage = results[2].getFileUrl();
                                        }
                                        video.width = videoWidth;
                                        video.height = videoHeight;
                                        video.duration = duration;

                                        elements.add(video);
                                    }
                                } catch (Throwable throwable) {
                                    // A failure here is logged and the JSON is still produced,
                                    // only without a VideoElement.
                                    Log.e("UniPublish", throwable.toString());
                                }
                            }

                            // Serializes after elements has been rebuilt, so the JSON reflects
                            // this upload round.
                            returnBack(resultListener);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (resultListener != null) {
                                // elements is left as it was, and no JSON of the post is produced
                                // for this attempt.
                                resultListener.onResult(BLANK_JSON_STR);
                            }
                        }
                    });

            return true;
        }
    }

    private void returnBack(ResultListener resultListener) {

        // Serializes this whole object, so values set by the handler, such as fileId and elements,
        // are included.
        String json = JSON.toJSONString(this);

        if (resultListener != null) {
            resultListener.onResult(json);
        }
    }

    //注销订阅者
    public void destroy() {
        // Once disposed, neither consumer runs, so a pending create() never reaches its listener.
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
        }
    }
}
