package com.taobao.taopai.stage.content;

import java.nio.ByteBuffer;

/** Stand-in for the video engine's face skeleton helper: with no engine, face records stay as they are and no bone data is written. */
public class SkeletonInterop {
    private SkeletonInterop() {
    }

    public static void transformFace(ResourceView face, boolean mirrored, ByteBuffer display) {
    }

    public static void createFaceRig1(ResourceView face, ByteBuffer boneData, int capacity, boolean append,
            ByteBuffer rotation) {
    }
}
