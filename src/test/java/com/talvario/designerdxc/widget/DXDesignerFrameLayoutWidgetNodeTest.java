/*
 * Renders one view with a DXDesignerFrameLayoutWidgetNode, then renders the same view with a
 * second node, as a list does when it reuses an item view. Afterwards the view's outline provider
 * must still be the very object set by the first render.
 */
package com.talvario.designerdxc.widget;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.talvario.appinfo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DXDesignerFrameLayoutWidgetNodeTest {

    @Test
    public void aViewRenderedAgainKeepsItsShadowOutline() {
        Context context = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        DXDesignerFrameLayoutWidgetNode node = new DXDesignerFrameLayoutWidgetNode();
        View view = node.onCreateView(context);
        // The first render sets the outline provider that the later render must leave in place.
        node.onRenderView(context, view);
        ViewOutlineProvider rendered = view.getOutlineProvider();

        // a recycled list item: the same view bound to the next item's node
        new DXDesignerFrameLayoutWidgetNode().onRenderView(context, view);

        assertSame(rendered, view.getOutlineProvider());
    }
}
