/*
 * Holds one face's key points, their count, and its pitch, roll and yaw angles.
 */
package com.elnenor.face;

import android.graphics.PointF;

public class FaceInfo
{
	protected int pointsCount;
	// 人脸关键点
	protected PointF[] points;
	protected float pitch;
	protected float roll;
	protected float yaw;
}
