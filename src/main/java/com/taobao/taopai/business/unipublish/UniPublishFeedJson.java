/*
 * Collects a post's text, media, location and goods, uploads its media through a DataService, and
 * hands the post to a ResultListener as a fastjson string. A Builder fills the fields and build()
 * copies them in. create() then checks the required parts, turns either the video and its cover or
 * each image into an upload Single, and zips them. When every upload succeeds, the results go into
 * elements, fileId is set in video mode, and returnBack serializes the whole object.
 * uploadLruCache maps local paths to upload results so a later create() skips files already sent,
 * and destroy() cancels the pending zip.
 */
package com.taobao.taopai.business.unipublish;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.publisher.service.upload.UploadBizResult;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.location.LocationInfo;
import com.taobao.taopai.logging.Log;
import com.brinoro.export.ITaskResult;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统一发布框架中需要的 feed json 封装类
 */
public class UniPublishFeedJson implements Serializable {
    /**
     * Key under which checkCache's synthetic result exposes the cached value in getResult().
     */
    private static final String FILE_ID_KEY = "x-arup-file-id";


    /**
     * Subscription of the latest create() zip; each call overwrites it, and destroy() disposes it.
     */
    private Disposable currentDisposable;

    /**
     * Builder has no setter for elements, so builder.elements is null and this replaces the
     * field's initial list with null; create() allocates a new list before use.
     */
    private UniPublishFeedJson(Builder builder) {
        title = builder.title;
        urlParams = builder.urlParams;
        images = builder.images;
        anonymous = builder.anonymous;
        desc = builder.desc;
        videoFilePath = builder.videoFilePath;
        videoCoverUrl = builder.videoCoverUrl;
        intent = builder.intent;
        locationInfo = builder.locationInfo;
        dataService = builder.dataService;
        elements = builder.elements;
        goods = builder.goods;
        context = builder.context;
        uploadLruCache = builder.uploadLruCache;
        forceNeedVideo = builder.forceNeedVideo;
        forceNeedPhoto = builder.forceNeedPhoto;
        forceNeedText = builder.forceNeedText;
        BIZ_CODE = builder.BIZ_CODE;
    }

    /**
     * Each fluent setter stores one value and returns this, so calls chain before build(). Each
     * builder carries its own 64-entry upload cache, and the built object keeps that cache.
     */
    public static final class Builder {
        // 默认的业务线
        private String BIZ_CODE = "";
        private String title;
        private String urlParams;
        private ArrayList<Image> images;
        private boolean anonymous;
        private String desc;

        private String videoFilePath; // 视频路径
        private String videoCoverUrl; // 视频封面路径

        private Intent intent;
        private LocationInfo locationInfo;
        private DataService dataService;
        private List<OnionSelectGood> goods; // 关联的商品列表

        // 缓存路径和结果地址
        private LruCache<String, String> uploadLruCache = new LruCache<>(64);
        private Context context;

        // 统一的element
        private ArrayList<Serializable> elements;

        // 外部控制校验
        private boolean forceNeedVideo;
        /**
         * When true, create() stops with a toast if images is null or empty.
         */
        private boolean forceNeedPhoto;
        private boolean forceNeedText;

        public Builder() {
        }

        /**
         * When true, create() stops with a toast if videoFilePath is empty.
         */
        public Builder forceNeedVideo(boolean forceNeedVideo) {
            this.forceNeedVideo = forceNeedVideo;
            return this;
        }

        public Builder forceNeedPhoto(boolean forceNeedPhoto) {
            this.forceNeedPhoto = forceNeedPhoto;
            return this;
        }

        /**
         * When true, create() stops with a toast if desc is empty; this check runs before the
         * video and photo checks.
         */
        public Builder forceNeedText(boolean forceNeedText) {
            this.forceNeedText = forceNeedText;
            return this;
        }

        /**
         * Passed only to sendVideo; image uploads do not receive it.
         */
        public Builder BIZ_CODE(String BIZ_CODE) {
            this.BIZ_CODE = BIZ_CODE;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder urlParams(String urlParams) {
            this.urlParams = urlParams;
            return this;
        }

        /**
         * Used only when videoFilePath is empty; after a successful upload, the paths of these
         * Image objects are replaced with the uploaded URLs.
         */
        public Builder images(ArrayList<Image> images) {
            this.images = images;
            return this;
        }

        public Builder anonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * A non-empty value switches create() to video mode, where images are ignored and the
         * cover is uploaded alongside the video.
         */
        public Builder videoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
            return this;
        }

        public Builder videoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
            return this;
        }

        public Builder intent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Builder locationInfo(LocationInfo locationInfo) {
            this.locationInfo = locationInfo;
            return this;
        }

        public Builder dataService(DataService dataService) {
            this.dataService = dataService;
            return this;
        }

        public Builder goods(List<OnionSelectGood> goods) {
            this.goods = goods;
            return this;
        }

