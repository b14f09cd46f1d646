/** Stand-in for the face-liveness SDK's ActionResult: one action of the session (its type) and the frames saved for it. */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionResult implements Serializable {
    private int at;
    private List<ImageResult> is = new ArrayList<>();

    public int getAt() {
        return at;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public List<ImageResult> getIs() {
        return is;
    }
}
