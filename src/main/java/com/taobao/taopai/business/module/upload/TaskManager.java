/*
 * Keeps the process-wide list of background upload tasks and mirrors each one as a serialized file
 * in a cache folder, so pending uploads are reloaded after a restart. Adding a video creates a
 * numbered TaskModel, writes its file, puts it at the head of the list and subscribes a
 * TaskSubscriber to an upload Single from UploadObservables. On success the subscriber reports 100
 * percent, drops the task from the list and the disk, and notifies listeners. On failure it marks
 * the task failed and notifies them, and the file stays. initialize() must run before get(), which
 * otherwise returns null.
 */
package com.taobao.taopai.business.module.upload;

import android.support.annotation.NonNull;

import com.taobao.taopai.business.bean.upload.TaskModel;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.util.Encrypt;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.PublishTracker;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class TaskManager {

    /**
     * Wrapped for synchronized access. New tasks are inserted at index 0, so the newest comes
     * first, while cached ones are appended in listFiles order.
     */
    private final List<TaskModel> tasks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each dispatch loop iterates over a snapshot, so a listener added or removed meanwhile does
     * not disturb it.
     */
    private final List<TaskListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Source of task ids, starting at 1 for the first task added in this process; it is not
     * restored from the cache.
     */
    private final AtomicInteger counter = new AtomicInteger();
    private static TaskManager INSTANCE;
    private File parentFile;

    public static final int STATUS_WAITING = 0;//正在等待网络
    public static final int STATUS_UPLOADING = 1;//正在上传
    public static final int STATUS_PAUSED = 2;//被挂起
    public static final int STATUS_FAILD = 3;//失败
    public static final int STATUS_RETRY = 4;//待重试

    /**
     * Creates the folder if needed and loads any cached tasks before the instance is stored.
     */
    private TaskManager(File parentFile) {
        this.parentFile = parentFile;
        if(!parentFile.exists()){
            parentFile.mkdirs();
        }
        getTasksFromCache();
    }

    /**
     * Only the first call takes effect; later calls with another folder are ignored.
     */
    public static synchronized void initialize(File parentFile) {
        if(INSTANCE == null){
            INSTANCE = new TaskManager(parentFile);
        }
    }

    static TaskManager get() {
        return INSTANCE;
    }

    /**
     * Each readable file becomes a task in STATUS_RETRY, whatever status it was saved with; the
     * tasks are only listed here, and no upload is started for them.
     */
    public synchronized void getTasksFromCache(){
        File[] files = parentFile.listFiles();
        if(files != null){
            for(File file:files){
                TaskModel task = readFromCache(file);
                if(task != null){
                    task.status = STATUS_RETRY;
                    tasks.add(task);
                }
            }
        }
    }

    public synchronized int getTaskCount() {
        return tasks.size();
    }


    /**
     * Same flow as addLocalTaskForShareMain but uploads through forMaterialSave. A duplicate video
     * makes addTask return null, so nothing starts and no count change is sent.
     */
    public void addLocalTaskForMaterial(ShareVideoInfo videoInfo, GoodsListItemModel mGoodsListItemModel,
            PublishTracker tracker) {
        TaskModel task = addTask(videoInfo, mGoodsListItemModel, false, null);
        if (task != null) {
            task.status = STATUS_UPLOADING;
            UploadObservables.forMaterialSave(this, task.video,tracker)
                    .subscribe(new TaskSubscriber(task));
            dispatchOnTaskCountChanged(tasks.size());
        }
    }

    public void addLocalTaskForShareMain(ShareVideoInfo video, GoodsListItemModel tagGoodsInfo,
                            PublishTracker tracker ) {

        TaskModel task = addTask(video, tagGoodsInfo, false, null);
        if (task != null) {
            startUpload(task,tracker);
            dispatchOnTaskCountChanged(tasks.size());
        }
    }

    /**
     * Returns null for a null video, or when an equal TaskModel is already listed as judged by
     * TaskModel.equals. The counter is advanced even then, so ids can skip. The cache file is
     * written before the task joins the list.
     */
    private TaskModel addTask(
            ShareVideoInfo svInfo,
            GoodsListItemModel tagGoodsInfo,
            boolean isGIVideo,
            List<VideoTagInfo> userTagGoods) {
        TaskModel taskModel = null;
        if (svInfo != null) {
            final int id = counter.incrementAndGet();
            taskModel = TaskModel.create(id, svInfo, tagGoodsInfo, isGIVideo, userTagGoods);
            if (!tasks.contains(taskModel)) {
                addTaskToCache(taskModel);
                tasks.add(0, taskModel);
            } else {
                taskModel = null;
            }
        }
        return taskModel;
    }

    /**
     * Marks the task uploading before subscribing; TaskSubscriber later changes the status on
     * failure or removes the task on success.
     */
    private void startUpload(@NonNull TaskModel task,
                             PublishTracker tracker) {
        task.status = STATUS_UPLOADING;
        Single<ShareVideoInfo> observable = UploadObservables.forWeitao(this, task.video,tracker);
        observable.subscribe((new TaskSubscriber(task)));
    }


    /**
     * Finds the file by the same name addTaskToCache used; a missing file just makes File.delete
     * return false.
     */
    private void removeCache(TaskModel task) {
        File file = new File(parentFile, genNameForTask(task));
        file.delete();
    }

    /**
     * Lets upload code outside this class report progress to all listeners; a null video is
     * dropped.
     */
    public synchronized void updateProgress(ShareVideoInfo videoInfo, int progress) {
        if(videoInfo != null){
            dispatchOnProgress(videoInfo,progress);
        }
    }

    /**
     * Null and repeated listeners are ignored, so each listener is called once per event.
     */
    public void addTaskListener(TaskListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeTaskListener(TaskListener listener) {
        listeners.remove(listener);
    }


    /**
     * Tasks with the same local video path share one file name, so a later save overwrites the
     * earlier file.
     */
    public void addTaskToCache(TaskModel task) {
        if(task != null && task.video != null){
            File file = new File(parentFile, genNameForTask(task));
            saveToCache(file, task);
        }
    }


    private void taskError(ShareVideoInfo info,Throwable throwable) {
        dispatchOnError(info,throwable);
    }

    private void dispatchOnProgress(@NonNull ShareVideoInfo shareVideoInfo,int progress) {
        // Null listeners are skipped.
        for (TaskListener listener : listeners) {
            if (listener != null) {
                listener.onProgress(shareVideoInfo,progress);
            }
        }
    }

    /**
     * The task leaves the list before dispatch, so the count sent after onTaskCompleted already
     * excludes it.
     */
    public void taskCompleted(TaskModel task) {
        tasks.remove(task);
        removeCache(task);
        dispatchOnTaskCompleted(task);
    }


    private void dispatchOnTaskCompleted(TaskModel task) {
        if (task != null && task.video != null) {
            for (TaskListener listener : listeners) {
                if (listener != null) {
                    listener.onTaskCompleted(task.video);
                }
            }
            dispatchOnTaskCountChanged(tasks.size());
        }
    }


    /**
     * Binds one upload Single to the task it belongs to, so its result can update or remove that
     * task.
     */
    private class TaskSubscriber implements SingleObserver<ShareVideoInfo> {

        TaskModel taskModel;

        public TaskSubscriber(@NonNull TaskModel taskModel){
            this.taskModel = taskModel;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }
        /**
         * The task stays in the list and on disk with STATUS_FAILD; only the listeners learn of
         * the error. A TaskThrowable adds an extra log line about the missing local file.
         */
        @Override
        public void onError(Throwable e) {
            Log.e("TaoPai_TaskManager", "onError: ", e);
            taskModel.status = STATUS_FAILD;
            if (e instanceof TaskThrowable) {
                Log.e("TaoPai_TaskManager", "本地文件不存在！上传失败");
            }
            taskError(taskModel.video,e);
        }

        /**
         * Progress 100 goes out with the video returned by the upload; completion is then reported
         * with the task's own video.
         */
        @Override
        public void onSuccess(ShareVideoInfo videoInfo) {
            Log.d("TaoPai_TaskManager", "onNext: ");
            dispatchOnProgress(videoInfo,100);
            Log.e("TaoPai_TaskManager", "****onCompleted: ");
            taskCompleted(taskModel);
        }
    }

    /**
     * Errors for a null video are not dispatched.
     */
    private void dispatchOnError(ShareVideoInfo info,Throwable throwable){
        if(info != null){
            for(TaskListener listener : listeners){
                if(listener != null){
                    listener.onError(info,throwable);
                }
            }
        }
    }

    private void dispatchOnTaskCountChanged(int taskCount){

        Log.d("TaoPai_TaskManager", "dispatchOnTaskCountChanged() called with: count = [" + taskCount + "]");
        for(TaskListener listener : listeners){
            if(listener != null){
                listener.onTaskCountChanged(taskCount);
            }
        }
    }

    /**
     * Failures are only logged, so the task still runs but would not be reloaded after a restart.
     */
    private static void saveToCache(File file,TaskModel task){
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(task);
        } catch (IOException e) {
            Log.e("TaoPai_TaskManager", "failed to save file", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("TaoPai_TaskManager", "failed to close file", e);
                }
            }
        }
    }

    /**
     * Returns null on read or class errors and leaves that file in place; a file that holds some
     * other object is deleted.
     */
    private static TaskModel readFromCache(File file){
        ObjectInputStream inputStream = null;
        FileInputStream fileStream = null;
        TaskModel task = null;
        try {
            fileStream = new FileInputStream(file);
            inputStream = new ObjectInputStream(fileStream);
            Object taskObject = inputStream.readObject();
            if (taskObject instanceof TaskModel) {
                task = (TaskModel) taskObject;
            }else{
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }finally {
            // Closing the object stream also closes the file stream under it, so the file stream
            // is closed directly only when the wrapper was never built.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return task;
    }

    private static String genNameForTask(TaskModel task) {
        // The name depends only on the local video path, so the same video always maps to the same
        // cache file.
        return task != null && task.video != null ? Encrypt.md5(task.video.mLocalVideoPath) : "";
    }
}
