/*
 * Each check ignores its points, size or angle and returns false.
 */
package com.taobao.android.alimedia.util;

import android.graphics.PointF;

/** Stand-in for the video-effects library's face-action detector (mouth, eyes, head): no action is recognised here. */
public class AMFaceActionUtils {
    public boolean isOpenMouth(PointF[] points, int width, int height) {
        return false;
    }

    public boolean isOpenEye(PointF[] points, int width, int height) {
        return false;
    }

    public boolean isNodHead(float pitch) {
        return false;
    }

    public boolean isRaisedHead(float pitch) {
        return false;
    }

    public boolean isTiaoMei(PointF[] points, int width, int height) {
        return false;
    }

    public boolean isZhayan(PointF[] points, int width, int height) {
        return false;
    }

    public boolean isTurnLeft(float yaw) {
        return false;
    }

    public boolean isTurnRight(float yaw) {
        return false;
    }
}
