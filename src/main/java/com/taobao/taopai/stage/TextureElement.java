/*
 * Java side of a native texture element. The setters pass mesh, texture, bitmap and alpha to the
 * native object through nPtr. The native side sends messages that handleMessage routes to
 * overridable hooks for time changes and for attaching to or detaching from a stage.
 */
package com.taobao.taopai.stage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.taobao.taopai.annotation.CalledByNative;
import com.taobao.taopai.logging.Log;

public class TextureElement extends Element implements Handler.Callback {

    @Override
    long doInitialize() {
        // The native object is created with a reference back to this instance, which lets native
        // code deliver the messages.
        return nInitialize(this);
    }

    private static native long nInitialize(TextureElement delegate);

    public void setMesh(Mesh mesh) {
        nSetMesh(nPtr, mesh.getNativeHandle());
    }

    private static native void nSetMesh(long nPtr, long mesh);

    public void setTexture(int textureType, int textureID, @Nullable float[] matrix) {
        setTexture(textureType, textureID, matrix, false);
    }

    /**
     * The matrix may be null; owned is passed through to native code unchanged.
     */
    public void setTexture(int textureType, int textureID, @Nullable float[] matrix, boolean owned) {
        nSetTexture(nPtr, textureType, textureID, matrix, owned);
    }

    private static native void nSetReadyState(long nPtr);

    private static native void nSetTexture(long nPtr, int textureType, int textureID, @Nullable float[] matrix,
                                           boolean owned);

    private static native void nSetBitmap(long nPtr, @Nullable Bitmap bitmap);

    /**
     * Empty by default; handleMessage calls it for message 0.
     */
    protected void onTimeChanged(float time_s) {

    }

    protected void onAttachStage(){

    }

    protected void onDetachStage(){

    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        nSetBitmap(nPtr, bitmap);
    }

    public void setAlpha(float alpha) {
        nSetAlpha(nPtr, alpha);
    }

    private static native void nSetAlpha(long nPtr, float alpha);

    private static native void nSetBitmapPath(long nPtr, String path);

    @Override
    @CalledByNative
    public boolean handleMessage(Message msg) {
        // Code 0 is a time change, 1 is attach and 2 is detach; other codes are ignored.
        // Exceptions thrown by the hooks are logged rather than propagated, and true is always
        // returned.
        try {
            switch (msg.what) {
                case 0:
                    // time is passed as raw float bits in arg1
                    float time_s = Float.intBitsToFloat(msg.arg1);
                    // For example, an arg1 of 0x3FC00000 decodes to 1.5 seconds.
                    onTimeChanged(time_s);
                    break;
                case 1:
                    onAttachStage();
                    break;
                case 2:
                    onDetachStage();
                    break;
            }
        } catch (Throwable t) {
            Log.e("TextureElement", "uncaught exception", t);
        }
        return true;
    }
}
