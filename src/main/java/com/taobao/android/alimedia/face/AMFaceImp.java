/*
 * Pairs a face's geometry with its action flags. It exposes the points, pitch and yaw through
 * null-safe accessors. clone is a shallow copy, so the clone shares faceInfo and faceActionInfo
 * with the original.
 */
package com.taobao.android.alimedia.face;

import android.graphics.PointF;

public class AMFaceImp implements IAMFace {
    public AMFaceInfo faceInfo;
    public AMFaceActionInfo faceActionInfo;

    public AMFaceInfo getFaceInfo() {
        return this.faceInfo;
    }



    @Override
    public IAMFace clone() {
        IAMFace clone = null;
        try {
            clone = (IAMFace) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // This is null only if the CloneNotSupportedException path was taken.
        return clone;
    }


    public PointF[] getPoints() {
        return faceInfo != null ? faceInfo.getFacePonits() : null;
    }

    public float getPitch() {
        // Returns 0 when faceInfo is null, which cannot be told apart from a level face.
        return faceInfo != null ? faceInfo.getPitch() : 0;
    }

    public float getYaw() {
        return faceInfo != null ? faceInfo.getYaw() : 0;
    }
}
