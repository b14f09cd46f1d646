/*
 * Pipeline sink node that writes samples from its input ports into a MediaMuxer file. Each input
 * is registered with addInPort before start; doStart adds one muxer track per input, triggers each
 * port, then starts the muxer. Samples are pulled: on progress the node calls produceSample on
 * each upstream producer, which calls back writeSample and thereby doWrite. Paced mode always
 * pulls from the input with the smallest dts written so far, which interleaves tracks, while
 * real-time mode drains each input in turn. Once every input has reached end of stream, the node
 * reports EOS to its host, and it reports progress in seconds for the primary track.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaMuxer;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleProducerPort;
import com.taobao.taopai.mediafw.SampleWriter;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.tracking.MediaMuxerTracker;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class DefaultMediaMuxer extends AbstractHandlerNode {
	private final MediaMuxer muxer;
	private MediaMuxerTracker mMediaMuxerTracker;
	private boolean realTime;
	/**
	 * This is compared with muxer track ids in doWrite; the default -1 means no progress is sent
	 * until it is set.
	 */
	private int primaryTrack = -1;
	private final ArrayList<InPort> inputs = new ArrayList<InPort>();

	public DefaultMediaMuxer(MediaNodeHost host, Looper pipelineLooper, String path) throws IOException {
		super(host, pipelineLooper);
		this.muxer = new MediaMuxer(path);
	}


	public void setMediaMuxerTracker(MediaMuxerTracker mediaMuxerTracker) {
		mMediaMuxerTracker = mediaMuxerTracker;
	}

	public void setRealTime(boolean v) {
		this.realTime = v;
	}

	public void setPrimaryTrack(int in) {
		this.primaryTrack = in;
	}

	@Override
	public MediaPort getSourcePort(int index) {
		return null;
	}

	@Override
	public void setSourcePortLink(int index, MediaPort link) {
		// The muxer has no source ports, so any index throws.
		throw new IndexOutOfBoundsException();
	}

	@Override
	public SimplePullPort getSinkPort(int index) {
		return this.inputs.get(index);
	}

	@Override
	public void setSinkPortLink(int index, MediaPort link) {
		final InPort in = this.inputs.get(index);
		in.link = (SampleProducerPort<ByteBuffer>)link;
	}

	/**
	 * Must be called before start, because tracks are added to the muxer in doStart; the returned
	 * index is the list position, so the first call returns 0.
	 */
	public int addInPort(MediaFormat format) {
		final int port = this.inputs.size();
		final InPort in = new InPort();
		in.format = format;
		this.inputs.add(in);
		return port;
	}

	@Override
	protected void doStart() throws Throwable {
		if (mMediaMuxerTracker != null) {
			mMediaMuxerTracker.onStart();
		}
		for (InPort in : this.inputs) {
			final int id = this.muxer.addTrack(in.format);
			final String mime = in.format.getString(MediaFormat.KEY_MIME);
			in.id = id;
			Log.fi("DefaultMediaMuxer", "Node(%d, %s), addTrack: %d mime=%s",this.host.getID(),this.host.getName(),id,mime);

			// trigger initial progress on this port
			in.doStart();
		}
		this.muxer.start();
	}

	@Override
	protected void doStop() throws Throwable {
		this.muxer.stop();
		if (mMediaMuxerTracker != null) {
			mMediaMuxerTracker.onStop();
		}
	}

	@Override
	public void close() throws IOException {
		this.muxer.close();
	}

	@Override
	protected void doSinkPortLinkEndOfStream(int portIndex) {
		final InPort in = this.inputs.get(portIndex);
		// Marks the port finished so that both write loops skip it, then requests progress so the
		// all-EOS check runs even if no other sample arrives.
		in.endOfStream = true;
		this.notifySinkPortProgress(portIndex);
	}

	/**
	 * Returns false while any input is still open; otherwise EOS goes to the host with index -1,
	 * because this node has no source ports.
	 */
	private boolean notifyEndOfStreamIfNecessary() {
		for (InPort in : this.inputs) {
			if (!in.endOfStream) {
				return false;
			}
		}
		this.host.notifySourcePortEndOfStream(-1);
		return true;
	}

	private class InPort implements SampleWriter<ByteBuffer>, SimplePullPort {
		int id;
		MediaFormat format;
		SampleProducerPort<ByteBuffer> link;
		/**
		 * Starting at Long.MIN_VALUE makes findPortToRead pick a port that has written nothing yet
		 * before any other port.
		 */
		long timestamp = Long.MIN_VALUE;
		boolean endOfStream;

		public void doStart() {
			this.onSampleAvailable(this.link);
		}

		@Override
		public void onSampleAvailable(MediaPort upstream) {
			DefaultMediaMuxer.this.notifySinkPortProgress(this.id);
		}

		@Override
		public int writeSample(MediaSample<ByteBuffer> sample) {
			return DefaultMediaMuxer.this.doWrite(this, sample);
		}
	}

	private int doWrite(InPort in, MediaSample<ByteBuffer> sample) {
		if (mMediaMuxerTracker != null) {
			mMediaMuxerTracker.onWriteMediaSimple(in.format);
		}

		final int id = in.id;
		final ByteBuffer buffer = sample.buffer;
		final int offset = buffer.position();
		final int size = buffer.remaining();
		final int flag = sample.flags;
		final long pts = sample.pts;

		final long dts = sample.dts;
		// The last dts is kept per port so that paced mode can find the input that is furthest
		// behind.
		in.timestamp = dts;
		Log.fv("DefaultMediaMuxer","Node(%d, %s): writeSampleData+ %d pts=%d dts=%d size=%d", this.host.getID(), this.host.getName(),id, pts, dts, size);
		try {
			this.muxer.writeSampleData(id, buffer, offset, size, pts, dts, flag);
		} catch (Throwable t) {
			Log.fe("DefaultMediaMuxer",t, "Node(%d, %s): failed to write sample", this.host.getID(), this.host.getName());
			host.sendError(t,1025);
		}
		Log.fv("DefaultMediaMuxer","Node(%d, %s): writeSampleData-", this.host.getID(), this.host.getName());

		// update progress
		if (this.primaryTrack == id) {
			// The dts is divided by 1,000,000, so a dts of 2,500,000 reports progress 2.5.
			final float progress = dts / 1000000.0f;
			this.host.sendProgress(progress);
		}

		return 0;
	}

	@Override
	protected void doSinkPortProgress(int portIndex) throws Throwable {
		if (this.realTime) {
			doWriteRealTime();
		}else {
			doWritePaced();
		}

	}

	private void doWriteRealTime() {
		int numWritten = 0;
		for (InPort in : this.inputs) {
			if (!in.endOfStream) {
				final SampleProducerPort<ByteBuffer> link = in.link;
				// Drains each open input until its producer returns a negative value; only when a
				// whole round writes nothing is end of stream checked.
				while (0 <= link.produceSample(in)) {
					++numWritten;
				}
			}
		}
		if (0 == numWritten) {
			notifyEndOfStreamIfNecessary();
		}
	}

	private void doWritePaced() {
		// Each pass writes one sample from the input that is furthest behind. For example, with
		// audio at dts 40000 and video at 33000, video is pulled. A negative return means nothing
		// is ready, and the loop waits for the next progress call.
		for (;;) {
			final InPort in = this.findPortToRead();
			if (null == in) {
				// all input completed
				this.notifyEndOfStreamIfNecessary();
				break;
			}
			final SampleProducerPort<ByteBuffer> link = in.link;
			final int rv = link.produceSample(in);
			if (0 > rv) {
				break;
			}
		}
	}

	private InPort findPortToRead() {
		InPort best = null;
		long bestPts = Long.MAX_VALUE;
		for (InPort in : this.inputs) {
			if (!in.endOfStream) {
				// The strict comparison means that on a tie, the earlier port in the list wins.
				if (in.timestamp < bestPts) {
					bestPts = in.timestamp;
					best = in;
				}
			}
		}
		return best;
	}
}
