/*
 * Wraps a MediaCodec decoder as a node with a single output port. Each decoded output buffer is
 * wrapped in a MediaSample tagged with the codec buffer index and written to the linked downstream
 * port. That port later hands the index back through releaseSample to free or render the buffer.
 * With surface output the sample carries no bytes, only timing and flags. Start-up fails while no
 * downstream port is linked.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaCodec;
import android.os.Looper;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.IndexedSampleSourcePort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleWriterPort;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MediaCodecDecoder
	extends MediaCodecNode
	implements IndexedSampleSourcePort
{
	private static final String TAG = "AMCDecoder";

	private SampleWriterPort sourcePortLink;

	/**
	 * Construct a decoder node.
	 *
	 * @param host containing node
	 * @param workerLooper looper the messages of this decoder run on
	 * @param mediaCodec underlying decoder
	 * @param hasOutputSurface specify whether decoder outputs to a surface
	 */
	public MediaCodecDecoder(
		MediaNodeHost host,
		Looper workerLooper,
		MediaCodec mediaCodec,
		boolean hasOutputSurface
	) {
		super(host, workerLooper, mediaCodec, hasOutputSurface);
	}

	void setSourcePortLink(SampleWriterPort sink) {
		sourcePortLink = sink;
	}

	@Override
	public final void setSourcePortLink(int index, MediaPort sink) {
		if(index != 0) throw new IndexOutOfBoundsException();
		setSourcePortLink((SampleWriterPort) sink);
	}

	@Override
	public final IndexedSampleSourcePort getSourcePort(int index) {
		// The node itself serves as its only output port; any other index gets null.
		return index == 0 ? this : null;
	}

	@Override
	protected int onBeforeStart() {
		if(sourcePortLink==null) {
			Log.fd(TAG, "Node(%d, %s): source port is not connected",
				host.getID(), host.getName());
			// A negative result stops start-up before the base class's start logic runs.
			return -1;
		}
		return super.onBeforeStart();
	}

	@Override
	protected final void doOutputBufferAvailable(int index, MediaCodec.BufferInfo bufferInfo) {
		// Empty buffers are released at once and never forwarded, but their end-of-stream flag is
		// still reported below.
		if(bufferInfo.size > 0) {
			doSendOutputBuffer(index, bufferInfo);
		} else {
			guardedReleaseOutputBuffer(index);
		}
		if((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0) {
			host.notifySourcePortEndOfStream(0);
		}
	}

	private void doSendOutputBuffer(int index, MediaCodec.BufferInfo bufferInfo) {
		// surface output carries no buffer
		ByteBuffer outputBuffer;
		if(isSurfaceModeOutput()) {
			outputBuffer = null;
		} else {
			outputBuffer = guardedGetOutputBuffer(index);
			if(outputBuffer == null)return;
			((Buffer) outputBuffer).position(bufferInfo.offset);
			((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
		}
		MediaSample<ByteBuffer> packet = new MediaSample<>();
		packet.pts = bufferInfo.presentationTimeUs;
		packet.flags = bufferInfo.flags;
		// The buffer index travels as id, so the consumer can release this exact codec buffer
		// later.
		packet.id = index;
		packet.buffer = outputBuffer;
		sourcePortLink.write(packet);
	}

	@Override
	public void releaseSample(int index, long renderTimestampNs) {
		Log.fv(TAG, "Node(%d, %s): releaseSample %d",
			host.getID(), host.getName(),
			index);
		// Long.MAX_VALUE means release without a render time; any other value is passed on as the
		// render timestamp in nanoseconds.
		if(Long.MAX_VALUE == renderTimestampNs) {
			guardedReleaseOutputBuffer(index);
		} else {
			guardedReleaseOutputBuffer(index, renderTimestampNs);
		}
	}
}
