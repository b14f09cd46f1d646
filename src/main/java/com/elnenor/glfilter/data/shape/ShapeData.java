package com.elnenor.glfilter.data.shape;

/**
 * 描述：
 * 瘦脸，美测，默认值都是50
 */

public class ShapeData implements IShapeData {
    /**
     * 嘴巴大小调整
     */
    public float mouth = 50f;

    /**
     * 下巴大小调整
     */
    public float chin = 50f;

    /**
     * 嘴唇脖子大小调整
     */
    public float mouthHeight = 50f;

    /**
     * 前额大小调整
     */
    public float forehead = 50f;

    /**
     * 眼角大小调整
     */
    public float canthus = 50f;

    /**
     * 两眼间距调整
     */
    public float eysSpan = 50f;

    /**
     * 鼻头大小调整
     */
    public float noseHeight = 50f;
}
