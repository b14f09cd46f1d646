package cn.garmevio.image;

/** The face-action state of one tracked face (one slot of FaceDataUtils.faceActionUtils). */
public class PocoFaceActionUtils {
}
