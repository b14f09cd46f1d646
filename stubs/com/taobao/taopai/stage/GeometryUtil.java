package com.taobao.taopai.stage;

import android.opengl.Matrix;

/** Stand-in for the video engine's GeometryUtil: rotation matrices from euler angles. */
public class GeometryUtil {
	private GeometryUtil() {
	}

	/** Sets m (at offset) to the rotation about y, then x, then z, by the angles in radians. */
	public static void setRotateEulerYXZ(float[] m, int offset, float y, float x, float z) {
		Matrix.setIdentityM(m, offset);
		Matrix.rotateM(m, offset, (float) Math.toDegrees(y), 0f, 1f, 0f);
		Matrix.rotateM(m, offset, (float) Math.toDegrees(x), 1f, 0f, 0f);
		Matrix.rotateM(m, offset, (float) Math.toDegrees(z), 0f, 0f, 1f);
	}
}
