/*
 * Renders a rich-text span through RichTextRender and checks the foreground colour spans of the
 * resulting text. The render listener hands over the created view, which the test reads as soon as
 * render returns.
 */
package com.taobao.alimama.component.view.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.render.AbsComponentRender;
import com.taobao.alimama.component.render.RichTextRender;
import com.taobao.alimama.cpm.AlimamaCpmAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlTagHandlerTest {

    @Test
    public void aSpanWithItsBackgroundColorFirstKeepsItsOwnTextColor() {
        Application app = RuntimeEnvironment.getApplication();
        RichTextRender render = new RichTextRender();
        render.init(0, app, "cpm", new AlimamaCpmAdConfig(), "pid", "richtext");
        render.setBounds(0, 0, 300, 100);
        JSONObject data = new JSONObject();
        // With background-color listed before color, the span must still take red, #ff0000, from
        // its own color declaration.
        data.put("content", "<span style=\"background-color:#00ff00;color:#ff0000\">Sale</span>");
        data.put("alignment", "top");
        final TextView[] shown = new TextView[1];
        // The view is read right after render returns, so this listener must have been called
        // during the render call.
        render.render(app, data, new AbsComponentRender.OnRenderListener() {
            @Override
            public void onRender(int componentIndex, View view, int viewId) {
                shown[0] = (TextView) view;
            }
        });

        Spanned text = (Spanned) shown[0].getText();
        ForegroundColorSpan[] colors = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one text-colour span: the background colour adds none, and the red one is not
        // applied twice.
        assertEquals(1, colors.length);
        assertEquals(Color.RED, colors[0].getForegroundColor());
    }
}
