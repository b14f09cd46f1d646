/*
 * Process-wide wrapper over the mtop FileUploadMgr. It turns each file path into a task with a
 * random UUID id and routes the SDK's callbacks to one result listener per caller object. addTask
 * stores a MTopFileItem in FileItemMap and submits it with a FileUploadListener bound to that
 * caller and task id. The listener forwards start, progress, success and failure to
 * ResultListenerMap, and drops the item from FileItemMap on success or error. A caller must
 * register with addResultListener before adding tasks, or its events find no listener and are
 * dropped.
 */
package com.taobao.android.publisher.publish;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.taobao.android.publisher.util.TaoLog;

import java.util.HashMap;
import java.util.UUID;

import mtopsdk.mtop.upload.FileUploadBaseListener;
import mtopsdk.mtop.upload.FileUploadMgr;
import mtopsdk.mtop.upload.domain.UploadFileInfo;

/**
 * 对MTOP封装的管理者
 */
public class MTopFileUploadManagerImpl {

    private static final String TAG = MTopFileUploadManagerImpl.class.getSimpleName();

    // 单例
    private volatile static MTopFileUploadManagerImpl mInstance = null;
    // 基础mtop sdk对象
    public FileUploadMgr mMTOPUploadManger;
    // 结果监听器表与任务项目表
    private ResultListenerMap mResultListenerMap;
    private FileItemMap mFileItemMap;

    private MTopFileUploadManagerImpl() {
        mMTOPUploadManger = FileUploadMgr.getInstance();
        mResultListenerMap = new ResultListenerMap();
        mFileItemMap = new FileItemMap();
    }

