package com.taobao.taopai.business.template.mlt;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * Stand-in for the video editor's MLT template model: a filter on the track numbered track, from
 * frame in to frame out, with its attributes.
 */
@JSONType(seeAlso = {
        MLTAnimationFilterElement.class, MLTOpenGLFilterElement.class, MLTGLFaceFilterElement.class, MLTGLTableFilterElement.class
})
public class MLTFilter<T> {
    public static final MLTFilter[] EMPTY_ARRAY = new MLTFilter[0];

    public String uid;
    public int track;
    public float in;
    public float out;
    public T attr;

    public void accept(MLTFilterVisitor visitor) {
        visitor.visitUnknown(this);
    }
}
