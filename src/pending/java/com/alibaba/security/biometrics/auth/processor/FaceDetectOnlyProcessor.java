/*
 * Supplies a face-detection-only step for face authentication, chosen only when the auth params
 * set K_FACEDETECT_ONLY. createDetector builds one liveness detector on first use, configures it,
 * registers this processor as its listener and caches it in the field. Initialization is tried
 * twice before an exception is thrown. The three listener callbacks are empty.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.FaceAuthBaseProcessor;
import com.alibaba.security.biometrics.face.auth.util.LivenessSupport;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.detector.FaceLivenessDetectorImpl;

/**
 * ClassName: FaceDetectOnlyProcessor
 *
 * Purpose: Face detection only.
 */

public class FaceDetectOnlyProcessor extends FaceAuthBaseProcessor implements LivenessDetector.DetectListener{
    
    /**
     * Cached detector; null until built, and set back to null if both init attempts fail.
     */
    protected LivenessDetector detector;
    
    @Override
    protected boolean canProcess(AuthContext authContext) {
        return authContext != null && authContext.getAuthParams() != null
                && authContext.getAuthType() == AuthContext.AuthType.BIO_FACE && authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY");
    }
    
    @Override
    protected LivenessDetector createDetector(AuthContext authContext) {
        // This check runs before the cache check, so null is returned even when a detector already
        // exists.
        if (!LivenessSupport.isSupported()) {
            return null;
        }
        if (detector == null) {
            DetectConfig detectConfig = new DetectConfig();
            detectConfig.setMinFaceSize(100);
            // 60 * 1000 gives 60000.
            detectConfig.setTimeout(60 * 1000);
            detector = new FaceLivenessDetectorImpl(detectConfig);
            detector.setDetectListener(this);
            Bundle init_params = new Bundle();
            // The band from 0.15 to 0.85 reaches init as the "validRegionTop" and
            // "validRegionBottom" parameters.
            float validRegionTop = 0.15f;
            float validRegionBottom = 0.85f;
            init_params.putFloat("validRegionTop", validRegionTop);
            init_params.putFloat("validRegionBottom", validRegionBottom);
            boolean succ = detector.init(authContext.getContext(), init_params);
            // retry once before giving up
            if (!succ) {
                succ = detector.init(authContext.getContext(), init_params);
            }
            if (!succ) {
                // Clearing the field makes the next call rebuild the detector instead of returning
                // one that never initialized.
                detector = null;
                throw new RuntimeException("Unable to init FaceLivenessDetector");
            }
            detector.reset();
            detector.changeDetectType(LivenessDetector.DetectType.AIMLESS);
        }
        return detector;
    }
    
    @Override
    public void onDetectEvent(int event, Bundle options) {
        
    }
    
    @Override
    public void onDetectStatus(int statusCode, Bundle options) {
        
    }
    
    @Override
    public void onDetectResult(int detectCode, Bundle image) {
        
    }
    
}
