package com.alibaba.security.rp.scanface.deviceinfo;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.trace.VerifyConfig;
import com.brinoro.export.ITaskListener;
import com.brinoro.export.ITaskResult;
import com.brinoro.export.IUploaderTask;
import com.brinoro.export.TaskError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class AssetUploadListener implements ITaskListener {

    final LivenessFlow flow;

    final String filePath;

    /**
     * Array owned by the caller; this listener writes only remoteNames[index].
     */
    final String[] remoteNames;

    final int index;

    /**
     * Counted down once each by success, failure and cancel, so a caller waiting on it is released
     * whatever the outcome; start, progress, pause, resume and wait leave it alone.
     */
    final CountDownLatch latch;

    AssetUploadListener(LivenessFlow livenessFlow, String path, String[] names, int i, CountDownLatch countDownLatch) {

        this.flow = livenessFlow;
        this.filePath = path;
        this.remoteNames = names;
        this.index = i;
        this.latch = countDownLatch;
    }

    @Override
    public void onCancel(IUploaderTask task) {
        this.latch.countDown();
    }

    @Override
    public void onFailure(IUploaderTask task, TaskError taskError) {

        Map errorMap = new HashMap();
        errorMap.put("arup_upload", String.format("arup upload fail, %s %s", taskError.code, taskError.info));
        VerifyConfig.sdkTrace("arup_upload", null, null, null, null, errorMap);
        Log.e("LivenessComponent", String.format("arup upload fail, %s %s", taskError.code, taskError.info));
        // The file is deleted before counting down, so it is already gone when the waiting side
        // resumes.
        new File(this.filePath).delete();
        this.latch.countDown();
    }

    @Override
    public void onPause(IUploaderTask task) {
    }

    @Override
    public void onProgress(IUploaderTask task, int i) {
    }

    @Override
    public void onResume(IUploaderTask task) {
    }

    @Override
    public void onStart(IUploaderTask task) {
        Log.i("LivenessComponent", "arup start upload");
    }

    @Override
    public void onSuccess(IUploaderTask task, ITaskResult taskResult) {

        new File(this.filePath).delete();
        Map resultMap;
        String remoteName = null;
        resultMap = taskResult.getResult();
        Log.d("LivenessComponent", "arup ITaskResult:" + taskResult.getResult());
        // Without a result map or without the header, remoteName stays null and the slot is
        // cleared.
        if (resultMap != null && resultMap.containsKey("x-arup-biz-ret")) {
            JSONObject localJSONObject = JSON.parseObject((String) resultMap.get("x-arup-biz-ret"));
            String bucketName = null;
            if (localJSONObject != null && localJSONObject.containsKey("ossBucketName")) {

                bucketName = localJSONObject.getString("ossBucketName");
            }
            String objectName = null;
            if (localJSONObject != null && localJSONObject.containsKey("ossObjectKey")) {

                objectName = localJSONObject.getString("ossObjectKey");
            }
            if (bucketName != null && objectName != null) {
                remoteName = "oss://" + bucketName + ":" + objectName;
            }
            Log.e("LivenessComponent", "arup ITaskResult remoteName:" + remoteName);
        }
        // Written before countDown, so a thread returning from await on the latch sees this value.
        this.remoteNames[index] = remoteName;
        this.latch.countDown();
    }

    @Override
    public void onWait(IUploaderTask task) {
    }
}
