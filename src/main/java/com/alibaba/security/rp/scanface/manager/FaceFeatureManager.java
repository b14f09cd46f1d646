/*
 * Holds a lazily created face recognizer and a template feature extracted from an image.
 * getFaceRecognizer takes the factory instance and initialises it with the optional model path. It
 * keeps the instance only when init returns 0, so a failed init is tried again on the next call.
 * updateFeatureSign decodes a Base64 image and extracts a new template only when the frame sign
 * differs from the last one stored. getTemplateFeature returns the result of the latest
 * extraction, which is null after an extraction that produced nothing.
 */
package com.alibaba.security.rp.scanface.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.facerecognition.FaceFeature;
import com.alibaba.security.biometrics.facerecognition.FaceRecognizerFactory;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;
import com.alibaba.security.rp.utils.Base64Util;

public class FaceFeatureManager {

    protected IFaceRecognizer faceRecognizer;

    private FaceFeature templateFeature;

    private String featureSign;

    private String modelPath;


    public FaceFeatureManager(String localModelPath) {
        modelPath = localModelPath;
    }

    public IFaceRecognizer getFaceRecognizer(Context context) {

        if (faceRecognizer == null) {
            faceRecognizer = FaceRecognizerFactory.getInstance();
            if (faceRecognizer == null) {
                Log.e("FaceRecognizer", "Failed to init FaceRecognizer, FaceRecognizerFactory" +
                        ".getInstance() return null");
                return null;
            }
            Bundle bundle = new Bundle();
            // Without a model path the recognizer is initialised with an empty bundle.
            if (modelPath != null) {
                bundle.putString("KEY_FACEMODEL_PATH", modelPath);
            }
            int result = faceRecognizer.init(context, bundle);
            if (result != 0) {
                Log.e("FaceRecognizer", "Failed to init FaceRecognizer, result=" + result +
                        ", version=" + faceRecognizer.getVersion());
                // Cleared so that the next call repeats initialisation instead of returning a
                // recognizer whose init failed.
                faceRecognizer = null;
            }
        }
        return faceRecognizer;
    }

    public FaceFeature getTemplateFeature() {
        return templateFeature;
    }

    public boolean updateFeatureSign(String frameSign, String imageBase64) {
        // A null frameSign never matches, so it always forces a new extraction.
        if (frameSign != null && frameSign.equals(featureSign)) {
            //本地已经有该帧缓存的模板，不需要重新提取
            return false;
        }
        // The sign is stored before decoding, so a repeated call with the same sign returns false
        // even when this attempt fails.
        featureSign = frameSign;
        byte[] bytes = Base64Util.base64Decode(imageBase64);
        Bitmap faceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (faceBitmap == null) {
            return false;
        }
        //当有缓存帧图片，且图片特征提取成功，才返回true；否则返回flase
        if (bytes != null) {
            // Uses the factory instance directly, not the faceRecognizer field, so extraction does
            // not depend on getFaceRecognizer having been called.
            IFaceRecognizer frameRecognizer = FaceRecognizerFactory.getInstance();
            if (frameRecognizer == null) {
                return false;
            }
            templateFeature = frameRecognizer.extractFeature(faceBitmap);
            if (templateFeature == null) {
                return false;
            }
        }
        return true;
    }
}
