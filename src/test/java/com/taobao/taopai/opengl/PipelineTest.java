/*
 * Builds a pipeline from the Texture2D vertex and fragment shader assets without giving it a
 * queue, then checks that close releases it at once and leaves its id at 0.
 */
package com.taobao.taopai.opengl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

    @Test
    public void aPipelineBuiltWithoutAQueueClosesAtOnce() {
        Pipeline pipeline = new PipelineBuilder()
                .addVertexShader("Texture2D.vsh")
                .addFragmentShader("Texture2D.fsh")
                .doCreate(new ResourceResolver(RuntimeEnvironment.getApplication().getAssets()));

        pipeline.close();

        assertEquals(0, pipeline.id);
    }
}
