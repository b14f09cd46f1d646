/*
 * Shared layout data for anything drawn on screen: offset, scale, rotation, gravity, margins,
 * size, animators, frame data and a mask id. Text, decoration, scene and stage models inherit it.
 * Widgets read the getAdapted methods, which pass the raw fields through DimensionAdapter.adapt,
 * rather than the fields themselves.
 */
package com.taobao.ugcvision.script.models;

import java.io.Serializable;
import java.util.List;

import tb.DimensionAdapter;

public class VisualBaseModel extends BaseModel implements Serializable{
    /**
     *  相对左上角的x方向的偏移
     */
    public int x;

    /**
     *  相对左上角的y方向的偏移
     */
    public int y;

    /**
     * Defaults to 1, so a model that never sets scale leaves its view at natural size when the
     * value is handed to setScaleX and setScaleY.
     */
    public float scale = 1;

    /**
     * 旋转
     */
    public float rotate = 0;


    public int gravity;

    /**
     * margin
     */
    public int marginTop;
    public int marginLeft;
    public int marginBottom;
    public int marginRight;

    public int width;

    public int height;

    /**
     * 动画设置
     */
    public List<AnimatorModel> animators;

    /**
     * 该控件的所需数据
     */
    public FrameModel frame;

    /**
     * 遮罩ID
     */
    public String maskId;

    public int getAdaptedX() {
        return DimensionAdapter.adapt(x);
    }

    public int getAdaptedY() {
        return DimensionAdapter.adapt(y);
    }

    public int getAdaptedMarginTop() {
        return DimensionAdapter.adapt(marginTop);
    }

    public int getAdaptedMarginLeft() {
        return DimensionAdapter.adapt(marginLeft);
    }

    public int getAdaptedMarginBottom() {
        return DimensionAdapter.adapt(marginBottom);
    }

    public int getAdaptedMarginRight() {
        return DimensionAdapter.adapt(marginRight);
    }

    /**
     * Only positive widths are adapted; zero and negative values are returned unchanged, so -1 and
     * -2 keep their FrameLayout.LayoutParams meanings, MATCH_PARENT and WRAP_CONTENT.
     */
    public int getAdaptedWidth() {
        return width > 0 ? DimensionAdapter.adapt(width) : width;
    }

    /**
     * Same rule as getAdaptedWidth: non-positive heights come back as they are.
     */
    public int getAdaptedHeight() {
        return height > 0 ? DimensionAdapter.adapt(height) : height;
    }
}
