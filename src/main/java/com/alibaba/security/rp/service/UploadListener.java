package com.alibaba.security.rp.service;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.rp.trace.VerifyConfig;
import com.alibaba.security.rp.utils.UploadTaskCache;
import com.brinoro.export.ITaskListener;
import com.brinoro.export.ITaskResult;
import com.brinoro.export.IUploaderTask;
import com.brinoro.export.TaskError;

import java.util.Map;

class UploadListener implements ITaskListener {

    private static final String TAG = "UploadVideoService";

    private UploadVideoService service;
    /**
     * Key under which the task sits in UploadTaskCache; it also tags each log line.
     */
    private String uploadKey;
    /**
     * Position in the service's pending list, handed back on completion.
     */
    private int index;
    private String videoType;
    /**
     * Size in bytes read before the upload; used only for progress logging.
     */
    private long fileSize;
    private String filePath;

    UploadListener(UploadVideoService service, String uploadKey, int index, String videoType, String filePath, long fileSize) {
        this.service = service;
        this.uploadKey = uploadKey;
        this.index = index;
        this.videoType = videoType;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    @Override
    public void onStart(IUploaderTask iUploaderTask) {
        Log.i(TAG, "arup upload [" + uploadKey + "] start ...");
    }

    @Override
    public void onProgress(IUploaderTask iUploaderTask, int progress) {
        // progress is a percentage, e.g. a 2000000-byte file at 25 gives 500000.0 bytes uploaded.
        float uploaded = fileSize * (progress/100f);
        Log.i(TAG, "arup uploading [" + uploadKey + "] " + String.valueOf(uploaded) + "/"+ String.valueOf(fileSize) + " " + progress + "%");
    }

    /**
     * Pause, resume, cancel and wait need no handling here; only success and failure finish an
     * upload.
     */
    @Override
    public void onPause(IUploaderTask iUploaderTask) {

    }

    @Override
    public void onResume(IUploaderTask iUploaderTask) {

    }

    @Override
    public void onCancel(IUploaderTask iUploaderTask) {
    }

    @Override
    public void onSuccess(IUploaderTask iUploaderTask, ITaskResult iTaskResult) {
        Log.i(TAG, "arup [" + uploadKey + "] ITaskResult:" + iTaskResult.getResult());
        // Removed before parsing, so the cache entry goes even if no remote name is found.
        UploadTaskCache.getInstance().remove(uploadKey);
        String remoteName = null;
        Map<String, String> result = iTaskResult.getResult();
        if (result != null && result.containsKey("x-arup-biz-ret")) {
            String bizRetJson = result.get("x-arup-biz-ret");
            JSONObject bizRet = JSON.parseObject(bizRetJson);
            String ossBucketName = bizRet != null && bizRet.containsKey("ossBucketName")? bizRet.getString("ossBucketName") : null;
            String ossObjectKey = bizRet != null && bizRet.containsKey("ossObjectKey")? bizRet.getString("ossObjectKey") : null;
            if (ossBucketName != null && ossObjectKey != null) {
                remoteName = "oss://" + ossBucketName + ":" + ossObjectKey;
            }
        }
        // Without a remote name nothing is reported and the local file is kept, but the pending
        // slot is still released.
        if (null == remoteName) {
            Log.e(TAG, "arup [" + uploadKey + "] fail: remoteName=null");
            service.onUploadFinished(index);
            return;
        }
        Log.i(TAG, "arup [" + uploadKey + "] ITaskResult remoteName:" + remoteName);
        service.reportEvent(videoType, remoteName);

        // The file is deleted only after reportEvent returns, and that method waits for its
        // network response.
        if (FileUtil.delete(filePath)) {
            Log.i(TAG, "[deleteFile] " + filePath + " succeeded.");
        } else {
            Log.e(TAG, "[deleteFile] fail: " + filePath);
        }
        service.onUploadFinished(index);
    }

    @Override
    public void onFailure(IUploaderTask iUploaderTask, TaskError taskError) {
        Log.e(TAG, "arup upload [" + uploadKey + "] fail: " + taskError.info);
        UploadTaskCache.getInstance().remove(uploadKey);

        // The upload library's error code is passed into the trace event.
        VerifyConfig.sdkTrace("RPException", "RPUploadVideo", "upload fail.", taskError.code, null, null);

        // The local file is deleted on failure as well as on success.
        if (FileUtil.delete(filePath)) {
            Log.i(TAG, "[deleteFile] " + filePath + " succeeded.");
        } else {
            Log.e(TAG, "[deleteFile] fail: " + filePath);
        }
        service.onUploadFinished(index);
    }

    @Override
    public void onWait(IUploaderTask iUploaderTask) {
    }
}
