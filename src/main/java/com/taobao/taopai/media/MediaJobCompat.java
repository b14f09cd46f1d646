/*
 * Joins several media files into one output. The sequence builder turns the files into segments,
 * and each segment's path, in and out points and start are appended to a native joiner.
 */
package com.taobao.taopai.media;

import com.taobao.taopai.media.task.SequenceBuilder;

@Deprecated
public class MediaJobCompat {
	public static void join(String[] files, String outPath) throws Throwable {
		MediaSegment[] segments = new SequenceBuilder().append(files).get();
		NativeMediaJoiner joiner = new NativeMediaJoiner(outPath);
		try {
			// The first segment configures the joiner; finally closes it even when a step throws.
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
