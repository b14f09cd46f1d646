/*
 * Holds the placement state of one sticker: hit flag, chosen texture index, offset, alpha, size,
 * and its screen and texture rectangles.
 */
package com.taobao.android.alimedia.chartletfilters;

import android.graphics.PointF;
import android.graphics.RectF;

public class FaceEmotionModel implements Cloneable {
    //是否击中
    public boolean hitted;
    //选中的贴片ID
    public int texIndex;
    //贴图偏移位置
    public PointF position;

    //透明度
    public float alpha;

    //贴图宽
    public float width;

    //贴图高
    public float height;

    //在屏上的位置
    public RectF glPosRect;

    //纹理的矩形
    public RectF glTextRect;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The clone shares the scalar values but gets new, zeroed PointF and RectF objects. The
        // original offset and rectangles are not copied.
        FaceEmotionModel model = (FaceEmotionModel) super.clone();
        model.position = new PointF();
        model.glPosRect = new RectF();
        model.glTextRect = new RectF();
        return model;
    }
}
