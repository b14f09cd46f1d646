/** Stand-in for the face-recognition library's FaceRecognizerFactory: the recognizer and its native model are not here (a plain stand-in), so there is no recognizer and callers keep local recognition off. */
package com.alibaba.security.biometrics.facerecognition;

public class FaceRecognizerFactory {
    public static IFaceRecognizer getInstance() {
        return null;
    }
}
