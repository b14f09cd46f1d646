/*
 * Untimed "beauty" track holding skin, shape and teeth strength values.
 */
package com.taobao.taopai.business.bean;

public class BeautyTrack implements Track {
    public float skinBeauty; // 美颜
    public float skinType; // 美型
    public float whitenTeeth; // 美牙

    @Override
    public String type() {
        return "beauty";
    }
}
