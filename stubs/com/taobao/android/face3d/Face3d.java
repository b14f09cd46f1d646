package com.taobao.android.face3d;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Stand-in for the native 3D face library: it is absent here, so a head pose comes out as zero angles. */
public class Face3d {
    public static void initialize() {
    }

    public static void estimateHeadPose(ByteBuffer storage, int offset, int orientation, float[] rotations) {
        Arrays.fill(rotations, 0f);
    }
}
