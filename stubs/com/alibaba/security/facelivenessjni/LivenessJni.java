/** Stand-in for the face-liveness native library's LivenessJni: the library signs a version tag for the verification server; the native library is not here (a plain stand-in), so there is no tag. */
package com.alibaba.security.facelivenessjni;

public class LivenessJni {
    public static byte[] getVersionTag(String verifyToken) {
        return null;
    }
}
