/*
 * Checks that a processing graph passes every frame on. A counting processor is made the child of
 * a root, 200 frames are forwarded through the root one after another, and both processors must
 * have handled all 200.
 */
package com.taobao.android.alimedia.processor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

/** The processing graph: each frame the root forwards reaches its children. */
public class AMImageProcessorTest {

    /**
     * Counts each call and returns its first parent's frame unchanged, so it can sit at any depth
     * in the graph. It owns nothing, so release has nothing to free.
     */
    private static class Counting extends AMImageProcessor<AMProcessImageData, AMProcessImageData> {
        int processed;

        @Override
        protected AMProcessImageData process(AMProcessorChainContext chainContext, List<AMProcessImageData> parents) {
            processed++;
            return parents.get(0);
        }

        @Override
        public void release() {
        }
    }

    @Test
    public void everyFrameForwardedInARowReachesTheChild() {
        Counting root = new Counting();
        Counting child = new Counting();
        root.addChild(child);
        // Each frame is forwarded with a null chain context; none of the counts depend on it.
        for (int i = 0; i < 200; i++) {
            root.forward(null, new AMProcessImageData());
        }
        assertEquals(200, root.processed);
        assertEquals(200, child.processed);
    }
}
