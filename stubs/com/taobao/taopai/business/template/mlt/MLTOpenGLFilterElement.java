package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: a GL filter whose material is named by its attributes' resource id. */
public class MLTOpenGLFilterElement extends MLTFilter<MLTAttributeSet> {
    public String getResourceId() {
        return attr != null ? attr.resourceId : null;
    }

    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visit(this);
    }
}
