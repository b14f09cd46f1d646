/*
 * Keeps an ordered cache of pose photo templates keyed by id and moves each entry through three
 * states: id only, info with logo and download URL, and unpacked on disk. fetchTemplateIds seeds
 * the cache with the built-in no-template entry and reports it at once. It then requests the
 * scene's id list, adds and reports the new ids, and starts an info request for each cached
 * template. fetchTemplateRes downloads and unzips one template's archive, fetching its info first
 * when the id is not cached yet. Results go back through TemplateFetchCallback with the caller's
 * position, and the shared map is read and written by callers and by the asynchronous completion
 * handlers.
 */
package com.taobao.taopai.business.pose.edit;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music.helper.UnZipManager;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.posetemplate.TemplateModel;
import com.taobao.taopai.logging.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * 通过返回的Id获取对应的信息，包括：
 * 1.获取固定id列表；
 * 2.根据id 获取logo、downloadUrl；
 * 3.根据id 下载资源；
 *
 * 过程中会进行缓存。
 */
public class PosePhotoTemplateManager {

    private Context context;
    /**
     * Insertion order is kept so that an entry's place in iteration matches the position
     * fetchTemplateIds reports; a key put again keeps its first place, so the no-template entry
     * stays first.
     */
    private Map<String, PosePhotoTemplateInfo> id2Template = new LinkedHashMap<>();

    public PosePhotoTemplateManager(Context context) {
        this.context = context;
    }

    /**
     * Error codes passed to the error callbacks; the template callbacks can fire several times per
     * fetchTemplateIds call, once per template, each with that template's position.
     */
    public interface TemplateFetchCallback {
        int ERROR_CODE_UNKNOWN = 0;
        int ERROR_CODE_DOWNLOAD_FAILED = 1;
        int ERROR_CODE_UNZIP_FAILED = 2;
        int ERROR_CODE_IDS_FAILED = 3;

        void onFetchIdsSuccess(List<PosePhotoTemplateInfo> result);
        void onFetchIdsError(int errorCode);

        /**
         * 下载模板信息需要先请求接口拿到结果
         * @param result
         * @param position
         */
        void onFetchTemplateSuccess(PosePhotoTemplateInfo result, int position);

        void onFetchTemplateError(PosePhotoTemplateInfo result, int errorCode, int position);
    }

    /**
     * No-op base so callers override only the events they need; fetchTemplateRes uses it to chain
     * the info step into the download step.
     */
    public static class SimpleTemplateFetchCallback implements  TemplateFetchCallback{

        @Override
        public void onFetchIdsSuccess(List<PosePhotoTemplateInfo> result) {

        }

        @Override
        public void onFetchIdsError(int errorCode) {

        }

        @Override
        public void onFetchTemplateSuccess(PosePhotoTemplateInfo result, int position) {

        }

        @Override
        public void onFetchTemplateError(PosePhotoTemplateInfo result, int errorCode, int position) {

        }
    }