    /**
     * The first check skips locking after creation; the second, inside the lock, stops two racing
     * threads from both constructing an instance.
     */
    public static MTopFileUploadManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (MTopFileUploadManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new MTopFileUploadManagerImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * add task
     * @param caller
     * @param path
     * @param bizCode
     * @return
     */
    public String addTask(@NonNull Object caller, @NonNull String path, @NonNull String bizCode) {
        // Stays null when the path is null or empty, so callers get null and no task is submitted.
        String taskId = null;
        if (TextUtils.isEmpty(path)) {
            // Failure is dispatched synchronously with a null task id, before any task exists.
            mResultListenerMap.dispatchUploadFailed(caller, null, "Input Path Error");
        } else {
            // A fresh UUID on every call, so adding the same path twice makes two independent
            // tasks.
            taskId = UUID.randomUUID().toString();
            TaoLog.i(TAG, "taskID is : " + taskId);
            // 构造任务项目对象
            MTopFileItem fileItem = new MTopFileItem(caller, taskId, bizCode);
            fileItem.setPath(path);
            // 将添加的任务放入表中
            mFileItemMap.addFileItem(taskId, fileItem);
            // 提交上传任务
            mMTOPUploadManger.addTask(fileItem.getUploadFileInfo(), new FileUploadListener(caller, taskId));
        }
        return taskId;
    }

    /**
     * 添加结果监听器
     * @param caller
     * @param listener
     */
    public void addResultListener(@NonNull Object caller, @NonNull UploadResultListener listener) {
        // One listener per caller: registering the same caller again replaces its listener. The
        // map keeps a strong reference to the caller until removeResultListener is called.
        mResultListenerMap.addListener(caller, listener);
    }

    public void removeResultListener(@NonNull Object caller) {
        // Uploads already running continue; their later events find no listener and are dropped.
        mResultListenerMap.removeListener(caller);
    }

    /**
     * MTOPSDK 需要的监听器
     */
    private class FileUploadListener implements FileUploadBaseListener {

        /**
         * Carries the caller and task id so SDK callbacks, which do not pass them, can be routed
         * to the right listener and task.
         */
        private Object mCaller;
        private String mTaskId;

        public FileUploadListener(@NonNull Object caller, @NonNull String taskId) {
            mCaller = caller;
            mTaskId = taskId;
        }

        /**
         * The SDK's response string is passed on as the url argument of onSuc. The listener is
         * notified before the item leaves the table.
         */
        @Override
        public void onFinish(UploadFileInfo fileInfo, String response) {
            // 通知回调
            mResultListenerMap.dispatchUploadSuccess(mCaller, mTaskId, response);
            // 从表中删除
            mFileItemMap.removeFileItem(mTaskId);
        }

        /**
         * Only the overload that takes an UploadFileInfo reports success.
         */
        @Override
        public void onFinish(String response) {
            // 不处理此回调
        }

        @Override
        public void onError(String errType, String errCode, String errMsg) {
            TaoLog.e(TAG, "onError error Type " + errType + " errCode " + errCode + " errMsg " + errMsg);
            // 通知回调
            mResultListenerMap.dispatchUploadFailed(mCaller, mTaskId, errMsg);
            // 移除表
            mFileItemMap.removeFileItem(mTaskId);
        }

        /**
         * Only the three-argument onError reports failures; this overload does nothing.
         */
        @Override
        public void onError(String errCode, String errMsg) {
            // 不处理此回调
        }


        @Override
        public void onStart() {
            // 通知回调
            mResultListenerMap.dispatchUploadStarted(mCaller, mTaskId);
        }

        /**
         * The SDK's progress value is passed through unchanged; its range is not checked here.
         */
        @Override
        public void onProgress(int progress) {
            // 通知回调
            mResultListenerMap.dispatchUploadProgress(mCaller, mTaskId, progress);
        }
    }

    /**
     * 存放结果监听器的表（不仅调用方法，而且因为调度是几个线程，有可能是新增，删除操作，所以加入线程同步操作）
     */
    private class ResultListenerMap {
        /**
         * Every read and write locks this final map. Listeners are invoked after the locked lookup
         * returns, outside the lock, so a listener removed concurrently may still receive one
         * event.
         */
        private final HashMap<Object, UploadResultListener> mCallbacks = new HashMap<>();

        /**
         * 为caller注册一个监听器
         * @param caller
         * @param listener
         */
        public void addListener(@NonNull Object caller, @NonNull UploadResultListener listener) {
            synchronized (mCallbacks) {
                mCallbacks.put(caller, listener);
            }
        }

        /**
         * 移除caller的监听器
         * @param caller
         */
        public void removeListener(@NonNull Object caller) {
            synchronized (mCallbacks) {
                mCallbacks.remove(caller);
            }
        }

        /**
         * 上传成功后分发结果
         * @param url
         */
        public void dispatchUploadSuccess(@NonNull Object caller, @NonNull String taskId, @NonNull String url) {
            UploadResultListener listener = getListenerFor(caller);
            if (listener != null) {
                listener.onSuc(taskId, url);
            }
        }

        /**
         * 上传进度回调到结果listener
         * @param caller
         * @param taskId
         * @param progress
         */
        public void dispatchUploadProgress(@NonNull Object caller, @NonNull String taskId, @NonNull int progress) {
            UploadResultListener listener = getListenerFor(caller);
            if (listener != null) {
                listener.onProgress(taskId, progress);
            }
        }

        /**
         * 上传失败后分发结果
         * @param caller
         * @param taskId
         * @param errorMsg
         */
        public void dispatchUploadFailed(@NonNull Object caller, @NonNull String taskId, String errorMsg) {
            UploadResultListener listener = getListenerFor(caller);
            if (listener != null) {
                listener.onFailed(taskId, errorMsg);
            }
        }

        public void dispatchUploadStarted(@NonNull Object caller, @NonNull String taskId) {
            UploadResultListener listener = getListenerFor(caller);
            if (listener != null) {
                listener.onStart(taskId);
            }
        }

        /**
         * Returns null when the caller never registered or was removed, which makes every dispatch
         * method a no-op.
         */
        private UploadResultListener getListenerFor(Object caller) {
            synchronized (mCallbacks) {
                return mCallbacks.get(caller);
            }
        }

    }

    /**
     * 任务本地缓存表
     */
    private class FileItemMap {
        /**
         * Holds each task's item from submission until the SDK reports success or error. Access is
         * locked on the map itself.
         */
        private HashMap<String, MTopFileItem> mFileItems;

        public FileItemMap() {
            mFileItems = new HashMap<>();
        }

        public void addFileItem(String taskId, MTopFileItem item) {
            synchronized (mFileItems) {
                mFileItems.put(taskId, item);
            }
        }

        /**
         * Returns null if the task id is absent, such as after an earlier removal.
         */
        public MTopFileItem removeFileItem(String taskId) {
            synchronized (mFileItems) {
                return mFileItems.remove(taskId);
            }
        }
    }

}
