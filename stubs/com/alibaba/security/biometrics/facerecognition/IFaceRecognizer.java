/** Stand-in for the face-recognition library's IFaceRecognizer: a recognizer that loads its model and extracts a face's feature from a picture. */
package com.alibaba.security.biometrics.facerecognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

public interface IFaceRecognizer {
    /** 0 when the model is loaded. */
    int init(Context context, Bundle params);

    String getVersion();

    FaceFeature extractFeature(Bitmap bitmap);
}
