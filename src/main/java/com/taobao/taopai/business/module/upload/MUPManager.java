/*
 * Runs a video through up to three stages: it merges the edited project into one file, then
 * uploads or publishes it, and reports each stage to one SyncPublishListener. Flags fixed at
 * construction pick the stages. start() runs the first enabled stage; when the merge finishes,
 * complete() goes on to publish, else upload, else reports the merge as done. Merge progress fills
 * 0 to 50 and upload progress fills 50 to 100 of one combined bar. setData and the listener must
 * be set before start(), and when merging the session bootstrap and client must be set too.
 */
package com.taobao.taopai.business.module.upload;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.ShareMainNewActivity;
import com.taobao.taopai.business.TPMergeVideoActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.draft.DraftService;
import com.taobao.taopai.business.media.CompositionExporter;
import com.taobao.taopai.business.project.AssetProvider;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.SceneFactory;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.util.NetworkUtils;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.utils.TPFileUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class MUPManager implements CompositionExporter.Callback,TaskListener {
    private Project mProject;
    private TaopaiParams mTaopaiParams;
    /**
     * Stage flags. start() and complete() check them in the order merge, publish, upload, so when
     * both publish and upload are set only publish runs after the merge.
     */
    private boolean merge;
    private boolean upload;
    private boolean publish;
    /**
     * When false, publish() hands the video to uploadClient's queue instead of subscribing to a
     * Single, so this class sends no onComplete(PUBLISH) for it.
     */
    private boolean sync;
    private SyncPublishListener mListener;
    private Context mContext;
    private ShareVideoInfo mShareVideoInfo;
    private SessionClient mSessionClient;
    private CompositionExporter mTPMergeThread;
    private SessionBootstrap mSessionBootstrap;
    /**
     * Draft deleted once the merge output is ready; null or empty skips the deletion.
     */
    private String draftKey;

    private SceneFactory factory;
    private UploadManagerClient uploadClient;
    /**
     * Kept only so cancel() can dispose the running publish or upload subscription.
     */
    private Disposable mPublishDisposable;
    private Disposable mUploadDisposable;
    private AssetManager assets;
    private ScenePublish scene;
    private PublishTracker mUploadTracker;

    public void setSessionBootstrap(SessionBootstrap sessionBootstrap) {
        this.mSessionBootstrap = sessionBootstrap;
    }

    public void setSessionClient(SessionClient sessionClient) {
        this.mSessionClient = sessionClient;
    }

    public enum TYPE {
        MEARGE, UPLOAD, PUBLISH
    }

    public enum ScenePublish {
        SENCE_WEITAO, SENCE_GOHI, SENCE_MATERIAL
    }

    /**
     * Registers itself at once as a TaskListener on a new UploadManagerClient, so progress and
     * errors from that client reach mListener from then on.
     */
    public MUPManager(Context context, boolean merge, boolean upload, boolean publish, boolean sync, ScenePublish scene, String draftKey,PublishTracker uploadTracker) {
        this.mContext = context;
        this.merge = merge;
        this.upload = upload;
        this.publish = publish;
        this.sync = sync;
        this.scene = scene;
        this.draftKey = draftKey;
        this.mUploadTracker = uploadTracker;
        assets = mContext.getAssets();
        AssetProvider assetProvider = new AssetProvider(assets);
        factory = new SceneFactory(assetProvider);
        uploadClient = new UploadManagerClient(mContext);
        uploadClient.addTaskListener(this);
    }

    public void setData(TaopaiParams taopaiParams, ShareVideoInfo shareVideoInfo, Project project) {
        this.mTaopaiParams = taopaiParams;
        this.mShareVideoInfo = shareVideoInfo;
        this.mProject = project;
    }

    public void setSyncPublishListener(SyncPublishListener listener) {
        this.mListener = listener;
    }

    /**
     * Runs only the first enabled stage; later stages are reached through complete() after the
     * merge. With no flag set nothing happens.
     */
    public void start() {
        if (merge) {
            merge();
        } else if (publish) {
            publish();
        } else if (upload) {
            upload();
        }
    }

    /**
     * Stops whatever has been started; a stage that never ran leaves its field null and is
     * skipped.
     */
    public void cancel(){
        if(mTPMergeThread!=null){
            mTPMergeThread.cancel();
        }
        if(mUploadDisposable!=null){
            mUploadDisposable.dispose();
        }

        if(mPublishDisposable != null){
            mPublishDisposable.dispose();
        }


    }

    /**
     * Highest merge percent reported so far, 0 to 100; merge() resets it to 0 before each run.
     */
    private int progress_merge;

    @Override
    public void progress(float progress) {
        // A reading passes only if its percent is not below the last one and at most 100, so
        // reports never go backwards: 0.37 becomes 37 and is sent as 18, and a later 0.35 (35) is
        // dropped.
        if (mListener != null && (((int) (progress * 100f)) >= progress_merge) && (((int) (progress * 100f)) <= 100)) {//去抖
            progress_merge = (int) (progress * 100f);
            mListener.onProgress(TYPE.MEARGE, progress_merge / 2);
        }
    }

    /**
     * Called by the exporter when the merge ends, and directly by merge() for a trivial project,
     * with the path of the finished file.
     */
    @Override
    public void complete(String outputFilePath) {
        //删除草稿
        if (!TextUtils.isEmpty(draftKey) && !draftKey.equals("")) {
            DraftService.runDeleteDraft(mContext, draftKey);
        }
        //保存文件,刷新系统数据库
        boolean mIsSaveFile = true;
        // Without a project the file is added to the media store by default.
        if (mProject != null) {
            mIsSaveFile = mProject.isSaveEnabled();
        }
        if (outputFilePath != null && mIsSaveFile) {
            TPFileUtils.scanIntoMediaStore(mContext, new File(outputFilePath));
        }

        // Both copies of the path are updated so that the publish or upload step that follows
        // sends the merged file.
        mTaopaiParams.videoPath = outputFilePath;
        mShareVideoInfo.mLocalVideoPath = outputFilePath;

        // With no network the chain stops here with onError, even though the merged file already
        // exists.
        if (!NetworkUtils.isConnected(mContext)) {
            if (mListener != null) {
                mListener.onError();
            }
        } else {
            if (publish) {
                publish();
            } else if (upload) {
                upload();
            } else if (mListener != null) {
                mListener.onComplete(TYPE.MEARGE, mShareVideoInfo);
            }
        }
    }

    /**
     * Reports onStart(MEARGE) and resets the progress floor before either branch, so a trivial
     * project still sees a start followed by a completion.
     */
    private void merge() {
        final OrangeConfig orange = OrangeConfig.getInstance();
        long uploadFileSizeMax = OrangeUtil.getUploadFileSizeMax(orange);

        if (mListener != null) {
            mListener.onStart(TYPE.MEARGE);
        }
        progress_merge = 0;

        // 单片视频是否需要合测
        if (mProject.isTrivial(uploadFileSizeMax)) {
            // The size limit read from OrangeConfig is passed to isTrivial; a trivial project
            // skips export and passes its existing path straight to complete().
            String trivialPath =mProject.getTrivialPath();
            complete(trivialPath);
        } else {
            // 合成
            mProject.setRenderVideoPath(mTaopaiParams.videoPath);
            // Render path and encode quality are taken from mTaopaiParams and set on the project
            // before the exporter is created from the session.
            mProject.setVideoEncodeQuality(mTaopaiParams.getPublishVideoQuality());

            // 创建分段后的合测对象
            mTPMergeThread = mSessionBootstrap.createExporter(mSessionClient);
            // The exporter reports back through progress(), complete() and onError(exporter,
            // exception) on this object.
            mTPMergeThread.setListener(MUPManager.this);

            // The session chooses where the merged file is written; complete() later receives that
            // path.
            File exportVideoFile = mSessionBootstrap.createVideoOutputPath();
            mTPMergeThread.setOutputPath(exportVideoFile);
            mTPMergeThread.start();
        }
    }

    private void upload() {
        // The outcome arrives as a (videoInfo, error) pair in onSyncUploadResponse.
        mUploadDisposable = UploadObservables.videoObservable(mShareVideoInfo, null).subscribe((videoInfo, error) -> onSyncUploadResponse(videoInfo, error));
        if (mListener != null) {
            mListener.onStart(TYPE.UPLOAD);
        }
    }

    /**
     * Each scene has a sync form that subscribes to a Single and ends in onSyncPublishResponse,
     * and a background form that hands the video to uploadClient's queue. onStart is reported as
     * UPLOAD for every scene.
     */
    private void publish() {
        switch (scene) {
            case SENCE_GOHI:
                if (sync) {
                    Single<ShareVideoInfo> observable = uploadClient.newGoHiUpload(mShareVideoInfo);
                    mPublishDisposable = observable.subscribe((videoInfo, error) -> onSyncPublishResponse(videoInfo, error));
                } else {
                    uploadClient.addLocalTask(mShareVideoInfo, null,mUploadTracker);
                }
                break;
            case SENCE_WEITAO:
                if (sync) {
                    Single<ShareVideoInfo> observable = uploadClient.newWeitaoUpload(mShareVideoInfo,mUploadTracker);
                    mPublishDisposable = observable.subscribe((videoInfo, error) -> onSyncPublishResponse(videoInfo, error));
                } else {
                    uploadClient.addLocalTask(mShareVideoInfo, null,mUploadTracker);
                }
                break;
            case SENCE_MATERIAL:
                if (sync) {
                    Single<ShareVideoInfo> observable = uploadClient.newMaterialUpload(mShareVideoInfo,mUploadTracker);
                    mPublishDisposable = observable.subscribe((videoInfo, error) -> onSyncPublishResponse(videoInfo, error));
                } else {
                    mShareVideoInfo.videoType = 1;//素材
                    uploadClient.addLocalTaskForMaterial(mShareVideoInfo,mUploadTracker);
                }
                break;
        }

        if(mListener != null){
            mListener.onStart(TYPE.UPLOAD);
        }
    }

    /**
     * A failed merge ends the chain; no upload or publish follows.
     */
    @Override
    public void onError(CompositionExporter exporter, MediaPipelineException exception) {
        if (mListener != null) {
            mListener.onError();
        }
    }

    /**
     * -1 is treated as an upload failure. Any other value is mapped into the upper half of the
     * bar, so 60 becomes 50 + 30 = 80 and 100 becomes 100.
     */
    @Override
    public void onProgress(ShareVideoInfo shareVideoInfo,int progress) {
        if (mListener != null) {
            if (progress == -1) {
                mListener.onError();
            } else {
                mListener.onProgress(TYPE.UPLOAD, 50 + progress / 2);
            }
        }
    }

    /**
     * Task counts and task completions from the upload client are not passed on; a sync step's
     * completion comes from the Single callbacks instead.
     */
    @Override
    public void onTaskCountChanged(int count) {

    }

    @Override
    public void onTaskCompleted(ShareVideoInfo shareVideoInfo) {

    }

    @Override
    public void onError(ShareVideoInfo shareVideoInfo,Throwable throwable) {
        if (mListener != null) {
            mListener.onError();
        }
    }

    /**
     * Picks the stages from the screen shown and the return page in the params; returns null when
     * no rule matches, including for null params. On the merge screen, if it is also the return
     * page: merge then publish when syncPublish is set, else merge then upload when syncUpload is
     * set. Otherwise the merge screen gets merge alone when isQianniuDetailBizType() holds, else
     * merge then background publish. The share screen sets all three flags only when the merge
     * screen is the return page and both sync flags are true. Any other screen that is its own
     * return page gets publish alone or upload alone.
     */
    public static MUPManager parse(TaopaiParams taopaiParams, Class activityClass, Context context, PublishTracker uploadTracker) {
        MUPManager mManager = null;
        if (taopaiParams != null) {
            if (activityClass == TPMergeVideoActivity.class) { //合测界面
                if (taopaiParams.returnPage.activityClass == activityClass) {
                    if (taopaiParams.syncPublish) {
                        mManager = new MUPManager.Builder().merge().publish().tracker(uploadTracker).build(context);
                    } else if (taopaiParams.syncUpload) {
                        mManager = new MUPManager.Builder().merge().upload().tracker(uploadTracker).build(context);
                    }
                } else {
                    if(taopaiParams.isQianniuDetailBizType()) {
                        mManager = new MUPManager.Builder().merge().tracker(uploadTracker).build(context);
                    }else{
                        mManager = new MUPManager.Builder().merge().publish().syncOff().tracker(uploadTracker).build(context);//后台
                    }
                }
            } else if (activityClass == ShareMainNewActivity.class) {//满足条件：合测->上传,是同步回调
                if (taopaiParams.returnPage.activityClass == TPMergeVideoActivity.class && taopaiParams.syncUpload && taopaiParams.syncPublish) {
                    mManager = new MUPManager.Builder().merge().upload().publish().tracker(uploadTracker).build(context);
                }
            } else {//满足条件：单操作，是同步回调
                if (taopaiParams.returnPage.activityClass == activityClass) {
                    if (taopaiParams.syncPublish) {
                        mManager = new MUPManager.Builder().publish().tracker(uploadTracker).build(context);
                    } else if (taopaiParams.syncUpload) {
                        mManager = new MUPManager.Builder().upload().tracker(uploadTracker).build(context);
                    }
                }
            }
        }
        return mManager;
    }


    /**
     * Collects stage flags. The defaults are no stage, sync on and the SENCE_WEITAO scene; scene
     * and draftKey always keep their defaults because the builder has no setter for them.
     */
    public static class Builder {
        boolean merge = false;
        boolean upload = false;
        boolean publish = false;
        boolean sync = true;
        ScenePublish scene = ScenePublish.SENCE_WEITAO;
        PublishTracker tracker;
        String draftKey = null;

        public Builder() {

        }

        public Builder merge() {
            merge = true;
            return this;
        }

        public Builder upload() {
            upload = true;
            return this;
        }

        public Builder publish() {
            publish = true;
            return this;
        }

        public Builder syncOff() {
            sync = false;
            return this;
        }


        public Builder tracker(PublishTracker tracker){
            this.tracker = tracker ;
            return this;
        }
        public MUPManager build(Context context) {
            return new MUPManager(context, merge, upload, publish, sync, scene, draftKey,tracker);
        }

    }

    /**
     * The subscribe callback gets exactly one of the two values; a null error means the Single
     * succeeded.
     */
    private void onSyncPublishResponse(ShareVideoInfo videoInfo, Throwable error) {
        if (error == null) {
            if (mListener != null) {
                mListener.onComplete(TYPE.PUBLISH, videoInfo);
            }
        } else {
            if (mListener != null) {
                mListener.onError();
            }
        }
    }

    private void onSyncUploadResponse(ShareVideoInfo videoInfo, Throwable error) {
        if (error == null) {
            if (mListener != null) {
                mListener.onComplete(TYPE.UPLOAD, videoInfo);
            }
        } else {
            if (mListener != null) {
                mListener.onError();
            }
        }
    }


    /**
     * Receives stage events. Progress values use one 0 to 100 scale shared by merge and upload,
     * and onError does not say which stage failed.
     */
    public static interface SyncPublishListener {

        /**
         * 成功回调
         */
        public void onComplete(TYPE type, ShareVideoInfo videoInfo);

        public void onStart(TYPE type);

        public void onProgress(TYPE type, int progress);

        /**
         * 失败回调
         */
        public void onError();
    }

}
