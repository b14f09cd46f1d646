/*
 * Uploads one or more video files and stops the service once every started upload has been
 * reported finished. onStartCommand reads a token, a session flag and parallel path and type
 * arrays from the intent. It records each array index in a shared pending list, then passes each
 * file to the uploader along with its own listener. onUploadFinished removes an index from that
 * list and calls stopSelf when the list is empty. reportEvent sends a synchronous MTOP event that
 * names the uploaded file.
 */
package com.alibaba.security.rp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.utils.FileUtils;
import com.alibaba.security.rp.utils.MtopHelper;
import com.alibaba.security.rp.utils.UploadTaskCache;
import com.brinoro.export.IUploaderManager;
import com.brinoro.export.UploaderCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class UploadVideoService extends Service {

    private static final String TAG = "UploadVideoService";

    private IUploaderManager uploader;

    private String      verifyToken;
    private boolean     sessionless;
    /**
     * Indexes are stored as strings so that remove(Object) matches by value; null means no batch
     * is pending.
     */
    private List<String> pendingIndexes;
    private Calendar    calendar;

    public UploadVideoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Captured once per service instance, so every upload's date folder uses the creation
        // time, not the upload time.
        calendar = Calendar.getInstance();
        uploader = UploaderCreator.get();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        Log.d(TAG, "onStartCommand start ...");
        verifyToken = intent.getStringExtra("verifyToken");
        sessionless = intent.getBooleanExtra("sessionless", false);
        // videoTypes is read with the same index as videoPaths, so it must be at least as long.
        String[] videoPaths = intent.getStringArrayExtra("videoPaths");
        String[] videoTypes = intent.getStringArrayExtra("videoTypes");
        Log.d(TAG, "... sessionless=" + sessionless);
        Log.d(TAG, "... videoPaths=" + Arrays.toString(videoPaths));
        Log.d(TAG, "... videoTypes=" + Arrays.toString(videoTypes));
        if (videoPaths != null && videoPaths.length > 0) {
            if (pendingIndexes == null) {
                pendingIndexes = new ArrayList<>();
            }
            // Every index is registered before any upload starts, so a finish reported during
            // submission cannot empty the list early and stop the service mid-batch.
            for (int i=0; i<videoPaths.length; i++) {
                pendingIndexes.add(""+i);
            }
            for (int i=0; i<videoPaths.length; i++) {
                uploadVideo(videoPaths[i], videoTypes[i], i);
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed unless it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void uploadVideo(String videoPath, String videoType, int index) {
        // Without a token no upload key can be built, so the index is marked finished at once and
        // the batch can still end.
        if (verifyToken == null) {
            onUploadFinished(index);
            return;
        }
        try {
            String date = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
            File videoFile = new File(videoPath);
            String fileName = videoFile.getName();

            String directory = "biometric/video/" + date + "/" + verifyToken + "/" + videoType;
            // For index 0, type face, token T and file a.mp4 this gives
            // 0_biometric/video/<yyyyMMdd>/T/face/a.mp4; the index prefix keeps keys apart when
            // the same file appears twice in one batch.
            String uploadKey = index + "_" + directory + "/" + fileName;
            long fileSize = FileUtils.getFileSize(videoPath);
            Map<String, String> meta = new HashMap<>();
            meta.put("arup-directory", directory);
            meta.put("arup-file-name", fileName);

            UploadTask2 task = new UploadTask2(this, videoPath, meta);
            uploader.uploadAsync(task, new UploadListener(this, uploadKey, index, videoType, videoPath, fileSize), null);
            UploadTaskCache.getInstance().put(uploadKey, task);

        } catch (Exception e) {
            Log.e(TAG, "uploadVideo failed", e);
            // A failure while building or submitting the upload still counts the index as
            // finished, so the service can stop.
            onUploadFinished(index);
        }
    }

    /**
     * List.remove drops only the first matching string, so if two commands overlap and share an
     * index, each occurrence needs its own call. Unknown indexes are ignored, and calls after the
     * list was cleared do nothing.
     */
    final void onUploadFinished(int index) {
        // 全部上传结束后服务停止
        if (pendingIndexes != null) {
            pendingIndexes.remove("" + index);
            if (pendingIndexes.size() <= 0) {
                pendingIndexes = null;
                stopSelf();
            }
        }
    }

    final void reportEvent(String videoType, String remoteName) {
        Map<String, String> params = new HashMap<>();
        params.put("verifyToken", verifyToken);
        params.put("eventCode", "4");
        JSONObject data = new JSONObject();
        data.put("timestamp", System.currentTimeMillis());
        data.put("type", videoType);
        data.put("url", remoteName);
        params.put("eventData", data.toJSONString());
        // The sessionless flag from the intent picks the event API variant; both use version 1.0.
        String mtopApi = !sessionless? "mtop.verifycenter.rp.event":"mtop.verifycenter.rp.event.sessionless";
        // The calling thread waits for the response, and the outcome is only logged, never
        // returned.
        MtopResponse response = MtopHelper.callMtopSync(this, mtopApi, "1.0", true, params);
        if (!response.isApiSuccess()) {
            Log.e(TAG, "[reportEvent] " + remoteName + " fail: " + response.getRetCode());
        } else {
            Log.i(TAG, "[reportEvent] " + remoteName + " succeeded.");
        }
    }
}
