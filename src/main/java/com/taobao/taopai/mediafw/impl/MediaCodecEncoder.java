/*
 * Abstract MediaCodec encoder node with a single output port. Encoded buffers are forwarded
 * downstream as MediaSamples, with timestamps rebased so the first media buffer starts at zero.
 * Codec-config buffers instead go to the onReceiveCodecConfig hook and are then released.
 * onBeforeWriteOutputBuffer lets subclasses see each media buffer before it is sent. Downstream
 * frees buffers by index through releaseSample, and start-up fails while no port is linked.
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

public abstract class MediaCodecEncoder
	extends MediaCodecNode
	implements IndexedSampleSourcePort
{
	private static final String TAG = "MediaCodecEncoder";

	private SampleWriterPort sourcePortLink;
	/**
	 * Long.MAX_VALUE marks that no media buffer has arrived yet; codec-config buffers never set
	 * it.
	 */
	private long firstBufferTimestamp = Long.MAX_VALUE;

	public MediaCodecEncoder(
		MediaNodeHost owner,
		Looper mainLooper_,
		MediaCodec mediaCodec
	) {
		super(owner, mainLooper_, mediaCodec, false);
	}

	@Override
	public final IndexedSampleSourcePort getSourcePort(int index) {
		return index == 0 ? this : null;
	}

	@Override
	public final void setSourcePortLink(int index, MediaPort sink) {
		if(index != 0) throw new IndexOutOfBoundsException();
		sourcePortLink = (SampleWriterPort) sink;
	}

	@Override
	protected int onBeforeStart() {
		if(sourcePortLink == null) {
			Log.fi(TAG, "Node(%d, %s): source port not connected",
				host.getID(), host.getName());
			return -1;
		}
		return super.onBeforeStart();
	}

	@Override
	public final void releaseSample(int index, long time/* dummy */) {
		Log.fv(TAG, "Node(%d, %s): releaseSample id=%d",
			host.getID(), host.getName(),
			index);
		guardedReleaseOutputBuffer(index);
	}

	@Override
	protected void doOutputBufferAvailable(int index, MediaCodec.BufferInfo info) {
		if((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) > 0) {
			// codec config data is handed to onReceiveCodecConfig, not forwarded downstream
			doReceiveCodecConfig(index, info);
		} else {
			// For example, a first pts of 1,000,000 us becomes 0, and a next pts of 1,033,333 us
			// becomes 33,333 us.
			if(Long.MAX_VALUE == firstBufferTimestamp) {
				firstBufferTimestamp = info.presentationTimeUs;
				info.presentationTimeUs = 0L;
			} else {
				info.presentationTimeUs -= firstBufferTimestamp;
			}
			Log.fv(TAG, "Node(%d, %s): output buffer size=%d pts=%d flag=%d",
				host.getID(), host.getName(),
				info.size, info.presentationTimeUs, info.flags);
			if(info.size > 0) {
				doSendOutputBuffer(index, info);
			} else if(index >= 0) {
				guardedReleaseOutputBuffer(index);
			}
			if((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0) {
				host.notifySourcePortEndOfStream(0);
			}
			// Progress is reported after every media buffer with -1 rather than a measured
			// fraction.
			host.sendProgress(-1.f);
		}
	}

	/* internal */

	private void doSendOutputBuffer(int index, MediaCodec.BufferInfo bufferInfo) {
		ByteBuffer outputBuffer = guardedGetOutputBuffer(index);
		if(outputBuffer != null) {
			// The hook runs before limit and position are set, so it sees the buffer as the codec
			// returned it. The limit is then set before the position, because Buffer.position
			// throws when the new position exceeds the current limit.
			onBeforeWriteOutputBuffer(outputBuffer, bufferInfo);
			((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
			((Buffer) outputBuffer).position(bufferInfo.offset);
			MediaSample<ByteBuffer> packet = new MediaSample<>();
			packet.id = index;
			packet.buffer = outputBuffer;
			packet.flags = bufferInfo.flags;
			// pts and dts are both set to the rebased presentation time.
			packet.pts
				= packet.dts
				= bufferInfo.presentationTimeUs;
			sourcePortLink.write(packet);
		}
	}

	private void doReceiveCodecConfig(int index, MediaCodec.BufferInfo bufferInfo) {
		ByteBuffer outputBuffer = guardedGetOutputBuffer(index);
		if(outputBuffer != null) {
			onReceiveCodecConfig(outputBuffer, bufferInfo);
		}
		// The buffer is released even when it could not be fetched, so the codec gets it back
		// either way.
		guardedReleaseOutputBuffer(index);
		Log.fd(TAG, "Node(%d, %s): skipping codec config size=%d",
			host.getID(), host.getName(),
			bufferInfo.size);
	}

	/**
	 * Does nothing by default; subclasses override it to keep codec config data, which is
	 * otherwise dropped.
	 */
	protected void onReceiveCodecConfig(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
	}

	protected void onBeforeWriteOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
	}
}
