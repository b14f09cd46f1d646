/** Stand-in for the face-liveness SDK's ActionStrategy: picks the actions a liveness check asks for. */
package com.alibaba.security.biometrics.face.auth.action;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.List;

public interface ActionStrategy {
    List<LivenessDetector.DetectType> buildActions(int actionCount);
}
