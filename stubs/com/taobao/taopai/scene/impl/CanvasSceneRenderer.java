package com.taobao.taopai.scene.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.taobao.taopai.scene.DrawingNode;
import com.taobao.taopai.scene.GroupNode;
import com.taobao.taopai.scene.Node;
import com.taobao.taopai.scene.Scene;
import com.taobao.taopai.scene.drawing.CircleElement;
import com.taobao.taopai.scene.drawing.ContainerElement;
import com.taobao.taopai.scene.drawing.Drawing;
import com.taobao.taopai.scene.drawing.DrawingVisitor;
import com.taobao.taopai.scene.drawing.LineElement;
import com.taobao.taopai.scene.drawing.RectangleElement;
import com.taobao.taopai.scene.drawing.TextElement;

/**
 * Stand-in for the video engine's CanvasSceneRenderer: paints the nodes of a scene that show at its
 * time onto a canvas, each drawing element with its position, rotation, scale, alpha and fill.
 */
public class CanvasSceneRenderer implements DrawingVisitor<Void> {
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void set(Canvas canvas) {
        this.canvas = canvas;
    }

    public void render(Scene scene) {
        if (canvas == null || scene == null) {
            return;
        }
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        render(scene.root, scene.getTime());
    }

    private void render(Node node, float time) {
        if (node == null || !node.isActive(time)) {
            return;
        }
        if (node instanceof GroupNode) {
            for (Node child : ((GroupNode) node).children) {
                render(child, time);
            }
        } else if (node instanceof DrawingNode) {
            DrawingNode drawingNode = (DrawingNode) node;
            if (drawingNode.drawing != null && drawingNode.drawing.elements != null) {
                for (Drawing element : drawingNode.drawing.elements) {
                    draw(element);
                }
            }
        }
    }

    private void draw(Drawing element) {
        if (element == null || !element.visible) {
            return;
        }
        canvas.save();
        canvas.translate(element.x, element.y);
        canvas.rotate(element.rotation);
        canvas.scale(element.scale, element.scale);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(element.fill);
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, element.alpha)) * android.graphics.Color.alpha(element.fill)));
        element.accept(this);
        canvas.restore();
    }

    @Override
    public Void visit(ContainerElement el) {
        for (Drawing child : el.elements) {
            draw(child);
        }
        return null;
    }

    @Override
    public Void visit(LineElement el) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(el.lineWidth);
        canvas.drawLine(0, 0, el.toX - el.x, el.toY - el.y, paint);
        return null;
    }

    @Override
    public Void visit(RectangleElement el) {
        canvas.drawRect(0, 0, el.width, el.height, paint);
        return null;
    }

    @Override
    public Void visit(TextElement el) {
        paint.setTextSize(el.fontSize);
        paint.setTextAlign(el.align);
        canvas.drawText(el.value == null ? "" : el.value, 0, 0, paint);
        return null;
    }

    @Override
    public Void visit(CircleElement el) {
        canvas.drawCircle(0, 0, el.radius, paint);
        return null;
    }
}
