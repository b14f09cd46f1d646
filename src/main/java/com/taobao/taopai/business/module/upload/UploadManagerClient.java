/*
 * Thin facade that points the shared TaskManager at a work directory, then forwards task queueing,
 * counting and listener calls to it. It also hands out Single-based uploads built by
 * UploadObservables. Each new client re-runs initialize with the context's task-manager directory
 * before it fetches TaskManager.get(), so setup always comes before the instance is used. The
 * STATUS_ constants are plain integer codes exposed for callers; this class does not read them
 * itself.
 */
package com.taobao.taopai.business.module.upload;

import android.content.Context;

import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.utils.TPFileUtils;

import io.reactivex.Single;

import java.io.File;

public class UploadManagerClient {
    /** 视频任务管理器 */
    private final TaskManager impl;

    /** 任务等待状态码 */
    public static final int STATUS_WAITING = 0;

    /** 任务上传状态码 */
    public static final int STATUS_UPLOADING = 1;

    /** 任务暂停中状态码 */
    public static final int STATUS_PAUSED = 2;

    /** 任务失败状态码 */
    public static final int STATUS_FAILD = 3;

    /** 任务重试状态码 */
    public static final int STATUS_RETRY = 4;

    /**
     * Constructing a client calls TaskManager.initialize again as a side effect, so every new
     * instance re-applies the work directory.
     */
    public UploadManagerClient(Context context) {
        initialize(context);
        impl = TaskManager.get();
    }

    /** 返回任务数量 */
    public int getTaskCount() {
        return impl.getTaskCount();
    }

    /** 添加素材上传本地任务 */
    public void addLocalTaskForMaterial(ShareVideoInfo task, PublishTracker tracker) {
        // The material path passes null as the goods selection, unlike addLocalTask, which
        // forwards the caller's selected item to addLocalTaskForShareMain.
        impl.addLocalTaskForMaterial(task, null, tracker);
    }

    /** 添加本地上传任务 */
    public void addLocalTask(ShareVideoInfo task, GoodsListItemModel selected, PublishTracker tracker) {
        impl.addLocalTaskForShareMain(task, selected, tracker);
    }

    /**
     * 微淘上传
     * 以 Single 形式暴露上传任务。
     */
    public Single<ShareVideoInfo> newWeitaoUpload(ShareVideoInfo task, PublishTracker tracker) {
        // The tracker's video begin event fires while this Single is being built, before anyone
        // subscribes. The cover begin event also fires then, when uploadCover is set.
        return UploadObservables.forWeitao(impl, task, tracker);
    }

    /**
     * GOHI 上传
     * 以 Single 形式暴露上传任务。
     */
    public Single<ShareVideoInfo> newGoHiUpload(ShareVideoInfo task) {
        // GoHi uploads get no PublishTracker, so only TaskManager progress and the
        // PublishModuleTracker upload events are reported.
        return UploadObservables.forGoHi(impl, task);
    }

    /**
     * 上传并保存素材
     * 以 Single 形式暴露上传任务。
     */
    public Single<ShareVideoInfo> newMaterialUpload(ShareVideoInfo task, PublishTracker tracker) {
        return UploadObservables.forMaterialSave(impl, task, tracker);
    }

    /** 添加任务状态监听器 */
    public void addTaskListener(TaskListener listener) {
        impl.addTaskListener(listener);
    }

    /** 移除任务状态监听器 */
    public void removeTaskListener(TaskListener listener) {
        impl.removeTaskListener(listener);
    }

    /**
     * 初始化任务管理器
     */
    public static void initialize(Context context) {
        // Resolves the directory from the context on every call and hands it to TaskManager. The
        // constructor calls this too, so callers may run it early without creating a client.
        File taskManagerWorkDir = TPFileUtils.getTaskManagerWorkDir(context);
        TaskManager.initialize(taskManagerWorkDir);
    }
}
