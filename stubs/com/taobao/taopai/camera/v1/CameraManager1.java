package com.taobao.taopai.camera.v1;

import android.hardware.Camera;
import android.os.Handler;
import android.util.SparseArray;

/**
 * Stand-in for the video SDK's android.hardware.Camera manager: counts and describes the
 * device's cameras and opens one on the given handler's thread, reporting to the callback.
 */
public class CameraManager1 {

    private final SparseArray<CameraCharacteristics1> characteristics = new SparseArray<>();

    public int getDeviceCount() {
        return Camera.getNumberOfCameras();
    }

    public CameraCharacteristics1 getCameraCharacteristics(int id) {
        synchronized (characteristics) {
            CameraCharacteristics1 chara = characteristics.get(id);
            if (chara == null) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(id, info);
                chara = new CameraCharacteristics1(info);
                characteristics.put(id, chara);
            }
            return chara;
        }
    }

    public void openCamera(final int id, final CameraDevice1.StateCallback callback, final Handler handler) {
        Runnable open = new Runnable() {
            @Override
            public void run() {
                Camera camera;
                CameraCharacteristics1 chara;
                try {
                    camera = Camera.open(id);
                    chara = getCameraCharacteristics(id);
                    chara.readParameters(camera.getParameters());
                } catch (RuntimeException e) {
                    callback.onError(null, 1, e);
                    return;
                }
                callback.onOpened(new CameraDevice1(id, camera, chara, callback, handler));
            }
        };
        if (handler != null) {
            handler.post(open);
        } else {
            open.run();
        }
    }
}