        /**
         * Used only to show validation toasts; with null, the checks still fail, but without a
         * message.
         */
        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public UniPublishFeedJson build() {
            return new UniPublishFeedJson(this);
        }
    }

    private static final String BLANK_JSON_STR = "{}";

    public String title;
    public String urlParams;
    public transient ArrayList<Image> images;
    public transient boolean anonymous;
    public String desc;

    public transient String videoFilePath; // 视频路径
    public transient String videoCoverUrl; // 视频封面路径

    public transient Intent intent;
    public transient LocationInfo locationInfo;
    public transient DataService dataService;
    public transient List<OnionSelectGood> goods; // 关联的商品列表

    // 缓存路径和结果地址
    private LruCache<String, String> uploadLruCache;
    public transient Context context;

    // 上传视频后得到的媒体文件 id
    public String fileId;
    // 统一的element
    public ArrayList<Serializable> elements = new ArrayList<>(8);


    // 外部控制校验
    public transient boolean forceNeedVideo;
    public transient boolean forceNeedPhoto;
    public transient boolean forceNeedText;

    private transient String BIZ_CODE = "";


    /**
     * Starts the uploads and returns at once. True means the zip was subscribed and the listener
     * will be called later on success. False means nothing was started: there was no dataService,
     * a forced part was missing, or there was no video or image to upload. Each call clears
     * elements and replaces currentDisposable.
     */
    public boolean create(ResultListener resultListener) {
        boolean isContinue = true;
        // Without a DataService no upload can run, so create() returns false without a toast.
        if (dataService == null) {
            isContinue = false;
        } else {
            // Cleared so a repeated create() does not append location, goods and media a second
            // time.
            if (elements == null) {
                elements = new ArrayList<>(8);
            } else {
                elements.clear();
            }
            ArrayList<Single<ITaskResult>> singles = new ArrayList<>(8);
            // The checks run in this order and stop at the first failure, so only one toast shows.
            // For example, with forceNeedText and forceNeedVideo both set and both parts missing,
            // only the text toast appears.
            if (forceNeedText && TextUtils.isEmpty(desc)) {
                if (context != null) {
                    Toast.makeText(context, "缺少文字部分", Toast.LENGTH_LONG).show();
                }
                isContinue = false;
            } else if (forceNeedVideo && TextUtils.isEmpty(videoFilePath)) {
                if (context != null) {
                    Toast.makeText(context, "缺少视频", Toast.LENGTH_LONG).show();
                }
                isContinue = false;
            } else if (forceNeedPhoto && (images == null || images.size() == 0)) {
                if (context != null) {
                    Toast.makeText(context, "缺少图片", Toast.LENGTH_LONG).show();
                }
                isContinue = false;
            } else {
                // Video mode adds exactly two Singles, video first and cover second; the success
                // handler reads the results by those indexes.
                if (!TextUtils.isEmpty(videoFilePath)) {
                    // A remote or cached path yields an already-finished Single, so that file is
                    // not uploaded again.
                    Single<ITaskResult> single = (checkCache(videoFilePath));
                    if (single == null) {
                        single = (dataService.sendVideo(videoFilePath, BIZ_CODE
                                , new Observer<Integer>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        String.valueOf(d);
                                    }

                                    @Override
                                    public void onNext(Integer value) {
                                        String.valueOf(value);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        String.valueOf(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }));
                    }
                    singles.add(single);
                    // The cover goes through the same lookup, and its file URL comes back as the
                    // second zip result.
                    Single<ITaskResult> single1 = checkCache(videoCoverUrl);
                    if (single1 == null) {
                        single1 = (dataService.sendImage(videoCoverUrl
                                , new Observer<Integer>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Integer value) {
                                        String.valueOf(value);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }));
                    }
                    singles.add(single1);
                } else if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        String filePath = images.get(i).getPath();
                        Single<ITaskResult> single = (checkCache(filePath));
                        if (single == null) {
                            single = (dataService.sendImage(filePath
                                    , new Observer<Integer>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Integer value) {
                                            String.valueOf(value);
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    }));
                        }
                        singles.add(single);
                    }
                }
                // Reached when there is no video and images is null or empty; the forceNeed checks
                // can all be off, so this is what rejects a post with no media.
                if (singles.size() == 0) { // 图文模式 和 视频模式至少有一项不为空
                    if (context != null) {
                        Toast.makeText(context, "缺少任何可上传的图片或视频", Toast.LENGTH_LONG).show();
                    }
                    isContinue = false;
                } else {
                    // Appended on the calling thread before subscribing, so these come before the
                    // media elements in the list.
                    if (locationInfo != null) {
                        elements.add(locationInfo);
                    }

                    if (goods != null && goods.size() > 0) {
                        elements.addAll(goods);
                    }
                    // zip subscribes to all uploads and emits once every one has succeeded. If any
                    // upload fails, only the error consumer runs, so returnBack and the listener
                    // are not reached.
                    currentDisposable = Single.zip(singles, new Function<Object[], ITaskResult[]>() {
                        @Override
                        public ITaskResult[] apply(Object[] objects) throws Exception {
                            // zip passes the values as Object[] in the order of singles, so
                            // casting each slot keeps the index alignment.
                            ITaskResult[] results = new ITaskResult[objects.length];
                            for (int i = 0; i < objects.length; i++) {
                                results[i] = (ITaskResult) objects[i];
                            }
                            return results;
                        }
                    }).subscribe(new Consumer<ITaskResult[]>() {
                        @Override
                        public void accept(ITaskResult[] iTaskResults) throws Exception {
                            // The mode is chosen again from the value videoFilePath has when the
                            // uploads finish.
                            if (TextUtils.isEmpty(videoFilePath)) {
                                // ArrayList.clone() is shallow, so setPath below also changes the
                                // Image objects held in images. If a returned URL starts with
                                // http, a second create() therefore reuses it through checkCache
                                // instead of uploading again.
                                ArrayList<Image> clone = (ArrayList<Image>) images.clone();
                                for (int i = 0; i < iTaskResults.length; i++) {
                                    String url = iTaskResults[i].getFileUrl();
                                    // An empty URL leaves that image's local path unchanged and
                                    // uncached.
                                    if (!TextUtils.isEmpty(url)) {
                                        // 缓存原始path对应的上传结果
                                        uploadLruCache.put(clone.get(i).getPath(), url);
                                        clone.get(i).setPath(url);
                                    }
                                }
                                // Added after the location and goods that were appended before
                                // subscribing.
                                elements.addAll(clone);
                            } else {
                                try {
                                    if (iTaskResults.length >= 2) {
                                        // The video upload's biz result is parsed as JSON into
                                        // UploadBizResult; its mediaCloudFileId becomes fileId, or
                                        // the empty string when parsing yields null.
                                        String result = iTaskResults[0].getBizResult();
                                        UploadBizResult uploadBizResult = JSON.parseObject(result,
                                                UploadBizResult.class);
                                        fileId =
                                                uploadBizResult != null ? uploadBizResult.mediaCloudFileId : "";
                                        VideoElement obj = new VideoElement();
                                        // 缓存原始path对应的上传结果
                                        uploadLruCache.put(videoFilePath, fileId);
                                        // The cover upload's URL, the second result, becomes the
                                        // element's path.
                                        obj.path = iTaskResults[1].getFileUrl();
                                        elements.add(obj);
                                    }
                                } catch (Throwable throwable) {
                                    // Any exception while parsing or building the element is
                                    // logged here. returnBack still runs, so the listener then
                                    // gets the post without a video element.
                                    Log.e("UniPublish", throwable.toString());
                                }
                            }
                            // Runs on whatever thread the zip emitted on, after elements and
                            // fileId are updated.
                            returnBack(resultListener);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            String.valueOf(throwable);
                        }
                    });
                }
            }
        }

        return isContinue;
    }

    /**
     * Serializes this object itself with fastjson, so the listener receives its state as it stands
     * after the uploads.
     */
    private void returnBack(ResultListener resultListener) {
        String json = JSON.toJSONString(this);
        if (resultListener != null) {
            resultListener.onResult(json);
        }
    }

    /**
     * A filePath starting with http is used as it is; any other path is looked up in
     * uploadLruCache. If the resulting value is non-empty, this returns a Single that succeeds at
     * once with a synthetic result: "SUCCESS" as the biz result and that value as the file URL. It
     * returns null for an empty path or a cache miss, which tells create() to upload.
     */
    private Single<ITaskResult> checkCache(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            final String cache;
            if (filePath.startsWith("http")) {
                cache = filePath;
            } else {
                cache = uploadLruCache.get(filePath);
            }
            if (!TextUtils.isEmpty(cache)) {
                return Single.create(
                        new SingleOnSubscribe<ITaskResult>() {
                            @Override
                            public void subscribe(SingleEmitter<ITaskResult> emitter) throws Exception {
                                emitter.onSuccess(new ITaskResult() {
                                    @Override
                                    public String getBizResult() {
                                        return "SUCCESS";
                                    }

                                    @Override
                                    public String getFileUrl() {
                                        return cache;
                                    }

                                    @Override
                                    public Map<String, String> getResult() {
                                        Map<String, String> map = new HashMap<>();
                                        map.put(FILE_ID_KEY, cache);
                                        return map;
                                    }
                                });
                            }
                        });
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Receives the serialized post once all uploads have succeeded.
     */
    public interface ResultListener {
        void onResult(String resultJson);
    }

    /**
     * Disposing the zip subscription drops any pending result, so the listener is not called
     * afterwards. This does nothing when create() never subscribed.
     */
    public void destroy() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
        }
    }


    /**
     * Element added in video mode: type is fixed to "video" and path holds the uploaded cover URL.
     * As a non-static inner class, each instance holds a reference to its outer
     * UniPublishFeedJson.
     */
    public class VideoElement implements Serializable {
        public String type = "video"; // 视频类型
        public String path; // 上传后的地址
    }
}
