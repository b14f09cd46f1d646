/*
 * Joins segments on the background thread with NativeMediaJoiner. It configures the output from
 * the first segment, appends each segment's timeline range and then finishes. The joiner is closed
 * even when a step fails.
 */
package com.taobao.taopai.media.task;

import com.taobao.taopai.media.MediaSegment;
import com.taobao.taopai.media.NativeMediaJoiner;

public class NativeMediaJoinTask extends AbstractMediaJoinTask
{
    public NativeMediaJoinTask(String path)
    {
        super(path);
    }

    @Override
    protected void guardedDoJoin(MediaSegment[] segments) throws Throwable
    {
        NativeMediaJoiner joiner = new NativeMediaJoiner(outPath);
        try {
            /* configure the output format with the first segment */
            joiner.configure(segments[0].path);

            for (MediaSegment segment : segments) {
                joiner.append(segment.path, segment.inPoint, segment.outPoint, segment.start);
            }

            joiner.finish();
        } finally {
            joiner.close();
        }
    }
}
