/*
 * Gives script code audio recording. startRecord checks microphone and storage permissions, drops
 * any recording in progress and starts a ChattingRecorder writing to a new file in the media
 * directory. The result comes either from the recorder's end listener or from stopRecord: each
 * stops and releases the recorder, reads the file's duration and answers with the path of a tmp
 * copy. At most one recorder is held in chattingRecorder, and it is cleared when a recording ends,
 * is cancelled or the bridge is destroyed.
 */
package com.taobao.android.miniaudio.audiorecord;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.miniaudio.utils.FileUtil;
import com.taobao.windmill.module.base.JSBridge;
import com.taobao.windmill.module.base.JSBridgeMethod;
import com.taobao.windmill.module.base.JSInvokeContext;
import com.taobao.windmill.module.base.Status;
import com.taobao.windmill.rt.file.WMLFileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioRecordBridge extends JSBridge {;

    private static final String TAG = "AudioRecordBridge";
    //申请权限的请求码
    private static final int REQUEST_MEDIA_PERMISSION_CODE = 25;

    /**
     * The active recorder, or null when none is held; stopRecord fails when it is null.
     */
    private ChattingRecorder chattingRecorder;

    /**
     * File of the latest recording, read again by stopRecord and the end listener for the duration
     * and the tmp copy.
     */
    private String pathName;


    private Map<Integer, ChattingRecorder> sources = new HashMap<Integer, ChattingRecorder>();
    /**
     * Kept so that volume updates answer the latest startRecord call.
     */
    private JSInvokeContext startRecordCallback;

    private interface PermissionCallback {
        void onGranted();

        void onDenied(String permission);
    }

    /**
     * Works like the player bridge's receiver: the first denied entry is reported and ends the
     * loop, a missing or empty result reports null, and it unregisters after any broadcast of the
     * action.
     */
    private static class PerReceiver extends BroadcastReceiver {
        PermissionCallback callback;

        PerReceiver(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int requestCode = intent.getIntExtra("requestCode", 0);
                if (requestCode == REQUEST_MEDIA_PERMISSION_CODE) {
                    int[] grantResults = intent.getIntArrayExtra("grantResults");
                    String[] permissions = intent.getStringArrayExtra("permissions");
                    boolean allGranted = grantResults != null && grantResults.length > 0;
                    for (int i = 0; grantResults != null && i < grantResults.length; i++) {
                        if (grantResults[i] == 0) {
                            continue;
                        }
                        allGranted = false;
                        callback.onDenied(permissions[i]);
                        break;
                    }

                    if (allGranted) {
                        callback.onGranted();
                    } else if (grantResults == null || grantResults.length == 0) {
                        callback.onDenied(null);
                    }
                }
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Throwable e) {
                Log.e("Bridge", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Runs the callback at once when all permissions are held or the API level is below 23.
     * Otherwise the result comes later through PerReceiver, and it never comes if the request
     * throws.
     */
    private void requestPermission(Activity activity, PermissionCallback callback, String... requestPermissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有权限需要申请权限
            List<String> permissions = new ArrayList<>();
            for (String r : requestPermissions) {
                if (ContextCompat.checkSelfPermission(activity, r) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(r);
                }
            }

            if (permissions.size() == 0) {
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                try {
                    ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), REQUEST_MEDIA_PERMISSION_CODE);
                    LocalBroadcastManager.getInstance(activity).registerReceiver(new PerReceiver(callback), new IntentFilter("actionRequestPermissionsResult"));
                } catch (Throwable e) {
                    Log.e("Bridge", Log.getStackTraceString(e));
                }
            }
        } else {
            //版本小于23直接执行
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    @JSBridgeMethod
    public void cancelRecord(JSONObject params, JSInvokeContext context) {
        // Stops and frees the recorder without answering this context or reading the file.
        if (this.chattingRecorder != null) {
            this.chattingRecorder.stopRecording();
            this.chattingRecorder.releaseRecorder();
            this.chattingRecorder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recorder without calling stopRecording first and answers no pending
        // startRecord.
        if (chattingRecorder != null) {
            chattingRecorder.releaseRecorder();
            chattingRecorder = null;
        }
    }

    @JSBridgeMethod
    public void startRecord(final JSONObject params, final JSInvokeContext invokeContext) {
        this.startRecordCallback = invokeContext;
        final Context activity = invokeContext.getContext();
        requestPermission((Activity) activity, new PermissionCallback() {
            @Override
            public void onGranted() {
                System.out.println("------>申请了权限");
                // A missing limit stays 0; maxDuration is passed to startRecording as given.
                int maxDuration = 0;
                int minDuration = 0;
                if (params.containsKey("maxDuration")) {
                    maxDuration = params.getInteger("maxDuration");
                }

                if (params.containsKey("minDuration")) {
                    minDuration = params.getInteger("minDuration");
                }

                // Drops any recorder left by an earlier startRecord, so only one is recording at a
                // time.
                cancelRecord(params, invokeContext);
                chattingRecorder = new ChattingRecorder();

                // Each recording gets a freshly generated file name in the media directory.
                pathName = FileUtil.getTaobaoMediaDir(activity) + FileUtil.generateFileName(FileUtil.fileSuffix);
                File output = new File(pathName);
                chattingRecorder.setOutputFile(output);
                chattingRecorder.setRecordEndListener(new ChattingRecorder.OnRecorderEndListener() {
                    @Override
                    public void onRecordEnd() {
                        MediaMetadataRetriever retriever = null;
                        try {
                            // The recorder is stopped, released and cleared before the file is
                            // read, so a later stopRecord finds none and fails.
                            chattingRecorder.stopRecording();
                            chattingRecorder.releaseRecorder();
                            chattingRecorder = null;
                            retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(pathName);
                            // The metadata is in milliseconds and integer division truncates, e.g.
                            // 5900 ms gives 5. A missing value makes parseLong throw, and the call
                            // fails.
                            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                            Map<String, Object> map = new ArrayMap<>();
                            // The caller gets the tmp copy's path, not the media-directory file,
                            // with the duration as a string.
                            String copyPath = WMLFileManager.getInstance().copyToTmp(pathName);
                            if (!TextUtils.isEmpty(copyPath)) {
                                map.put("apFilePath", copyPath);
                                map.put("duration", duration + "");
                                invokeContext.succeed(map);
                            } else {
                                invokeContext.fail("获取音频相对路径失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            invokeContext.fail("自然结束录制异常");
                        } finally {
                            if (retriever != null) {
                                // A listener cannot throw a checked exception, so the IOException
                                // from release is caught here.
                                try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
                            }
                        }

                    }
                });
                chattingRecorder.setVolumeChangeListener(new ChattingRecorder.OnVolumeChangeListener() {
                    @Override
                    public void onVolumeChanged(double volume) {
                        System.out.println("-------->监听到的音量是: " + volume);
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("averagePower", volume);
                        // Each volume update answers the startRecord context again with
                        // averagePower, so that context succeeds more than once.
                        startRecordCallback.succeed(map);
                    }
                });
                chattingRecorder.startRecording(maxDuration);
            }

            @Override
            public void onDenied(String permission) {
                System.out.println("------>拒绝了权限");
                Log.v(TAG, "AudioRecordBridge" + ",用户拒绝了权限");
                Map<String, Object> map = new ArrayMap<>();
                map.put("msg", "AudioRecordBridge" + ",用户拒绝了权限");
                // On denial no recorder is created, and the call completes with NO_PERMISSION.
                invokeContext.completeWithStatus(Status.NO_PERMISSION, map);
            }
        }, "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    @JSBridgeMethod
    public void startVoice(JSONObject params, JSInvokeContext invokeContext) {
        System.out.println("-------->startVoice");
    }

    @JSBridgeMethod
    public void stopRecord(JSONObject params, final JSInvokeContext context) throws IOException {
        // Same finishing steps as the end listener, but started by the caller; the IOException
        // from retriever.release goes out through the throws clause.
        if (this.chattingRecorder != null) {
            this.chattingRecorder.stopRecording();
            this.chattingRecorder.releaseRecorder();
            this.chattingRecorder = null;
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(pathName);
                long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                Map<String, Object> map = new ArrayMap<>();
                String copyPath = WMLFileManager.getInstance().copyToTmp(pathName);
                if (!TextUtils.isEmpty(copyPath)) {
                    map.put("apFilePath", copyPath);
                    map.put("duration", duration + "");
                    context.succeed(map);
                } else {
                    context.fail("获取音频相对路径失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                context.fail("录音失败");
            } finally {
                if (retriever != null) {
                    retriever.release();
                }
            }
        } else {
            // With no active recorder, for example after the end listener has already answered,
            // the call fails.
            context.fail("结束录制");
        }
    }
}
