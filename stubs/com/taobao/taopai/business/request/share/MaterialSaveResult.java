package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's MaterialSaveResult: the saved material, its id under "result". */
public class MaterialSaveResult implements Serializable {
    public long result;
}
