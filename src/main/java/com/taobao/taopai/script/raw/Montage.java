/*
 * Holds a video template and a curtain as one montage and copies them deeply: clone builds a new
 * Montage whose non-null parts are each cloned, while null parts stay null.
 */
package com.taobao.taopai.script.raw;

import java.io.Serializable;

/**
 * 蒙太奇
 * 包含源视频片段在内的最大集合，这里的所有数据均是在一起了所有可见数据
 */
public class Montage implements Serializable, Cloneable {
    private static final long serialVersionUID = -6673177796524685679L;
    /**
     * 视频模板
     */
    public Template template;
    /**
     * 幕布
     */
    public Curtain curtain;

    @Override
    public Object clone() {
        Montage montage = new Montage();
        montage.template = template != null ? (Template) template.clone() : null;
        montage.curtain = curtain != null ? (Curtain) curtain.clone() : null;
        return montage;
    }
}
