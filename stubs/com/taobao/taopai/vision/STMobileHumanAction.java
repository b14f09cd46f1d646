package com.taobao.taopai.vision;

import android.content.Context;

import com.taobao.taopai.stage.content.ResourceLayout;

import java.nio.ByteBuffer;

/**
 * Stand-in for the face-tracking engine's detector: its face record layout (id, rect, head
 * angles, score, 106 key points) and a detection that finds no faces, there being no engine.
 */
public class STMobileHumanAction {
    public static final ResourceLayout LAYOUT = new ResourceLayout.Builder()
            .setStride(884)
            .add1i(256, 0)
            .add4i(257, 4)
            .add3f(258, 20)
            .add1f(259, 32)
            .add2fv(272, 106, 36)
            .get();

    public STMobileHumanAction(Context context, int config) {
    }

    public void setParameter(int key, int value) {
    }

    /** The number of faces written to out: none. */
    public int detectFace(ByteBuffer image, long config, int format, int width, int stride, int height, int rotation,
            ByteBuffer out) {
        return 0;
    }

    public int detectFace(byte[] image, long config, int format, int width, int stride, int height, int rotation,
            ByteBuffer out) {
        return 0;
    }

    public void close() {
    }
}
