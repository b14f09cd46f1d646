package com.taobao.taopai.business.template.effectModel;

import java.io.Serializable;

/** Stand-in for the video editor's template effect: its type (e.g. "face-striker-filter"), resource and the stretch from start to end, in seconds. */
public class TPBVideoEffectModel implements Serializable {
    public String effectType;
    public String resourceUrl;
    public String resourcePath;
    public float start;
    public float end;
}