    /**
     * 如果id是no-template 则表示不使用模板，返回的信息在obtainNoTemplateInfo 中
     * @param callback
     */
    public void fetchTemplateIds(TemplateFetchCallback callback, String sceneId) {
        // The no-template choice is reported before the network request, so callers get it even
        // when the id request later fails.
        PosePhotoTemplateInfo info = PosePhotoTemplateInfo.obtainNoTemplateInfo();
        id2Template.put(info.id, info);
        callbackOnIdsSuccess(callback, Collections.singletonList(info));
        DataService.newInstance(context).getPoseList("3", sceneId).subscribe(templateModelResponse -> {
            List<TemplateModel.Config> config = templateModelResponse.getData().config;
            // A null or empty config, or empty templateIds in its first element, ends here with no
            // further callback; elements after the first are not read.
            if(config != null && config.size() != 0){
                if(!TextUtils.isEmpty(config.get(0).templateIds)){
                    // E.g. "a,b,a" yields a and b only: the containsKey check sees ids put earlier
                    // in this loop, so duplicates and already cached ids are not reported again.
                    List<String> defaultIds = Arrays.asList(config.get(0).templateIds.split(","));
                    List<PosePhotoTemplateInfo> tempResult = new ArrayList<>();
                    for(int i = 0; i < defaultIds.size(); i++) {
                        if(!id2Template.containsKey(defaultIds.get(i))) {
                            PosePhotoTemplateInfo _info = new PosePhotoTemplateInfo(defaultIds.get(i));
                            tempResult.add(_info);
                            id2Template.put(defaultIds.get(i), _info);
                        }
                    }
                    // Only new ids are passed, so callers append them after the entries they
                    // already received.
                    callbackOnIdsSuccess(callback, tempResult);
                    //异步触发 获取每个模板的信息
                    int realIndex = -1;
                    for(Map.Entry<String, PosePhotoTemplateInfo> entry : id2Template.entrySet()) {
                        realIndex = realIndex + 1;
                        if(PosePhotoTemplateInfo.NO_TEMPLATE_ID.equals(entry.getValue().id)){
                            continue;
                        }
                        fetchTemplateInfo(entry.getValue().id, realIndex, callback);
                    }
                }
            }
        }, throwable -> {
            // Only a failure of the id request lands here; the no-template entry has already been
            // reported as a success.
            Log.e("PosePhotoTemplateManager", "", throwable);
            callbackOnIdsError(callback, TemplateFetchCallback.ERROR_CODE_IDS_FAILED);
        });
    }

    /**
     * 根据id 获取对应的图标和下载链接；
     * @param id
     * @param position
     * @param callback
     */
    public void fetchTemplateInfo(String id, int position, TemplateFetchCallback callback) {
        // Ids not in the cache are ignored with no callback, which is why fetchTemplateRes puts a
        // placeholder in first.
        if(id2Template.get(id) != null) {
            // Info is requested only while the entry is still STATUS_ONLY_ID; STATUS_HAS_INFO or
            // STATUS_DOWNLOAD_FINISH is answered at once from the cache.
            if(id2Template.get(id).status.getIndex() > PosePhotoTemplateStatus.STATUS_ONLY_ID.getIndex()) {
                callbackOnSingleTemplateSuccess(callback, id2Template.get(id), position);
            } else {
                doFetchTemplateInfo(id, callback, position);
            }
        }
    }

    /**
     * 下载资源
     * @param id
     * @param callback
     */
    public void fetchTemplateRes(String id, int position, TemplateFetchCallback callback) {
        if(id2Template.get(id) == null) {
            // The placeholder lets fetchTemplateInfo go on to the request instead of ignoring the
            // unknown id.
            id2Template.put(id, new PosePhotoTemplateInfo(id));
            fetchTemplateInfo(id, position, new SimpleTemplateFetchCallback() {
                @Override
                public void onFetchTemplateSuccess(PosePhotoTemplateInfo result, int position) {
                    doFetchTemplateRes(id, callback, position);
                }

                @Override
                public void onFetchTemplateError(PosePhotoTemplateInfo result, int errorCode, int position) {
                    // Any info failure is reported as ERROR_CODE_UNKNOWN, whatever code the info
                    // step gave.
                    callbackOnSingleTemplateError(callback, id2Template.get(id),
                        TemplateFetchCallback.ERROR_CODE_UNKNOWN, position);
                }
            });
        } else if(id2Template.get(id).status.getIndex() > PosePhotoTemplateStatus.STATUS_HAS_INFO.getIndex()) {
            callbackOnSingleTemplateSuccess(callback, id2Template.get(id), position);
        } else {
            doFetchTemplateRes(id, callback, position);
        }
    }

