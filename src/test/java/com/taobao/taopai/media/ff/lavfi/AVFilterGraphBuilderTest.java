/*
 * Builds a two-source audio mixing graph with AVFilterGraphBuilder and checks the filter
 * description string it produces. Nodes in that string are separated by commas and linked by
 * labelled pads.
 */
package com.taobao.taopai.media.ff.lavfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AVFilterGraphBuilderTest {

    @Test
    public void twoSourcesMixedIntoOneSinkAreLinkedByNumberedPads() {
        AVFilterGraphBuilder builder = new AVFilterGraphBuilder();
        // The two sources take different arguments; only their output pad labels are checked
        // below.
        AudioBufferSource a = builder.addAudioSource(44100, 1, 3L, 2);
        AudioBufferSource b = builder.addAudioSource(48000, 1, 4L, 1);
        AudioMix mix = builder.addAudioMix(AudioMix.DURATION_SHORTEST);
        AudioBufferSink sink = builder.addAudioSink();
        builder.connect(a, mix);
        builder.connect(b, mix);
        builder.connect(mix, sink);

        // Splitting on commas must give exactly four pieces, so each node's text must be free of
        // commas.
        String[] nodes = builder.getString().split(",");

        assertEquals(4, nodes.length);
        assertTrue(nodes[0], nodes[0].startsWith("abuffer=") && nodes[0].endsWith("[P0_2]"));
        assertTrue(nodes[1], nodes[1].startsWith("abuffer=") && nodes[1].endsWith("[P1_2]"));
        // The mix lists both input labels in connect order before its filter name, and ends with
        // the label that the sink then begins with.
        assertTrue(nodes[2], nodes[2].startsWith("[P0_2][P1_2]amix=") && nodes[2].endsWith("[P2_3]"));
        assertEquals("[P2_3]abuffersink=", nodes[3]);
    }
}
