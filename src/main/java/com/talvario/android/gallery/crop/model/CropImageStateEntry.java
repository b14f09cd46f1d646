/*
 * Mutable holder for a crop image's rotation, scale and matrix. The setter stores the given Matrix
 * reference itself without copying it, so later changes to that matrix show through getMatrix.
 */
package com.talvario.android.gallery.crop.model;

import android.graphics.Matrix;

public class CropImageStateEntry {
    int rotation;
    float scale;
    Matrix matrix;


    public int getRotation() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}
