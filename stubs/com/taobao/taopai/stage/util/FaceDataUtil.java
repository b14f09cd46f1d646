package com.taobao.taopai.stage.util;

import com.taobao.taopai.stage.content.ResourceView;

/** Stand-in for the video engine's FaceDataUtil: the head angles (radians) of a face record, read from its euler field (semantic 258: pitch, yaw, roll). */
public class FaceDataUtil {
    private static final int SEMANTIC_EULER = 258;

    private FaceDataUtil() {
    }

    public static float getPitch(ResourceView view, int index) {
        return read(view, index, 0);
    }

    public static float getYaw(ResourceView view, int index) {
        return read(view, index, 1);
    }

    public static float getRoll(ResourceView view, int index) {
        return read(view, index, 2);
    }

    private static float read(ResourceView view, int index, int component) {
        int accessor = view.findAccessor(SEMANTIC_EULER);
        return accessor < 0 ? 0f : view.readf(accessor, index, component);
    }
}
