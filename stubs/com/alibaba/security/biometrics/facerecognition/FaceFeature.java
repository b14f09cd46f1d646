/** Stand-in for the face-recognition library's FaceFeature: the feature bytes extracted from one face. */
package com.alibaba.security.biometrics.facerecognition;

public class FaceFeature {
    private final byte[] feature;

    public FaceFeature(byte[] feature) {
        this.feature = feature;
    }

    public byte[] getFeature() {
        return feature;
    }
}
