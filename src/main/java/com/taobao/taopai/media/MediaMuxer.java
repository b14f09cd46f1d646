/*
 * Wraps a native muxing handle that writes encoded audio and video streams to the file at the
 * given path. The constructor obtains the handle, and addTrack turns a MediaFormat into a native
 * codec number, width and height or sample rate and channel count, and one buffer of joined
 * codec-specific data, returning the native stream index. writeSampleData passes encoded samples
 * for that index, with start and stop around the writes. Negative native results become
 * IOException. close releases the handle and zeroes it, so later start, stop and write calls throw
 * IllegalStateException.
 */
package com.taobao.taopai.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.support.annotation.NonNull;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

public
class MediaMuxer implements Closeable
{
	/**
	 * @param path
	 * @throws IOException
	 */
	public
	MediaMuxer(final String path) throws IOException {
		// nInitialize returns 0 on failure, and the constructor then throws, so no instance is
		// left holding an empty handle.
		this.nPtr = nInitialize(path);

		if( 0 == this.nPtr ){
			throw new IOException();
		}
	}

	public void start() throws IOException {
		if( 0 == this.nPtr ){
			throw new IllegalStateException();
		}
		int rv = nStart(this.nPtr);
		if( rv < 0 ){
			throw new IOException("failed to start: " + rv);
		}
	}
	public void stop() throws IOException {
		if( 0 == this.nPtr ){
			throw new IllegalStateException();
		}
		int rv = nStop(this.nPtr);
		if( rv < 0 ){
			throw new IOException("failed to stop: " + rv);
		}
	}

	@Override
	public 
	void close()
	{
		// Zeroing the handle makes a second close, including the one from finalize, do nothing
		// instead of passing a freed pointer to nClose.
		if( 0 != this.nPtr ){
			nClose(this.nPtr);
			this.nPtr = 0;
		}
	}

    /**
     * The sizes are read with remaining() before the buffers are copied into the joined buffer,
     * and the native side uses those sizes to split it again. The result is the native stream
     * index, or a negative value from the native call.
     */
    public
    int addTrack(final MediaFormat format) {
		final String mime = format.getString(MediaFormat.KEY_MIME);

		int csd0Size = 0;
		final ByteBuffer csd0 = format.getByteBuffer("csd-0");
		if( null != csd0 ){
			csd0Size = csd0.remaining();
		}

		int csd1Size = 0;
		final ByteBuffer csd1 = format.getByteBuffer("csd-1");
		if( null != csd1 ){
			csd1Size = csd1.remaining();
		}

		int csd2Size = 0;
		final ByteBuffer csd2 = format.getByteBuffer("csd-2");
		if( null != csd2 ){
			csd2Size = csd2.remaining();
		}

		final int codec;
		final int mediaType;
		// AVC needs both csd-0 and csd-1, while HEVC and AAC need only csd-0. Any other MIME type
		// is rejected before native code is reached. The codec numbers are passed to the native
		// side unchanged.
		switch (mime) {
		case MediaFormat.MIMETYPE_VIDEO_AVC:
			if (csd0 == null || csd1 == null) {
				throw new IllegalArgumentException("avc: missing csd-0 or csd-1");
			}
			codec = 28;
			mediaType = 0; // AVMEDIA_TYPE_VIDEO
			break;
		case MediaFormat.MIMETYPE_VIDEO_HEVC:
			if (csd0 == null) {
				throw new IllegalArgumentException("hevc: missing csd-0");
			}
			codec = 174;
			mediaType = 0; // AVMEDIA_TYPE_VIDEO
			break;
		case MediaFormat.MIMETYPE_AUDIO_AAC:
			if (csd0 == null) {
				throw new IllegalArgumentException("aac: missing csd-0");
			}
			codec = 86018;
			mediaType = 1; // AVMEDIA_TYPE_AUDIO
			break;
		default:
			throw new IllegalArgumentException("unsupported mime: " + mime);
		}

		// concatenate codec specific data
		final ByteBuffer csd = ByteBuffer.allocateDirect(csd0Size + csd1Size + csd2Size);
		if (csd0 != null) {
			csd.put(csd0);
		}
		if (csd1 != null) {
			csd.put(csd1);
		}
		if (csd2 != null) {
			csd.put(csd2);
		}

		switch( mediaType ){
		case 0:
			return this.addVideoTrack(codec,format,csd,csd0Size,csd1Size,csd2Size);
		case 1:
			return this.addAudioTrack(codec,format,csd,csd0Size,csd1Size,csd2Size);
		}

		// mediaType is only ever set to 0 or 1 above, so this line cannot be reached.
		throw new AssertionError("BUG");
    }

