package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: the colour lookup-table filter. */
public class MLTGLTableFilterElement extends MLTOpenGLFilterElement {
    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visit(this);
    }
}
