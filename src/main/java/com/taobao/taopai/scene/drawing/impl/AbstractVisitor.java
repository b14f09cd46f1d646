/*
 * Default visitor for both drawing elements and animations: every leaf visit does nothing and
 * returns null, while the container visit forwards each child to accept, so subclasses overriding
 * only some kinds still reach nested elements. A subclass overriding the container visit must call
 * super to keep that recursion, as DrawingCompiler does.
 */
package com.taobao.taopai.scene.drawing.impl;

import com.taobao.taopai.scene.drawing.AnimationVisitor;
import com.taobao.taopai.scene.drawing.CircleElement;
import com.taobao.taopai.scene.drawing.ContainerElement;
import com.taobao.taopai.scene.drawing.Drawing;
import com.taobao.taopai.scene.drawing.DrawingVisitor;
import com.taobao.taopai.scene.drawing.InterpolatedAnimation;
import com.taobao.taopai.scene.drawing.LineElement;
import com.taobao.taopai.scene.drawing.RectangleElement;
import com.taobao.taopai.scene.drawing.TextElement;

public class AbstractVisitor<ER, AR> implements AnimationVisitor<AR>, DrawingVisitor<ER> {

    @Override
    public ER visit(final ContainerElement el) {
        // elements must be non-null; DrawingParser supplies an empty array for a missing list.
        for (Drawing child : el.elements) {
            child.accept(this);
        }
        return null;
    }

    @Override
    public ER visit(final LineElement el) {
        return null;
    }

    @Override
    public ER visit(final RectangleElement el) {
        return null;
    }

    @Override
    public ER visit(final TextElement el) {
        return null;
    }

    @Override
    public ER visit(final CircleElement el) {
        return null;
    }

    @Override
    public AR visit(final InterpolatedAnimation animation) {
        return null;
    }
}
