package com.taobao.android.alinnkit.entity;

import android.graphics.Rect;

/** Stand-in for the on-device inference kit's detected face: id, score, bounds and key points. */
public class FaceDetectionReport {
    public int faceID;
    public float score;
    public Rect rect;
    public float[] keyPoints;
}
