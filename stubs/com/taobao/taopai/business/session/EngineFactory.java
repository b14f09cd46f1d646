/**
 * Stand-in for the recorder SDK's EngineFactory: makes the camera the photo screens use, here the
 * program's taopai camera client (Camera2, or Camera1 where asked or where the device has only a
 * legacy camera), with its life and pictures passed on to the screen.
 */
package com.taobao.taopai.business.session;

import android.content.Context;
import android.view.SurfaceHolder;

import com.taobao.taopai.camera.CameraImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tb.CameraClient;
import tb.PictureReceiver;
import tb.VideoSizeStrategy;

public class EngineFactory {

    public static CameraClient create(Context context, CameraClient.Callback callback, boolean degradationCamera1) {
        return new TaopaiCamera(context, callback, degradationCamera1);
    }

    private static final class TaopaiCamera implements CameraClient, CameraImpl.Callback,
            com.taobao.taopai.camera.PictureReceiver {
        private final CameraClient.Callback callback;
        private final com.taobao.taopai.camera.CameraClient camera;
        private final List<PictureReceiver> receivers = new CopyOnWriteArrayList<>();
        private boolean receiving;

        TaopaiCamera(Context context, CameraClient.Callback callback, boolean degradationCamera1) {
            this.callback = callback;
            this.camera = new com.taobao.taopai.camera.CameraClient(context, this, degradationCamera1);
        }

        @Override
        public void setFacing(int facing) {
            camera.setFacing(facing);
        }

        @Override
        public int getFacing() {
            return camera.getFacing();
        }

        @Override
        public void addPictureReceiver(PictureReceiver receiver) {
            receivers.add(receiver);
            if (!receiving) {
                receiving = true;
                camera.addPictureReceiver(this);
            }
        }

        @Override
        public void setVideoStrategy(VideoSizeStrategy strategy) {
            camera.setVideoStrategy(strategy);
        }

        @Override
        public void addOutputTarget(SurfaceHolder holder) {
            camera.addOutputTarget(holder);
        }

        @Override
        public void start() throws Exception {
            camera.start();
        }

        @Override
        public void stop() {
            camera.stop();
        }

        @Override
        public void takePicture() {
            camera.takePicture();
        }

        @Override
        public int getPreviewBufferWidth() {
            return camera.getPreviewBufferWidth();
        }

        @Override
        public int getPreviewBufferHeight() {
            return camera.getPreviewBufferHeight();
        }

        @Override
        public int getPreviewDisplayRotation() {
            return camera.getDisplayRotation();
        }

        @Override
        public void onPictureData(byte[] frame, Object picture) {
            for (PictureReceiver receiver : receivers) {
                receiver.onPictureTaken(frame, picture);
            }
        }

        @Override
        public void onOpen(CameraImpl impl) {
            if (callback != null) callback.onCameraOpened(this);
        }

        @Override
        public void onPreviewStart(CameraImpl impl) {
        }

        @Override
        public void onConfigure(CameraImpl impl) {
            if (callback != null) callback.onConfigure(this);
        }

        @Override
        public void onStop(CameraImpl impl) {
            if (callback != null) callback.onCameraClosed(this);
        }

        @Override
        public void onError(CameraImpl impl, int errorCode, Exception exception) {
            if (callback != null) callback.onError(this, errorCode, exception);
        }
    }
}
