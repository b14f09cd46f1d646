package com.taobao.taopai.business.request.areffects;

import java.io.Serializable;

/** Stand-in for the video SDK's ArContentModel: the content of a material, as JSON text. */
public class ArContentModel implements Serializable {
    public String content;
}
