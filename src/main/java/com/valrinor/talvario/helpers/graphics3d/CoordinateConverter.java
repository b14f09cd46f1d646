package com.valrinor.talvario.helpers.graphics3d;

import com.threed.jpct.SimpleVector;

/**
 * Converts between OpenGL coordinates (y up, z towards the viewer) and the 3D engine's (y down,
 * z away from the viewer).
 */
public class CoordinateConverter {

    /** The engine's coordinates of an OpenGL point; null stays null. */
    public static SimpleVector convertFromOGL(SimpleVector v) {
        return v == null ? null : new SimpleVector(v.x, -v.y, -v.z);
    }
}
