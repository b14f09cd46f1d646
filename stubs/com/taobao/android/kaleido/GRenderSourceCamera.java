/**
 * Stand-in for the kaleido GPU render engine's camera source: the engine's native side is never
 * created here, so pushed frames are dropped.
 */
package com.taobao.android.kaleido;

import android.content.Context;

public class GRenderSourceCamera {

    public GRenderSourceCamera(Context context, GRenderContext renderContext) {
    }

    public boolean hasNativeCreated() {
        return false;
    }

    public void pushFrame(byte[] data, int transform, int width, int height, BufferCallback callback) {
    }

    public interface BufferCallback {
    }
}
