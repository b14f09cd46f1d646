/*
 * Holds the result for one detected face: bounding box, landmark points, point count, and yaw,
 * pitch and roll angles. faceRect, the point count and roll can only be written here, while
 * points, yaw and pitch can also be read. facePonitCount is stored separately from the array, and
 * nothing keeps it equal to facePonits.length. Setters store the given objects by reference.
 */
package com.taobao.android.alimedia.face;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Arrays;

/**
 *          <p>人脸内容</p>
 */

public class AMFaceInfo {
    //人脸框
    protected RectF faceRect;
    //人脸关键点
    protected PointF[] facePonits;
    //人脸关键点个数
    protected int facePonitCount;
    //偏航角，人左右转头
    protected float yaw;
    //俯仰角，人上下点头
    protected float pitch;
    //旋转角，人平面内转
    protected float roll;

    public void setFaceRect(RectF faceRect) {
        this.faceRect = faceRect;
    }

    public PointF[] getFacePonits() {
        return facePonits;
    }

    /**
     * Keeps the caller's array itself. Changes the caller later makes to it show up here.
     */
    public void setFacePonits(PointF[] facePonits) {
        this.facePonits = facePonits;
    }

    public void setFacePonitCount(int facePonitCount) {
        this.facePonitCount = facePonitCount;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" when no points are set.
        return "AMFaceInfo{" +
                "faceRect=" + faceRect +
                ", facePonits=" + Arrays.toString(facePonits) +
                ", facePonitCount=" + facePonitCount +
                ", yaw=" + yaw +
                ", pitch=" + pitch +
                ", roll=" + roll +
                '}';
    }
}
