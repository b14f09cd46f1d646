/** Stand-in for the face-liveness SDK's ActionCallback: told when a media action (recording, prompt sound) has finished. */
package com.alibaba.security.biometrics.face.auth.media;

public interface ActionCallback {
    void onComplete();
}
