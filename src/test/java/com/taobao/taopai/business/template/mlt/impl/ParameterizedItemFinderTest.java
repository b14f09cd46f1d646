/*
 * Builds an MLT document by hand: a tractor whose multitrack holds two playlists. It checks the
 * video clips ParameterizedItemFinder extracts from it. The playlist listed first starts later
 * because of a leading blank, so the expected clip order follows play time, not track order. Each
 * clip keeps its producer, the playlist tag, its timing in seconds, and a sample path resolved
 * against the document base dir.
 */
package com.taobao.taopai.business.template.mlt.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.taobao.taopai.business.template.mlt.MLTAttributeSet;
import com.taobao.taopai.business.template.mlt.MLTBasicProducerElement;
import com.taobao.taopai.business.template.mlt.MLTBlankElement;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.template.mlt.MLTMediaType;
import com.taobao.taopai.business.template.mlt.MLTPlaylistElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;
import com.taobao.taopai.business.template.mlt.MLTTractorElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ParameterizedItemFinderTest {

    /**
     * Builds a video producer from a resource and its in and out frame points.
     */
    private static MLTBasicProducerElement video(String resource, int in, int out) {
        MLTBasicProducerElement producer = new MLTBasicProducerElement();
        producer.mediaType = MLTMediaType.video;
        producer.resource = resource;
        producer.in = in;
        producer.out = out;
        return producer;
    }

    /**
     * Wraps producers in a playlist whose attribute set carries the tag that each resulting clip
     * reports.
     */
    private static MLTPlaylistElement playlist(String tag, MLTProducer... list) {
        MLTPlaylistElement playlist = new MLTPlaylistElement();
        playlist.attr = new MLTAttributeSet();
        playlist.attr.tag = tag;
        playlist.list = list;
        return playlist;
    }

    @Test
    public void theTemplateVideoSlotsComeInTheOrderTheyPlay() {
        MLTDocumentElement doc = new MLTDocumentElement();
        doc.baseDir = new File("/template");
        MLTBlankElement gap = new MLTBlankElement();
        gap.length = 50;
        // late spans frames 0 to 100 and early spans frames 0 to 25.
        MLTBasicProducerElement late = video("late.mp4", 0, 100);
        MLTBasicProducerElement early = video("early.mp4", 0, 25);
        MLTTractorElement tractor = new MLTTractorElement();
        // Track order is second, then first; second begins after a 50-frame blank.
        tractor.multitrack = new MLTProducer[]{playlist("second", gap, late), playlist("first", early)};

        VideoClip[] clips = new ParameterizedItemFinder(null).find(doc, tractor);

        assertEquals(2, clips.length);
        assertSame(early, clips[0].targetProducer);
        assertEquals("first", clips[0].getTag());
        // early has no blank ahead of it, so its in point is 0 s.
        assertEquals(0f, clips[0].defaultInPoint, 0f);
        assertSame(late, clips[1].targetProducer);
        assertEquals("second", clips[1].getTag());
        // 50 blank frames at 25 fps put the second slot at 2 s; it lasts 100 frames.
        assertEquals(2f, clips[1].defaultInPoint, 1e-6f);
        // 100 frames at 25 fps is 4 s, both as the default duration and the current duration.
        assertEquals(4f, clips[1].defaultDuration, 1e-6f);
        assertEquals(4f, clips[1].getDuration(), 1e-6f);
        // The relative resource late.mp4 is resolved against the base dir /template.
        assertEquals(new File("/template", "late.mp4").getAbsolutePath(), clips[1].getSamplePath());
    }
}