   private
   int addAudioTrack(
       		final int codec,
       		final MediaFormat format,
            final ByteBuffer csd,
            final int csd0Size,
            final int csd1Size,
            final int csd2Size)
    {
		final int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
		final int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
		return nAddAudioTrack(this.nPtr,codec,sampleRate,channelCount,csd,csd0Size,csd1Size,csd2Size);
    }

    private
    int addVideoTrack(
    		final int codec,
    		final MediaFormat format,
    		final ByteBuffer csd,final int csd0Size,
    		final int csd1Size,
    		final int csd2Size)
    {
		final int width = MediaFormatSupport.getDisplayWidth(format);
		final int height = MediaFormatSupport.getDisplayHeight(format);

		final int stream_index = nAddVideoTrack(this.nPtr, codec, width, height, csd, csd0Size, csd1Size);
		
		// Crop and rotation are applied only after the track was added with a non-negative index.
		// Crop values default to 0, so a format without crop keys skips the display matrix.
		if(stream_index >= 0) {
    		final int rotation = MediaFormatSupport.getRotation(format,0);
    		final int cropLeft = MediaFormatSupport.getCropLeft(format, 0);
    		final int cropTop = MediaFormatSupport.getCropTop(format, 0);
    		final int cropRight = MediaFormatSupport.getCropRight(format, 0);
    		final int cropBottom = MediaFormatSupport.getCropBottom(format, 0);

			if (cropRight > 0 && cropBottom > 0) {
				nSetVideoDisplayMatrix(this.nPtr, stream_index, cropLeft, cropTop, cropRight, cropBottom, rotation);
			}
		}

		return stream_index;
    }

	public
	void writeSampleData(
			final int stream_index,
			@NonNull final ByteBuffer buf,
			@NonNull final MediaCodec.BufferInfo bufInfo)
			throws IOException
	{
		// Only the key-frame bit is carried over. A buffer flagged as both key frame and end of
		// stream is written with flags 1. The presentation time is used for both pts and dts.
		int flags = 0;
		if( ( bufInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) > 0 ) {
			flags |= 1; // AV_PKT_FLAG_KEY
		}
		this.writeSampleData(
			stream_index,
			buf,
			bufInfo.offset,
			bufInfo.size,
			bufInfo.presentationTimeUs,
			bufInfo.presentationTimeUs,
			flags
		);
	}

	public
	void writeSampleData(
			final int index,
			@NonNull final ByteBuffer buf,
			final int offset,
			final int size,
			final long pts,
			final long dts,
			final int flags
	)
			throws IOException
	{
		if( 0 == this.nPtr ){
			throw new IllegalStateException();
		}
		
		int rv = nWriteSampleData(this.nPtr, index, buf, offset, size, pts, dts, flags);
		if( rv < 0 ){
			throw new IOException("failed to write: " + rv);
		}
	}

	@Override
	protected
	void finalize()
	{
		// Releases the native handle if the owner never called close. close being idempotent makes
		// this harmless after an explicit close.
		this.close();
	}

	private native static long nInitialize(final String url);
	private native static int nStart(final long nPtr);
	private native static int nStop(final long nPtr);
	private native static int nSetVideoDisplayMatrix(
		final long nPtr,
		final int index,
		final int cropLeft,
		final int cropTop,
		final int cropRight,
		final int cropBottom,
		final int rotation);
	private native static int nWriteSampleData(
			final long nPtr,
			final int index,
			final ByteBuffer buf,
			final int offset,
			final int size,
			final long pts,
			final long dts,
			final int flags);
	private native static int nAddVideoTrack(
			final long nPtr,
			final int codec,
			final int width,
			final int height,
			final ByteBuffer csd,
			final int csd0Size,
			final int csd1Size);
	private native static int nAddAudioTrack(
			final long nPtr,
			final int codec,
			final int sampleRate,
			final int channelCount,
			final ByteBuffer csd,
			final int csd0Size,
			final int csd1Size,
			final int csd2Size);
	private native static void nClose(long nPtr);

	/**
	 * Native muxer handle. 0 means none or already closed.
	 */
	private long nPtr;
}
