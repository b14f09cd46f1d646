/*
 * Holds one set of face-reshaping parameter values, mostly floats, that can be serialized as a
 * whole. init() fills every field with fixed presets. setAMValueByIndex and getAMValueByIndex map
 * integer type codes to a subset of the fields, so callers can address a parameter by code instead
 * of by field. The getter reads from the instance passed in rather than from this one, and rounds
 * the result to one decimal place.
 */
package com.taobao.android.alimedia.item;

import java.io.Serializable;
import java.math.BigDecimal;

public class AMShapeData implements Serializable{
    public boolean isOvalEye;
    public float bigEye;
    public float cheekBones;
    public float forehead;
    public float shrinkNose;
    public float mouth;
    public float smile;//下嘴角
    public float chin;
    public float shavedFace;//瘦脸
    public float thinFace;//V脸
    public float littleFace;//小脸
    public float canthus;//开眼角
    public float eysSpan;//眼睛间隔
    public float mouthHeight;//调整嘴角高度
    public float noseWing;//鼻翼
    public float noseHeight;//长鼻

    /**
     * Only these eleven codes are routed by the index setter and getter; the numbering has gaps
     * (5, 7, 11 to 13, 16, 17), and those codes match no field.
     */
    private static final int TYPE_SHAVED_FACE = 1;
    private static final int TYPE_THIN_FACE = 2;
    private static final int TYPE_LITTLE_FACE = 3;
    private static final int TYPE_CHIN = 4;

    private static final int TYPE_FOREHEAD = 6;

    private static final int TYPE_BIG_EYE = 8;
    private static final int TYPE_CANTHUS =9;//开眼角
    private static final int TYPE_EYE_SPAN = 10;//眼睛间距
    private static final int TYPE_SHRINK_NOSE = 14;
    private static final int TYPE_NOSE_WING = 15;//鼻翼
    private static final int TYPE_MOUTH = 18;



    /**
     * Overwrites every field, including those with no type code (smile, cheekBones, mouthHeight,
     * noseHeight, isOvalEye), so calling it discards any values set earlier.
     */
    public void init(){
        isOvalEye=true;
        bigEye=12;
        cheekBones=17;
        forehead=50;
        shrinkNose=13;
        mouth=61;
        smile=0;
        chin=50;
        shavedFace=27;
        thinFace=23;
        littleFace=11;
        canthus=50;
        eysSpan=50;
        mouthHeight=50;
        noseWing=50;
        noseHeight=50;
    }


    /**
     * Stores the value as given, with no range check. A code with no case, such as 5 or 7, leaves
     * the object unchanged. smile, cheekBones, mouthHeight, noseHeight and isOvalEye cannot be
     * reached through this method.
     */
    public void setAMValueByIndex(float RateValue, int typeIndex) {
        switch (typeIndex){
            case TYPE_BIG_EYE:
                bigEye=RateValue;
                break;
            case TYPE_FOREHEAD:
                forehead=RateValue;
                break;
            case TYPE_CHIN:
                chin=RateValue;
                break;
            case TYPE_THIN_FACE:
                thinFace=RateValue;
                break;
            case TYPE_MOUTH:
                mouth=RateValue;
                break;
            case TYPE_SHRINK_NOSE:
                shrinkNose=RateValue;
                break;
            case TYPE_NOSE_WING:
                noseWing=RateValue;
                break;
            case TYPE_SHAVED_FACE:
                shavedFace=RateValue;
                break;
            case TYPE_LITTLE_FACE:
                littleFace=RateValue;
                break;
            case TYPE_CANTHUS:
                canthus=RateValue;
                break;
            case TYPE_EYE_SPAN:
                eysSpan=RateValue;
                break;
        }
    }

    /**
     * Uses the argument, not this instance, so a.getAMValueByIndex(b, code) returns b's value. A
     * null argument or an unmatched code leaves value at 0, which rounds to 0.0.
     */
    public float getAMValueByIndex(AMShapeData amShapeData , int typeIndex) {
        float value = 0;

        if(amShapeData != null) {
            switch (typeIndex){
                case TYPE_BIG_EYE:
                    value = amShapeData.bigEye;
                    break;
                case TYPE_FOREHEAD:
                    value = amShapeData.forehead;
                    break;
                case TYPE_CHIN:
                    value = amShapeData.chin;
                    break;
                case TYPE_THIN_FACE:
                    value = amShapeData.thinFace;
                    break;
                case TYPE_MOUTH:
                    value = amShapeData.mouth;
                    break;
                case TYPE_SHRINK_NOSE:
                    value = amShapeData.shrinkNose;
                    break;
                case TYPE_NOSE_WING:
                    value = amShapeData.noseWing;
                    break;
                case TYPE_SHAVED_FACE:
                    value = amShapeData.shavedFace;
                    break;
                case TYPE_LITTLE_FACE:
                    value = amShapeData.littleFace;
                    break;
                case TYPE_CANTHUS:
                    value = amShapeData.canthus;
                    break;
                case TYPE_EYE_SPAN:
                    value = amShapeData.eysSpan;
                    break;
            }
        }

        // new BigDecimal(double) takes the float's exact binary value and rounds it half-up to one
        // decimal. For example, 12.25 is exact in binary and becomes 12.3, and 0.04 becomes 0.0. A
        // value whose binary form sits just below a .x5 boundary rounds down.
        BigDecimal b =new BigDecimal(value);
        return b.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public boolean isOvalEye() {
        return isOvalEye;
    }

    public float getBigEye() {
        return bigEye;
    }

    public float getShrinkNose() {
        return shrinkNose;
    }

    /**
     * Returns false whatever shrinkNose holds.
     */
    public boolean isShrinkNoseTwoWay() {
        return false;
    }


    public float getMouth() {
        return mouth;
    }

    public float getSmile() {
        return smile;
    }

    public float getChin() {
        return chin;
    }


    public float getThinFace() {
        return thinFace;
    }

    public float getShaveFace() {
        return shavedFace;
    }
    public float getLittleFace() {
        return littleFace;
    }

    public float getMouthHeight() {
        return mouthHeight;
    }

    public float getForehead() {
        return forehead;
    }
    public float getCanthus(){return canthus;}
    public float getEysSpan(){return eysSpan;}
    public float getNoseWing(){return noseWing;}
    public float getNoseHeight(){return noseHeight;}
    public float getCheekBones() {
        return cheekBones;
    }
}
