/*
 * Turns a JSON array into typed drawing trees in two steps: fastjson binds every element into the
 * catch-all DrawingElementUnion, then parse switches on each union's type string and copies the
 * matching fields into a new concrete element. parseElement copies the shared fields and recurses
 * into the mask and animation list, and containers recurse into their children, so the whole tree
 * is rebuilt depth first. An unknown element or animation type aborts the whole read with
 * IllegalArgumentException.
 */
package com.taobao.taopai.scene.drawing.fastjson;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.scene.drawing.Animation;
import com.taobao.taopai.scene.drawing.CircleElement;
import com.taobao.taopai.scene.drawing.ContainerElement;
import com.taobao.taopai.scene.drawing.Drawing;
import com.taobao.taopai.scene.drawing.InterpolatedAnimation;
import com.taobao.taopai.scene.drawing.LineElement;
import com.taobao.taopai.scene.drawing.RectangleElement;
import com.taobao.taopai.scene.drawing.TextElement;

public class DrawingParser {

    /**
     * Shared zero-length array used in place of a missing time or value list, so later code can
     * read its length without a null check.
     */
    private static final float[] EMPTY_FLOAT_ARRAY = new float[0];

    public Drawing[] readDrawing(final String content) throws Exception {
        // Fields absent from the JSON keep the union's initial values, e.g. alpha 1, scale 1,
        // fontStyle normal and align CENTER.
        final DrawingElementUnion[] elements = JSON.parseObject(content, DrawingElementUnion[].class);
        return parse(elements);
    }

    /**
     * Unlike parseElements, a null array here throws NullPointerException instead of giving an
     * empty result.
     */
    Drawing[] parse(final DrawingElementUnion[] elements) throws IllegalArgumentException {
        final Drawing[] out = new Drawing[elements.length];
        for (int i = 0; i < elements.length; ++i) {
            out[i] = parse(elements[i]);
        }
        return out;
    }

    Drawing parse(final DrawingElementUnion el) throws IllegalArgumentException {
        final Drawing out;
        // Switching on a null type throws NullPointerException, so an element without a type fails
        // the read; matching is exact and case-sensitive, so "Circle" falls to the default.
        switch (el.type) {
        case CircleElement.TYPE:
            out = parseCircleElement(el);
            break;
        case LineElement.TYPE:
            out = parseLineElement(el);
            break;
        case RectangleElement.TYPE:
            out = parseRectangleElement(el);
            break;
        case TextElement.TYPE:
            out = parseTextElement(el);
            break;
        case "container":
            out = parseContainerElement(el);
            break;
        default:
            throw new IllegalArgumentException("unsupported element type: " + el.type);
        }
        return out;
    }

    /**
     * A null child list becomes an empty array, so a parsed ContainerElement never has null
     * elements, which AbstractVisitor relies on when it loops over children.
     */
    Drawing[] parseElements(final DrawingElementUnion[] src) {
        Drawing[] dst;
        if (null == src) {
            dst = new Drawing[0];
        } else {
            dst = new Drawing[src.length];
            for (int i = 0; i < src.length; ++i) {
                dst[i] = parse(src[i]);
            }
        }
        return dst;
    }

    /**
     * The mask goes through the same type switch, so it can be any element kind, including a
     * container with its own mask; absent animation or mask leaves the target field null.
     */
    private void parseElement(final DrawingElementUnion src, final Drawing dst) {
        dst.visible = src.visible;
        dst.fill = src.fill;
        dst.alpha = src.alpha;
        dst.rotation = src.rotation;
        dst.scale = src.scale;
        dst.x = src.x;
        dst.y = src.y;
        final AnimationUnion[] animations = src.getAnimation();
        if (null != animations) {
            dst.animation = parseAnimations(animations);
        }
        final DrawingElementUnion mask = src.getMask();
        if (null != mask) {
            dst.mask = parse(mask);
        }
    }

    ContainerElement parseContainerElement(final DrawingElementUnion src) {
        ContainerElement dst = new ContainerElement();
        parseElement(src, dst);
        dst.elements = parseElements(src.elements);
        return dst;
    }

    TextElement parseTextElement(final DrawingElementUnion src) {
        TextElement dst = new TextElement();
        parseElement(src, dst);
        dst.fontFamily = src.fontFamily;
        dst.fontStyle = src.fontStyle;
        dst.fontWeight = src.fontWeight;
        dst.fontSize = src.fontSize;
        dst.align = src.align;
        dst.value = src.value;
        return dst;
    }

    CircleElement parseCircleElement(final DrawingElementUnion src) {
        CircleElement dst = new CircleElement();
        parseElement(src, dst);
        dst.radius = src.radius;
        return dst;
    }

    LineElement parseLineElement(final DrawingElementUnion src) {
        LineElement dst = new LineElement();
        parseElement(src, dst);
        dst.lineWidth = src.lineWidth;
        dst.toX = src.toX;
        dst.toY = src.toY;
        return dst;
    }

    RectangleElement parseRectangleElement(final DrawingElementUnion src) {
        RectangleElement dst = new RectangleElement();
        parseElement(src, dst);
        dst.width = src.width;
        dst.height = src.height;
        return dst;
    }

    Animation[] parseAnimations(final AnimationUnion[] src) throws IllegalArgumentException {
        final Animation[] dst = new Animation[src.length];
        for (int i = 0; i < dst.length; ++i) {
            dst[i] = parse(src[i]);
        }
        return dst;
    }

    Animation parse(final AnimationUnion src) throws IllegalArgumentException {
        Animation dst;
        // Both names produce the same InterpolatedAnimation and the easing name is not kept;
        // DrawingCompiler later gives every animation a linear interpolator.
        switch (src.type) {
        case "linear":
        case "quart_easeinout":
            dst = parseLinearAnimation(src);
            break;
        default:
            throw new IllegalArgumentException("unsupported animation type: " + src.type);
        }
        return dst;
    }

    /**
     * Arrays are copied by reference; a missing time with value [0, 1] yields lengths 0 and 2,
     * which DrawingValidator rejects.
     */
    private void parseAnimation(final AnimationUnion src, final Animation dst)
            throws IllegalArgumentException {
        dst.key = src.key;
        dst.time = (null == src.time) ? EMPTY_FLOAT_ARRAY : src.time;
        dst.value = (null == src.value) ? EMPTY_FLOAT_ARRAY : src.value;
    }

    InterpolatedAnimation parseLinearAnimation(final AnimationUnion src)
            throws IllegalArgumentException {
        InterpolatedAnimation dst = new InterpolatedAnimation();
        parseAnimation(src, dst);
        return dst;
    }
}
