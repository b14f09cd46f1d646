/** Stand-in for the face-liveness SDK's ImageResult: one saved frame, its file path and the face rectangle in it. */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class ImageResult implements Serializable {
    private String p;
    private int[] fr;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public int[] getFr() {
        return fr;
    }

    public void setFr(int[] fr) {
        this.fr = fr;
    }
}
