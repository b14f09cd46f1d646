/*
 * Checks how TinyCanvasUtil turns a canvas element's attributes and styles into widget params, and
 * how it parses colours. Attribute values arrive as strings or numbers: "300px" and 150 both
 * become pixel sizes, and "true" becomes a flag. The canvas id is the platform name joined to the
 * element id with an underscore.
 */
package com.alibaba.mobile.tinycanvas.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.mobile.tinycanvas.misc.TinyAppEnv;
import com.alibaba.mobile.tinycanvas.widget.TinyCanvasWidgetParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TinyCanvasUtilTest {

    @Test
    public void aCanvasElementsAttributesBecomeItsWidgetParams() {
        TinyAppEnv env = new TinyAppEnv();
        env.setAppName("app");
        env.setPlatform("tiny");
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("id", "c1");
        attrs.put("width", "300px");
        attrs.put("height", 150);
        attrs.put("type", "webgl");
        attrs.put("disableScroll", "true");
        Map<String, Object> styles = new HashMap<>();
        styles.put("backgroundColor", "#ff0000ff");

        // The third argument is null; the env supplies the platform used as the id prefix, giving
        // "tiny_c1".
        TinyCanvasWidgetParams params = TinyCanvasUtil.createWidgetParams(styles, attrs, null, env);
        assertEquals("tiny_c1", params.getCanvasId());
        // The "px" suffix is dropped from "300px", while the height 150 is already a number.
        assertEquals(300, params.getWidth());
        assertEquals(150, params.getHeight());
        // A type of "webgl" turns on isWebgl.
        assertTrue(params.isWebgl());
        assertTrue(params.isDisableScroll());
        // The background colour style is kept as the same text.
        assertEquals("#ff0000ff", params.getBackgroundColor());
    }

    @Test
    public void aColourIsReadAsRgbaWithAlphaLast() {
        // "#RRGGBBAA": alpha comes last in the text and first in the int.
        assertEquals(0x80FF0000, TinyCanvasUtil.parseColor("#ff000080", false));
        // The three-digit short form is not accepted and yields 0.
        assertEquals(0, TinyCanvasUtil.parseColor("#fff", false));
    }
}
