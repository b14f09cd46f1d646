/*
 * Builds small drawing trees and runs DrawingValidator before DrawingCompiler. It then checks the
 * ObjectAnimators the compiler emits and the inputs the validator rejects. expectInvalid wraps a
 * single element in an array and passes only if validate throws IllegalArgumentException.
 */
package com.taobao.taopai.scene.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.animation.ObjectAnimator;

import com.taobao.taopai.scene.drawing.fastjson.DrawingValidator;
import com.taobao.taopai.scene.drawing.impl.DrawingCompiler;
import com.taobao.taopai.scene.drawing.impl.DrawingDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingCompilerTest {

    /**
     * Builds an alpha animation from parallel time and value arrays, where each index is one
     * keyframe.
     */
    private static InterpolatedAnimation fade(float[] time, float[] value) {
        InterpolatedAnimation animation = new InterpolatedAnimation();
        animation.key = "alpha";
        animation.time = time;
        animation.value = value;
        return animation;
    }

    @Test
    public void eachAnimationOfTheTreeBecomesOneAnimatorOnItsElement() {
        RectangleElement rect = new RectangleElement();
        // The rect fades in, with keyframes at times 0 and 0.5.
        rect.animation = new Animation[]{fade(new float[]{0f, 0.5f}, new float[]{0f, 1f})};
        ContainerElement group = new ContainerElement();
        group.elements = new Drawing[]{rect};
        // The group fades out; its last keyframe time is 1, and its animator is expected to last
        // 1000 ms.
        group.animation = new Animation[]{fade(new float[]{0f, 1f}, new float[]{1f, 0f})};
        Drawing[] elements = {group};

        new DrawingValidator().validate(elements);
        DrawingDocument doc = new DrawingCompiler().compile(elements);

        // One animator per animation in the tree gives two here.
        assertEquals(2, doc.animators.length);
        // The container's own animator comes before its children's.
        assertSame(group, ((ObjectAnimator) doc.animators[0]).getTarget());
        assertSame(rect, ((ObjectAnimator) doc.animators[1]).getTarget());
        assertEquals(1000, doc.animators[0].getDuration());
    }

    @Test
    public void theValidatorRejectsTextWithoutContentOrSizeEvenInsideAGroup() {
        TextElement text = new TextElement();
        text.fontSize = 12;
        // A text with a size but no value must fail validation.
        expectInvalid(text);

        TextElement unsized = new TextElement();
        unsized.value = "hello";
        ContainerElement group = new ContainerElement();
        group.elements = new Drawing[]{unsized};
        // A text with a value but no size fails even when nested, so validation must descend into
        // container children.
        expectInvalid(group);
    }

    private static void expectInvalid(Drawing element) {
        try {
            new DrawingValidator().validate(new Drawing[]{element});
            // Reached only if validate returns without throwing.
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
        }
    }
}
