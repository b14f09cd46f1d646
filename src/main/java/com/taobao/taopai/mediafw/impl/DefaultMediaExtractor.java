/*
 * Wraps an Android MediaExtractor as a pipeline node that pushes the demuxed samples of each track
 * to a linked consumer. configure opens the file and creates one SourcePort per track, holding
 * that track's format. doStart selects only the linked tracks, optionally seeks, then pumps
 * samples. In each pump step an optional SeekingTimeEditor can seek, skip, stop or retime the
 * sample, and the sample is then handed to the track's consumer, which calls readSample to copy
 * the data. The extractor advances only after the consumer accepts, and pumping resumes when a
 * consumer calls requestSample.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleConsumerPort;
import com.taobao.taopai.mediafw.SampleReader;
import com.taobao.taopai.mediafw.SimplePushPort;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DefaultMediaExtractor extends AbstractHandlerNode {
	private final MediaExtractor instance;
	private SourcePort[] outputList;
	private SeekingTimeEditor timeEditor;

	public DefaultMediaExtractor(MediaNodeHost host, Looper pipelineLooper) {
		super(host, pipelineLooper);

		this.instance = new MediaExtractor();
	}

	@Override
	public void close() {
		this.instance.release();
	}

	@Override
	public SimplePushPort getSourcePort(int index) {
		// Returns null rather than throwing when configure has not run yet or the index is past
		// the track count.
		return null != this.outputList && this.outputList.length > index ? this.outputList[index] : null;
	}

	@Override
	public void setSourcePortLink(int index, MediaPort link) {
		// Needs configure to have run, since outputList is null until then; a port that is never
		// linked keeps a null link and its track is unselected at start.
		this.outputList[index].link = (SampleConsumerPort<ByteBuffer>)link;
	}

	/**
	 * Call this before linking or starting; if setDataSource throws, outputList stays unset.
	 */
	public void configure(String path) throws IOException {
		this.instance.setDataSource(path);
		final int numTracks = this.instance.getTrackCount();
		this.outputList = new SourcePort[numTracks];
		for (int i = 0; i < numTracks; ++i) {
			this.outputList[i] = new SourcePort(i);
			this.outputList[i].format = this.instance.getTrackFormat(i);
		}
	}

	public void setTimeEditor(SeekingTimeEditor timeEditor) {
		this.timeEditor = timeEditor;
	}

	public MediaFormat getOutputFormat(int i) {
		return this.outputList[i].format;
	}

	@Override
	protected void doStart() throws Throwable {
		super.doStart();

		// Only tracks with a consumer are selected, so the extractor interleaves samples from
		// those tracks alone.
		for (SourcePort out : this.outputList) {
			if (null == out.link) {
				this.instance.unselectTrack(out.index);
			}
			else {
				this.instance.selectTrack(out.index);
				Log.fi("DefaultMediaExtractor", "Node(%d, %s): selectTrack %d",
					  this.host.getID(), this.host.getName(), out.index);
			}
		}

		if (null != this.timeEditor) {
			// SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or before the requested time, so
			// decoding can begin there.
			this.instance.seekTo(this.timeEditor.getSeekTime(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
		}

		doSourcePortProgress(0);
	}

	@Override
	protected void doStop() throws Throwable {
	}

	private void notifyEndOfStream() {
		for (SourcePort out : this.outputList) {
			if (null != out.link) {
				this.host.notifySourcePortEndOfStream(out.index);
			}
		}
	}

	@Override
	protected void doSourcePortProgress(int portIndex) throws Throwable {
		// Keeps pumping until doSingleSample returns false: the consumer refused a sample, the
		// time editor said stop, or end of stream was notified.
		while (doSingleSample()) {
			continue;
		}
	}

	private boolean doSingleSample() {
		{
			boolean continuing = true;

			final long timestamp = this.instance.getSampleTime();
			Log.fv("DefaultMediaExtractor", "Node(%d, %s): sample timestamp=%d",
				this.host.getID(), this.host.getName(), timestamp);
			// A negative sample time means no samples remain; a true result from doEndOfStream
			// means EOS went out and pumping stops, while false means the time editor seeked back
			// and pumping goes on.
			if (0 > timestamp) {
				if (doEndOfStream()) {
					continuing = false;
				}
			}
			else {
				final int flags = instance.getSampleFlags();
				int rv;
				if (null != this.timeEditor) {
					// The editor's result is 1 to seek, 2 to drop this sample, 3 to stop, and
					// anything else to deliver the sample; seek and drop set rv to 0 so the loop
					// continues, and stop sets -1 to end it.
					switch (this.timeEditor.feedSample(timestamp, flags)) {
					case 1:
						// seek
						this.instance.seekTo(this.timeEditor.getSeekTime(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
						rv = 0;
						break;
					case 2:
						// omit this sample
						this.instance.advance();
						rv = 0;
						break;
					case 3:
						// stop
						doEndOfStream();
						rv = -1;
						break;
					default:
						// The sample is delivered with the timestamp the time editor maps it to,
						// not the source timestamp.
						rv = doRead(this.timeEditor.getSampleTime(timestamp), flags);
					}
				} else {
					rv = doRead(timestamp, flags);
				}

				if (0 > rv) {
					continuing = false;
				}
			}

			return continuing;
		}
	}

	private boolean doEndOfStream() {
		boolean continuing;
		if (null != this.timeEditor) {
			// Each linked port overwrites totalDuration, so the editor receives the last linked
			// track's duration, or Long.MIN_VALUE if none is linked.
			long totalDuration = Long.MIN_VALUE;
			for (SourcePort out : this.outputList) {
				if (null != out.link) {
					totalDuration = MediaFormatSupport.getDuration(out.format, Long.MIN_VALUE);
				}
			}

			// A result of 1 seeks and returns false, so no EOS is sent and pumping resumes at the
			// new position; any other result lets EOS be notified.
			switch (this.timeEditor.feedEndOfStream(totalDuration)) {
			case 1:
				// seek
				this.instance.seekTo(this.timeEditor.getSeekTime(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
				continuing = false;
				break;
			default:
				continuing = true;
				break;
			}
		} else {
			continuing = true;
		}

		if (continuing) {
			this.notifyEndOfStream();
		}

		return continuing;
	}

	private int doRead(long timestamp, int flags) {
		// The current sample can come from any selected track, and its index picks the matching
		// port.
		final int trackIndex = this.instance.getSampleTrackIndex();
		final SourcePort out = this.outputList[trackIndex];
		// Stored on the port so that readSample can fill the MediaSample when the consumer calls
		// back inside consumeSample.
		out.flags = flags;
		out.timeUs = timestamp;

		// A sample whose track has no consumer yields -1 and is not advanced past, so pumping
		// stops on it.
		int rv = -1;
		if (out.link != null) {
			rv = out.link.consumeSample(out);
		}else {
			Log.fw("DefaultMediaExtractor","sample track=%d ignored",trackIndex);
		}


		// advance only once the sample has been consumed
		if (0 <= rv) {
			this.instance.advance();
		}

		return rv;
	}

	/**
	 * Per-track output port: the consumer pulls data through readSample, and requestSample
	 * schedules another pump through notifySourcePortProgress.
	 */
	private class SourcePort implements SampleReader<ByteBuffer>, SimplePushPort {
		final int index;
		SampleConsumerPort<ByteBuffer> link;
		MediaFormat format;
		long timeUs;
		int flags;

		public SourcePort(int index) {
			this.index = index;
		}

		@Override
		public void requestSample() {
			DefaultMediaExtractor.this.notifySourcePortProgress(this.index);
		}

		@Override
		public int readSample(MediaSample<ByteBuffer> sample) {
			final ByteBuffer buffer = sample.buffer;
			sample.pts = this.timeUs;
			sample.dts = this.timeUs;
			sample.flags = this.flags;

			// The data is written at the buffer's current position, and the limit is set to offset
			// + n. For example, with position 16 and a 100-byte sample the limit becomes 116. When
			// n is not positive, the limit is left unchanged.
			final int offset = buffer.position();
			final int n = DefaultMediaExtractor.this.instance.readSampleData(buffer, offset);
			if (n > 0) {
				((Buffer) buffer).limit(offset + n);
			}

			Log.fv("DefaultMediaExtractor","Node(%d, %s): readSample track=%d %d +%d pts=%d",
				DefaultMediaExtractor.this.host.getID(), DefaultMediaExtractor.this.host.getName(),
				this.index, offset, n, sample.pts);


			return n;
		}
	}
}