    /**
     * The position is handed to FileFetcher and comes back in FetchEvent.position, which the
     * listener uses for its callbacks.
     */
    private void doFetchTemplateRes(String id, TemplateFetchCallback callback, int position) {
        PosePhotoTemplateInfo info = id2Template.get(id);
        // Stops when the entry is missing or its info has not arrived, since no download URL
        // exists yet; the error callback may then get a null info.
        if(info == null || info.status.getIndex() < PosePhotoTemplateStatus.STATUS_HAS_INFO.getIndex()) {
            callbackOnSingleTemplateError(callback, info, TemplateFetchCallback.ERROR_CODE_UNKNOWN, position);
            return;
        }
        //触发资源下载
        FileFetcher.getFilterInstace(context).fetchFileByUrl(info.downloadUrl,
                new PostPhotoTemplateDownloadListener(info, callback), true, ".zip",position);
    }

    /**
     * 根据id 请求模板信息
     * @param id
     * @param callback
     * @param position
     */
    private void doFetchTemplateInfo(String id, TemplateFetchCallback callback, int position) {
        // The lambda gets either content or a throwable; a null content, which includes the error
        // case, is reported as ERROR_CODE_DOWNLOAD_FAILED. The entry is looked up again on arrival
        // because the cached object is the one updated.
        DataService.newInstance(null).getVideoMaterialContentParsed(id).subscribe((content, throwable) -> {
            PosePhotoTemplateInfo _info = id2Template.get(id);
            if(_info == null) {
                callbackOnSingleTemplateError(callback, null,
                        TemplateFetchCallback.ERROR_CODE_UNKNOWN, position);
            } else if(content == null) {
                callbackOnSingleTemplateError(callback, _info,
                        TemplateFetchCallback.ERROR_CODE_DOWNLOAD_FAILED, position);
            } else {
                _info.logo = content.logo;
                _info.downloadUrl = content.downloadUrl;
                // Moving to STATUS_HAS_INFO makes later fetchTemplateInfo calls skip the request
                // and lets doFetchTemplateRes start the download.
                _info.status = PosePhotoTemplateStatus.STATUS_HAS_INFO;
                callbackOnSingleTemplateSuccess(callback, _info, position);
            }
        });
    }

    /**
     * Mutable cache entry shared by the map and the callbacks; its fields are filled in step by
     * step as status advances.
     */
    public static class PosePhotoTemplateInfo {
        public static final String UT_TEMPLATE_ID_KEY = "frame_id";
        public static final String NO_TEMPLATE_ID = "no-template";
        public final String id;
        public final AtomicReference<JSONObject> template = new AtomicReference<>();
        //上报曝光，如果没有上报过的，需要上报
        public boolean hasExposed = false;
        public PosePhotoTemplateStatus status;
        public String dirPath;
        //模板贴图的地址
        public String downloadUrl;
        //模板logo
        public String logo;

        public PosePhotoTemplateInfo(String id) {
            this.id = id;
            this.status = PosePhotoTemplateStatus.STATUS_ONLY_ID;
        }

        /**
         * 获取一个不使用模板的信息对象 id 为no-template
         * @return
         */
        public static PosePhotoTemplateInfo obtainNoTemplateInfo() {
            PosePhotoTemplateInfo noInfo =
                    new PosePhotoTemplateInfo(PosePhotoTemplateInfo.NO_TEMPLATE_ID);
            // Marked finished with a null dirPath, so fetchTemplateRes reports it as ready without
            // any request, and fetchTemplateIds skips it when requesting info.
            noInfo.status = PosePhotoTemplateStatus.STATUS_DOWNLOAD_FINISH;
            noInfo.logo = "https://images.example/tfs/no-template-logo-224-300.png";
            noInfo.dirPath = null;
            return noInfo;
        }
    }

    /**
     * The fetch methods compare these indexes numerically, so the states must stay in ascending
     * order of progress.
     */
    public enum PosePhotoTemplateStatus {
        STATUS_ONLY_ID(0), STATUS_HAS_INFO(1), STATUS_DOWNLOAD_FINISH(2);

