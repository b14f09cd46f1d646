package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: the face sticker filter. */
public class MLTGLFaceFilterElement extends MLTOpenGLFilterElement {
    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visit(this);
    }
}
