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

    /** End time (ms) and result code of the action. */
    private long et;
    private int r;

    public long getEt() { return et; }

    public void setEt(long et) { this.et = et; }

    public int getR() { return r; }

    public void setR(int r) { this.r = r; }
}
