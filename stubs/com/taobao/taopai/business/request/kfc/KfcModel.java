package com.taobao.taopai.business.request.kfc;

import java.io.Serializable;

/** Stand-in for the video SDK's KfcModel: whether the subtitle text passed the check, and the tip when it did not. */
public class KfcModel implements Serializable {
    public boolean valid;
    public String tip;

    public String getTip() {
        return tip;
    }
}