        private int index;
        PosePhotoTemplateStatus(int index) {
            this.index = index;
        }

        public int getIndex() {
            return this.index;
        }

    }

    /**
     * Inner class so it can use the manager's context and callback helpers; it carries one entry
     * and the caller's callback through download and unzip.
     */
    public class PostPhotoTemplateDownloadListener implements FileFetcher.FetchListener {
        PosePhotoTemplateInfo templateInfo;
        TemplateFetchCallback callback;

        public PostPhotoTemplateDownloadListener(PosePhotoTemplateInfo templateInfo, TemplateFetchCallback callback) {
            this.templateInfo = templateInfo;
            this.callback = callback;
        }

        @Override
        public void onFetchProgress(int progress) {

        }

        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent fetchEvent) {
            if(fetchEvent.file != null) {
                // The archive unpacks into a sibling folder named after the file, e.g. .../abc.zip
                // into .../abc.
                String unZipName = fetchEvent.file.getName().replace(".zip", "");
                File unZipDir = new File(fetchEvent.file.getParentFile(), unZipName);
                if (!unZipDir.exists()) {
                    unZipDir.mkdirs();
                }
                UnZipManager.getInstance(context).unZipFile(fetchEvent, unZipDir, new UnZipManager.UnZipListener() {
                    @Override
                    public void UnZipSuccess(UnZipManager.UnZipEvent unZipEvent) {
                        String dirPath = unZipEvent.targetDir.getAbsolutePath();
                        // An empty path is handled as an unzip failure, so an entry never reaches
                        // the finished status with an empty dirPath.
                        if(TextUtils.isEmpty(dirPath)){
                            UnZipFailure(unZipEvent);
                            return;
                        }
                        templateInfo.dirPath = dirPath;
                        // dirPath and status are set before the success callback, so the callback
                        // and later fetchTemplateRes calls see the entry as finished.
                        templateInfo.status = PosePhotoTemplateStatus.STATUS_DOWNLOAD_FINISH;
                        callbackOnSingleTemplateSuccess(callback, templateInfo, fetchEvent.position);
                    }

                    @Override
                    public void UnZipFailure(UnZipManager.UnZipEvent unZipEvent) {
                        callbackOnSingleTemplateError(callback, templateInfo,
                                TemplateFetchCallback.ERROR_CODE_UNZIP_FAILED, fetchEvent.position);
                    }
                });
            } else {
                // A success event that carries no file counts as a download failure.
                callbackOnSingleTemplateError(callback, templateInfo,
                        TemplateFetchCallback.ERROR_CODE_DOWNLOAD_FAILED,
                        fetchEvent.position);
            }
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent fetchEvent) {
            callbackOnSingleTemplateError(callback, templateInfo, TemplateFetchCallback.ERROR_CODE_DOWNLOAD_FAILED,
                    fetchEvent.position);
        }
    }

    /**
     * Each of these helpers drops the event when callback is null, so every fetch method accepts a
     * null callback.
     */
    private void callbackOnIdsSuccess(TemplateFetchCallback callback, List<PosePhotoTemplateInfo> result) {
        if(callback != null) {
            callback.onFetchIdsSuccess(result);
        }
    }

    private void callbackOnIdsError(TemplateFetchCallback callback, int errorCode) {
        if(callback != null) {
            callback.onFetchIdsError(errorCode);
        }
    }

    private void callbackOnSingleTemplateSuccess(TemplateFetchCallback callback, PosePhotoTemplateInfo result,
                                                int position) {
        if(callback != null) {
            callback.onFetchTemplateSuccess(result, position);
        }
    }

    private void callbackOnSingleTemplateError(TemplateFetchCallback callback, PosePhotoTemplateInfo result,
                                              int errorCode, int position) {
        if(callback != null) {
            callback.onFetchTemplateError(result, errorCode, position);
        }
    }
}
