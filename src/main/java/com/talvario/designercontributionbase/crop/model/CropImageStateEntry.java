/*
 * Mutable holder for one image transform state, made of rotation, scale and matrix, each read and
 * written through plain accessors with no checks.
 */
package com.talvario.designercontributionbase.crop.model;

import android.graphics.Matrix;

public class CropImageStateEntry {

    int rotation;

    float scale;

    /**
     * Stored by reference, so later edits to the Matrix passed to the setter show through this
     * entry.
     */
    Matrix imageMatrix;

    public int getRotation() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    public Matrix getImageMatrix() {
        return imageMatrix;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setImageMatrix(Matrix imageMatrix) {
        this.imageMatrix = imageMatrix;
    }
}
