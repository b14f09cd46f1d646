package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: the visitor of its filter elements. */
public interface MLTFilterVisitor {
    void visit(MLTAnimationFilterElement filter);

    void visit(MLTOpenGLFilterElement filter);

    void visit(MLTGLFaceFilterElement filter);

    void visit(MLTGLTableFilterElement filter);

    void visitUnknown(MLTFilter<?> filter);
}
