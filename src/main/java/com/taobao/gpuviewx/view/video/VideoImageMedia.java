/*
 * Exposes decoded video frames as an image media backed by an OES texture fed through a
 * SurfaceTexture. Frames that arrive on the SurfaceTexture are latched on the GL thread. The first
 * frame after start or reset announces the media as available, and later frames announce updates.
 * onReset seeks the decoder and hides the media until a new frame lands. onControlled asks the
 * decoder for the frame at a time shifted by the first-frame offset. Every entry point only logs
 * and returns when initialisation has not succeeded.
 */
package com.taobao.gpuviewx.view.video;

import android.graphics.SurfaceTexture;

import com.taobao.gpuviewx.Log;
import com.taobao.gpuviewx.base.ImageMedia;
import com.taobao.gpuviewx.base.gl.GLContext;
import com.taobao.gpuviewx.base.gl.texture.GLOESTexture;
import com.taobao.gpuviewx.base.gl.texture.GLTexture;

public class VideoImageMedia extends ImageMedia implements SurfaceTexture.OnFrameAvailableListener {
    private GLOESTexture mTexture;
    private SurfaceTexture mSurfaceTexture;
    private boolean mValid;
    private boolean mInitSuccess;
    private long mOffsetTimeForFirstFrame;
    private GLContext mGLContext;
    private VideoDecoder mDecoder;

    @Override
    public GLTexture getTexture() {
        return mTexture;
    }

    @Override
    public boolean isValid() {
        // True only once initialisation succeeded and a frame has been latched since the last
        // reset.
        return mValid && mInitSuccess;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (!mInitSuccess) {
            Log.e("VideoImageMedia", "VideoImageMedia init failed");
            return;
        }

        // called from non-gl thread
        mGLContext.postRenderRunnable(new Runnable() {
            @Override
            public void run() {
                mSurfaceTexture.updateTexImage();

                if (!mValid) {
                    mValid = true;
                    notifyAvailable();
                } else {
                    notifyUpdate(false);
                }
            }
        });
    }

    public void onReset(long timeUs) {
        if (!mInitSuccess) {
            Log.e("VideoImageMedia", "VideoImageMedia init failed");
            return;
        }

        if (mDecoder != null) {
            mDecoder.reset(timeUs);
        }

        // Clearing the flag makes isValid false and makes the next latched frame call
        // notifyAvailable instead of notifyUpdate.
        mValid = false;
        notifyUpdate(false);
    }

    public void onControlled(long timeUs) {
        if (!mInitSuccess) {
            Log.e("VideoImageMedia", "VideoImageMedia init failed");
            return;
        }

        if (mDecoder != null) {
            // The decoder gets an absolute time. For example, an offset of 1000 and timeUs 500
            // request the frame at 1500.
            mDecoder.decodeFrame(mOffsetTimeForFirstFrame + timeUs);
        }
    }
}
