package com.evrinex.valrinor.util;

import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

/**
 * 3D helpers of the room analysis: mirroring a camera rotation and reading its heading.
 */
public class Utils3D {

    /** The rotation turned half a turn about the X axis (y and z negated). */
    public static Matrix flipMatrixAlongXaxis(Matrix matrix) {
        Matrix flip = new Matrix();
        flip.set(1, 1, -1);
        flip.set(2, 2, -1);
        Matrix result = new Matrix(matrix);
        result.matMul(flip);
        return result;
    }

    /**
     * The heading (rotation about the vertical axis, radians) of the camera whose rotation is
     * matrix: the angle of its viewing direction in the x-z plane. When store is set, the viewing
     * direction and up vector become the tool's camera direction and up (AppCache).
     */
    public static float getHeadingDirectionForMatrix(Matrix matrix, SimpleVector up, boolean store) {
        SimpleVector direction = new SimpleVector(0, 0, 1);
        direction.matMul(rotationOnly(matrix));
        if (store) {
            AppCache.setCameraDirection(new SimpleVector(direction));
            AppCache.setCameraUp(new SimpleVector(up));
        }
        return (float) Math.atan2(direction.x, direction.z);
    }

    private static Matrix rotationOnly(Matrix matrix) {
        float[] dump = matrix.getDump();
        dump[12] = dump[13] = dump[14] = 0;
        Matrix m = new Matrix();
        m.setDump(dump);
        return m;
    }
}
