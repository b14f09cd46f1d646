/*
 * Prepares the face detection network for the given mode and reports the result to the listener.
 * Two demo app names load model files from fixed external storage paths. Any other app uses
 * prepareFaceNet, but only when a context, app adapter and auth code map are present. In every
 * branch the auth code is read from the map under "FaceDetection".
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;

import com.taobao.android.alimedia.ui.adapter.AliMediaAdapterManager;
import com.taobao.android.alinnkit.intf.NetPreparedListener;
import com.taobao.android.alinnkit.net.FaceDetectionNet;

public class NoRxFaceInitializer {
    public static final String TAG = "debugfd";
    private Context context;
    private NetPreparedListener<FaceDetectionNet> listener;
    private FaceDetectionNet.FaceDetectMode mode;

    public NoRxFaceInitializer(Context context, FaceDetectionNet.FaceDetectMode mode, NetPreparedListener<FaceDetectionNet> listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    public void prepareNet() {
        try {
            if ("youku_demo".equals(AliMediaAdapterManager.APP_NAME)) {
                FaceDetectionNet.prepareNet(context, mode, (String) AliMediaAdapterManager.appAdapter.getAlinnAuthCodeMap().get("FaceDetection"), this.listener, "/sdcard/smile_packet_fd/fd_00002_1", "/sdcard/smile_packet_fd/fd_00002_2", "/sdcard/smile_packet_fd/fd_00002_5");
            } else if ("taopai_demo".equals(AliMediaAdapterManager.APP_NAME)) {
                FaceDetectionNet.prepareNet(context, mode, (String) AliMediaAdapterManager.appAdapter.getAlinnAuthCodeMap().get("FaceDetection"), this.listener, "/storage/emulated/0/0a0test/0_2_21/fd_00002_1", "/storage/emulated/0/0a0test/0_2_21/fd_00002_2", "/storage/emulated/0/0a0test/0_2_21/fd_00002_5");
            } else if (context != null && AliMediaAdapterManager.appAdapter != null && AliMediaAdapterManager.appAdapter.getAlinnAuthCodeMap() != null) {
                FaceDetectionNet.prepareFaceNet(context, mode, true, ((String) AliMediaAdapterManager.appAdapter.getAlinnAuthCodeMap().get("FaceDetection")), this.listener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
