/*
 * Keeps a static array of face-action slots, sized when the class loads from the tracker
 * singleton's maximum face count.
 */
package cn.garmevio.image;

import com.elnenor.tracker.PocoFaceTracker;

public class FaceDataUtils
{
	public static PocoFaceActionUtils[] faceActionUtils = new PocoFaceActionUtils[PocoFaceTracker.getInstance().getMaxFaceNum()];
	private static int faceIndex;
}
