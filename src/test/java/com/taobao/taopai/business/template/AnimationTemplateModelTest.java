/*
 * Builds an animation template with two named parameters, title and subtitle, and a default only
 * for title. It then checks how AnimationTemplateModel fills parameter sets and how it validates
 * instance arguments. LinkedHashMap keeps the title, subtitle insertion order that the expected
 * arrays follow.
 */
package com.taobao.taopai.business.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.taobao.taopai.business.project.AnimationParameterSet;
import com.taobao.taopai.business.template.animation.AnimationTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnimationTemplateModelTest {

    private static AnimationTemplateModel model() {
        AnimationTemplate template = new AnimationTemplate();
        template.content = "[]";
        // The expected parameterList arrays below follow this insertion order: title first,
        // subtitle second.
        template.paramsName = new LinkedHashMap<>();
        template.paramsName.put("title", "Title");
        template.paramsName.put("subtitle", "Subtitle");
        template.defaultParams = new LinkedHashMap<>();
        template.defaultParams.put("title", "Hello");
        return new AnimationTemplateModel("t1", template);
    }

    @Test
    public void missingArgumentsFallBackToTheTemplateDefaultsInParameterOrder() {
        Map<String, Object> args = new HashMap<>();
        args.put("subtitle", "World");

        AnimationParameterSet set = model().createParameterSet(args);

        // subtitle comes from the arguments and title from the defaults; with null arguments,
        // title still gets Hello and subtitle, which has no default, is null.
        assertArrayEquals(new Object[]{"Hello", "World"}, set.parameterList);
        assertArrayEquals(new Object[]{"Hello", null}, model().createParameterSet(null).parameterList);
    }

    @Test
    public void anInstanceNeedsOneArgumentPerParameter() throws Exception {
        try {
            // Two parameters but only one argument, so newInstance must throw
            // IllegalArgumentException before fail is reached.
            model().newInstance(new Object[]{"only one"});
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
        }
    }
}
