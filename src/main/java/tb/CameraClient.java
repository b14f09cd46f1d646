package tb;

import android.view.SurfaceHolder;

/**
 * The camera as the photo screens use it: facing (0 front, 1 back), the preview surface, the
 * preview size strategy, start/stop and taking pictures, told to the picture receivers.
 */
public interface CameraClient {

    /** Told how the camera's life goes. */
    interface Callback {
        void onCameraOpened(CameraClient camera);

        void onCameraClosed(CameraClient camera);

        /** The camera is open and its request may be set before the preview starts. */
        void onConfigure(CameraClient camera);

        void onError(CameraClient camera, int errorCode, Exception e);
    }

    void setFacing(int facing);

    int getFacing();

    void addPictureReceiver(PictureReceiver receiver);

    void setVideoStrategy(VideoSizeStrategy strategy);

    void addOutputTarget(SurfaceHolder holder);

    void start() throws Exception;

    void stop();

    void takePicture();

    int getPreviewBufferWidth();

    int getPreviewBufferHeight();

    /** How far the preview is turned for the display, in degrees. */
    int getPreviewDisplayRotation();
}
