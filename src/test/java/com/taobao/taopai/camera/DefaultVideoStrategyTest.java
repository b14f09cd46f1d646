/*
 * Checks that preview-size selection returns 1024x576, the list's only 16:9 size, even though
 * 1024x768 with the same width comes before it.
 */
package com.taobao.taopai.camera;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DefaultVideoStrategyTest {

    @Test
    public void aSixteenByNineSizeListedAfterAnotherOfItsWidthIsChosen() {
        int[][] sizes = {{1280, 960}, {1024, 768}, {1024, 576}};

        int[] size = new DefaultVideoStrategy(1280).getPreviewSize(sizes);

        assertArrayEquals(new int[]{1024, 576}, size);
    }
}
