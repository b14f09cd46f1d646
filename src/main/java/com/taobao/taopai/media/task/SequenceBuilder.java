/*
 * Lays media files end to end on one timeline in microseconds, producing MediaSegment ranges the
 * same way AbstractMediaJoinTask.append does.
 */
package com.taobao.taopai.media.task;

import com.taobao.taopai.media.MediaSegment;
import com.taobao.taopai.media.android.MediaMetadataSupport;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SequenceBuilder
{
    private long totalDurationUs;
    private final ArrayList<MediaSegment> segments;

    public SequenceBuilder()
    {
        this.segments = new ArrayList<>();
    }

    public MediaSegment[] get()
    {
        // Returns a fresh array, so later appends do not change it.
        MediaSegment[] array = new MediaSegment[segments.size()];
        return segments.toArray(array);
    }

    public SequenceBuilder append(String... paths) throws Exception
    {
        for (String path : paths) {
            // Durations come from file metadata; an unreadable file throws and stops the loop,
            // leaving the earlier paths appended.
            long durationMs = MediaMetadataSupport.getDurationMillis(path);
            // For example, 2500 ms becomes 2,500,000 µs.
            long durationUs = TimeUnit.MILLISECONDS.toMicros(durationMs);
            append(path, durationUs);
        }
        return this;
    }

    public void append(String path, long durationUs)
    {
        MediaSegment segment = new MediaSegment();
        segment.path = path;
        segment.start = 0;
        segment.inPoint = totalDurationUs;
        totalDurationUs += durationUs;
        segment.outPoint = totalDurationUs;
        segments.add(segment);
    }
}
