/*
 * Holds three beauty strengths (smoothing, whitening and teeth whitening), which init sets to 50.
 * Callers address them by index: only 0, 15 and 16 are mapped, and any other index is ignored on
 * write and reads as 0.
 */
package com.taobao.taopai.beautysdk;

import java.io.Serializable;
import java.math.BigDecimal;

public class BeautyData implements Serializable {
    public float skinBeauty;
    public float skinType;
    public float whitenTeeth;
    public float getSmoothSkin() {
        return skinBeauty;
    }

    public float getSkinWhitening() {
        return skinType;
    }

    public float getTeethWhitening() {
        return whitenTeeth;
    }

    public void init() {
        skinBeauty = 50; // 磨皮
        skinType = 50; // 美白
        whitenTeeth = 50; // 牙齿美白
    }
    public void setValueByIndex(float RateValue, int  index){
        switch (index) {
            case 0: skinBeauty   = RateValue;break;   //磨皮
            case 15: skinType     = RateValue;break;   //美白
            case 16: whitenTeeth  = RateValue;break;   //牙齿美白
            default:
                break;
        }
    }
    public float getRateValueByIndex(int index){
        float RateValue = 0;
        switch (index) {
            case 0: RateValue = skinBeauty;   break;   //磨皮
            case 15: RateValue = skinType;     break;   //美白
            case 16: RateValue = whitenTeeth;  break;   //牙齿美白
            default:

                break;
        }
        // Rounds to one decimal, half up, starting from the float's exact binary value, e.g.
        // 33.25f gives 33.3.
        BigDecimal bg = new BigDecimal(RateValue);
        RateValue = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return RateValue;
    }
}
