package com.elnenor.tracker;

/** The face tracker: one per process; tracks at most MAX_FACE_NUM faces at a time. */
public class PocoFaceTracker {
    public static final int MAX_FACE_NUM = 3;

    private static final PocoFaceTracker INSTANCE = new PocoFaceTracker();

    public static PocoFaceTracker getInstance() {
        return INSTANCE;
    }

    public int getMaxFaceNum() {
        return MAX_FACE_NUM;
    }
}
