/**
 * Stand-in for the pissarro image SDK's camera preview (a camera engine; no device here).
 */
package com.taobao.android.pissarro.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taobao.android.pissarro.camera.base.CameraViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera preview. No camera device is driven here: the preview stays dark, and a picture
 * taken while started is a dark frame of the preview's size, handed to the callbacks.
 */
public class CameraView extends FrameLayout {

    public abstract static class Callback {
        public void onBitmapTaken(CameraView cameraView, Bitmap picture) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private int facing;
    private int flash;
    private boolean started;
    private CameraViewImpl.OnExceptionHandler exceptionHandler;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlash() {
        return flash;
    }

    public void setExceptionHandler(CameraViewImpl.OnExceptionHandler handler) {
        this.exceptionHandler = handler;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isCameraOpened() {
        return started;
    }

    public void takePicture() {
        if (!started) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onBitmapTaken(this, picture);
        }
    }
}
