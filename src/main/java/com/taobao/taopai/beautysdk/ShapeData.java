/*
 * Stores face-reshaping parameters as a radius and a strength per feature, plus an oval-eye
 * switch. Two numeric index schemes expose them: indexes 1 to 14 reach both halves of fourteen
 * features, while the sparse AM indexes reach strengths only. init loads the default preset, clone
 * gives an independent copy, and every getter rounds to one decimal.
 */
package com.taobao.taopai.beautysdk;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShapeData implements Serializable, Cloneable {
    /**
     * Each ...Radius field is used by setRadiusByIndex and getRateByIndex, and each strength field
     * by the value and AM accessors. No index method touches smile, smileRadius or isOvalEye; in
     * this class, only init sets them.
     */
    public float bigEyeRadius;
    public float bigEye;
    public float cheekBonesRadius;
    public float cheekBones;
    public float foreheadRadius;
    public float forehead;
    public float shrinkNoseRadius;
    public float shrinkNose;
    public float mouthRadius;
    public float mouth;
    public float smileRadius;
    public float smile;
    public float chinRadius;
    public float chin;
    public float shavedFaceRadius;
    public float shavedFace;
    public float thinFaceRadius;
    public float thinFace;
    public float littleFaceRadius;
    public float littleFace;
    public float canthusRadius;
    public float canthus;
    public float eysSpanRadius;
    public float eysSpan;
    public float mouthHeightRadius;
    public float mouthHeight;
    public float noseWingRadius;
    public float noseWing;
    public float noseHeightRadius;
    public float noseHeight;
    public boolean isOvalEye;


    /**
     * super.clone copies every field, and all of them are primitives, so the copy shares nothing
     * with the original. The class implements Cloneable, so the catch branch, which would return
     * null, does not run.
     */
    @Override
    public Object clone() {
        ShapeData o = null;
        try {
            o = (ShapeData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
    /**
     * Without init, a fresh instance reads 0 for every feature and false for isOvalEye. After
     * init, getRateByIndex(6) returns 38.5 and getRateValueByIndex(6) returns 12.0.
     */
    public void init() {
        isOvalEye = true;

        bigEyeRadius = 38.5f;//大眼
        bigEye = 12f;
        cheekBonesRadius = 0;//瘦颧骨
        cheekBones = 17;
        foreheadRadius = 0;//宽额脸
        forehead = 50;
        shrinkNoseRadius = 0;//缩鼻翼
        shrinkNose = 13;
        mouthRadius = 0;//缩人中
        mouth = 61;
        smileRadius = 50;//微笑嘴角
        smile = 0;
        chinRadius = 50;//上下颚
        chin = 50;
        shavedFaceRadius = 5;//削下颚
        shavedFace = 27;
        thinFaceRadius = 6;//瘦脸
        thinFace = 23;
        littleFaceRadius = 7;//小脸
        littleFace = 11;
        canthusRadius = 0;//开眼角
        canthus = 50;
        eysSpanRadius = 0;//眼距
        eysSpan = 50;
        mouthHeightRadius = 0;//唇位置
        mouthHeight = 50;
        noseWingRadius = 0;//瘦鼻翼
        noseWing = 50;
        noseHeightRadius = 0;//鼻位置
        noseHeight = 50;
    }

    /**
     * Indexes 1 to 14 follow the same feature order as setValueByIndex, getRateByIndex and
     * getRateValueByIndex, so one index addresses both halves of a feature. For example, 6 is
     * bigEyeRadius here and bigEye there, and an index outside 1 to 14 is ignored.
     */
    public void setRadiusByIndex(float Radius, int index){
        switch (index) {
            case 1: thinFaceRadius  = Radius;  break;   //瘦脸
            case 2: littleFaceRadius = Radius; break;   //小脸
            case 3: shavedFaceRadius = Radius; break;   //下巴
            case 4: foreheadRadius  = Radius; break;   //额头
            case 5: cheekBonesRadius = Radius; break;   //颧骨
            case 6: bigEyeRadius    = Radius;  break;   //大眼
            case 7: canthusRadius   = Radius; break;   //开眼角
            case 8: eysSpanRadius   = Radius; break;   //眼距
            case 9: shrinkNoseRadius = Radius; break;   //鼻翼
            case 10: noseWingRadius  = Radius; break;   //瘦鼻翼
            case 11: noseHeightRadius= Radius; break;   // 长鼻
            case 12: chinRadius       = Radius; break;   //下巴
            case 13: mouthRadius      = Radius; break;   //嘴型
            case 14: mouthHeightRadius= Radius; break;   //嘴角
            default:
                break;
        }
    }

    /**
     * Writes the strength half of the 1–14 scheme; unlike the AM setter, it also reaches
     * cheekBones (5), noseHeight (11) and mouthHeight (14).
     */
    public void setValueByIndex(float RateValue, int index){
        switch (index) {
            case 1: thinFace  = RateValue;  break;   //瘦脸
            case 2: littleFace = RateValue; break;   //小脸
            case 3: shavedFace = RateValue; break;   //下巴
            case 4: forehead  = RateValue;  break;   //额头
            case 5: cheekBones = RateValue; break;   //颧骨
            case 6: bigEye    = RateValue;  break;   //大眼
            case 7: canthus   = RateValue;  break;   //开眼角
            case 8: eysSpan   = RateValue;  break;   //眼距
            case 9: shrinkNose = RateValue; break;   //鼻翼
            case 10: noseWing  = RateValue; break;   //瘦鼻翼
            case 11: noseHeight= RateValue; break;   // 长鼻
            case 12: chin       = RateValue; break;  //下巴
            case 13: mouth      = RateValue; break;  //嘴型
            case 14: mouthHeight= RateValue; break;  //嘴角
            default:
                break;
        }
    }

    /**
     * Uses a separate, sparse numbering of the same strength fields. Index 1 is shavedFace here
     * but thinFace in setValueByIndex, and 4 is chin here but forehead there, so an index from one
     * scheme lands on a different feature in the other. Unmapped indexes such as 5, 7 or 16 are
     * ignored.
     */
    public void setAMValueByIndex(float RateValue, int  index){
        switch (index) {
            case 1: shavedFace  = RateValue; break;   //下巴
            case 2: thinFace    = RateValue; break;   //瘦脸
            case 3: littleFace  = RateValue; break;   //小脸
            case 4: chin        = RateValue; break;   //下巴
            case 6: forehead    = RateValue; break;   //额头
            case 8: bigEye      = RateValue; break;   //大眼
            case 9: canthus     = RateValue; break;   //开眼角
            case 10: eysSpan    = RateValue; break;   //眼距
            case 14: shrinkNose = RateValue; break;   //鼻翼
            case 15: noseWing   = RateValue; break;   //瘦鼻翼
            case 18: mouth      = RateValue; break;   //嘴型
            default:
                break;
        }
    }

    /**
     * Reads the radius half of the 1–14 scheme, and an unknown index yields 0. The value is
     * rounded half up to one decimal from its exact binary form, e.g. 6.25f returns 6.3 and 0.04f
     * returns 0.0.
     */
    public float getRateByIndex(int index){
        float RateValue = 0;
        switch (index) {
            case 1: RateValue = thinFaceRadius;   break;   //瘦脸
            case 2: RateValue = littleFaceRadius; break;   //小脸
            case 3: RateValue = shavedFaceRadius; break;   //下巴
            case 4: RateValue = foreheadRadius;   break;   //额头
            case 5: RateValue = cheekBonesRadius; break;   //颧骨
            case 6: RateValue = bigEyeRadius;     break;   //大眼
            case 7: RateValue = canthusRadius;    break;   //开眼角
            case 8: RateValue = eysSpanRadius;    break;   //眼距
            case 9: RateValue = shrinkNoseRadius; break;  //鼻翼
            case 10: RateValue = noseWingRadius;   break;  //瘦鼻翼
            case 11: RateValue = noseHeightRadius;  break; // 长鼻
            case 12: RateValue = chinRadius;     break;   //下巴
            case 13: RateValue = mouthRadius;    break;   //嘴型
            case 14: RateValue = mouthHeightRadius;break; //嘴角
            default:
                break;
        }
        BigDecimal bg = new BigDecimal(RateValue);
        RateValue = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return RateValue;
    }

    /**
     * Mirrors getRateByIndex for strengths, with the same index order and rounding, so a value
     * stored through setValueByIndex can read back changed, e.g. 23.75f reads as 23.8.
     */
    public float getRateValueByIndex(int index){
        float RateValue = 0;
        switch (index) {
            case 1: RateValue = thinFace;    break;   //瘦脸
            case 2: RateValue = littleFace;  break;   //小脸
            case 3: RateValue = shavedFace;  break;   //下巴
            case 4: RateValue = forehead;    break;   //额头
            case 5: RateValue = cheekBones;  break;   //颧骨
            case 6: RateValue = bigEye;      break;   //大眼
            case 7: RateValue = canthus;     break;   //开眼角
            case 8: RateValue = eysSpan;     break;   //眼距
            case 9: RateValue = shrinkNose;  break;  //鼻翼
            case 10: RateValue = noseWing;   break;  //瘦鼻翼
            case 11: RateValue = noseHeight; break;  // 长鼻
            case 12: RateValue = chin;     break;   //下巴
            case 13: RateValue = mouth;      break;   //嘴型
            case 14: RateValue = mouthHeight;  break;   //嘴角
            default:
                break;
        }
        BigDecimal bg = new BigDecimal(RateValue);
        RateValue = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return RateValue;
    }

    /**
     * Reads the strength half of the AM scheme with the same one-decimal rounding; an unmapped
     * index such as 5 or 7 returns 0.0.
     */
    public float getAMValueByIndex(int index){
        float RateValue = 0;
        switch (index) {
            case 1: RateValue = shavedFace ;   break;   //下巴
            case 2: RateValue = thinFace;    break;   //瘦脸
            case 3: RateValue = littleFace;  break;   //小脸
            case 4: RateValue = chin;   break;   //下巴
            case 6: RateValue = forehead;  break;   //额头
            case 8: RateValue = bigEye;      break;   //大眼
            case 9: RateValue = canthus;     break;   //开眼角
            case 10: RateValue = eysSpan;     break;   //眼距
            case 14: RateValue = shrinkNose;  break;  //鼻翼
            case 15: RateValue = noseWing;   break;  //瘦鼻翼
            case 18: RateValue = mouth;      break;   //嘴型
            default:
                break;
        }
        BigDecimal bg = new BigDecimal(RateValue);
        RateValue = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return RateValue;
    }
}
