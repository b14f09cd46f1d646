/** Stand-in for the face-liveness SDK's LivenessDetector: the detection engine's action types (blink, mouth, head turns...). The engine itself is a device service that does not run here; this stand-in carries the types only. */
package com.alibaba.security.biometrics.liveness.face;

public abstract class LivenessDetector {
    /** What the user is asked to do (or that detection is done). */
    public enum DetectType {
        NONE, DONE, AIMLESS, BLINK, MOUTH, POS_PITCH, POS_YAW, POS_YAW_LEFT, POS_YAW_RIGHT, POS_PITCH_UP, POS_PITCH_DOWN,
        BLINK_STILL, MOUTH_STILL, YAW_STILL, PITCH_STILL
    }
}
