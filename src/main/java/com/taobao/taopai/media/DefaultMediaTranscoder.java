/*
 * Transcodes one input file into one output file by building and driving a DefaultMediaPipeline on
 * the "MediaTX" handler thread. Setters store the paths, time range, output size and crop rect.
 * start, cancel and close post messages that handleMessage turns into pipeline calls on that
 * thread. The pipeline's graph client, mutateGraph, adds the nodes in stages: demuxers, an audio
 * queue, a decoder rendering into a texture queue, an encoder, a scaler, and finally the muxer.
 * Progress, completion and errors reported by the pipeline are reposted to the caller's
 * callbackHandler.
 */
package com.taobao.taopai.media;

import android.content.res.AssetManager;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.math.MathUtils;
import android.view.Surface;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.ff.VideoEncoderContext;
import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.impl.AllocateByteBufferSampleQueue;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.CodedSampleTrimmer;
import com.taobao.taopai.mediafw.impl.DecoderTextureQueue;
import com.taobao.taopai.mediafw.impl.DefaultMediaExtractor;
import com.taobao.taopai.mediafw.impl.DefaultMediaMuxer;
import com.taobao.taopai.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.impl.DefaultVideoEncoder;
import com.taobao.taopai.mediafw.impl.FFVideoEncoder;
import com.taobao.taopai.mediafw.impl.FrameTrimmer;
import com.taobao.taopai.mediafw.impl.MediaCodecDecoder;
import com.taobao.taopai.mediafw.impl.MediaCodecEncoder;
import com.taobao.taopai.mediafw.impl.SurfaceLink;
import com.taobao.taopai.mediafw.impl.UseBufferSampleQueue;
import com.taobao.taopai.mediafw.impl.VideoScaler;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.tracking.MediaMuxerTracker;
import com.taobao.taopai.util.ThreadCompat;

import java.io.Closeable;
import java.io.File;
import java.nio.ByteBuffer;

import javax.inject.Provider;

public final class DefaultMediaTranscoder implements Handler.Callback, MediaPipelineClient, Closeable {
	public interface Callback {
		void onError(DefaultMediaTranscoder tc, MediaPipelineException error);

		void onComplete(DefaultMediaTranscoder tc);
	}

	public interface ProgressCallback {
		void onProgress(DefaultMediaTranscoder tc, float progress);
	}

	/**
	 * When set in flags, the video encoder node runs on encoderThread's looper instead of the
	 * pipeline thread.
	 */
	public static final int FLAG_VIDEO_ENCODER_THREAD = 1;

	/**
	 * Bound to the "MediaTX" looper, which is also the pipeline's looper, so queued commands and
	 * pipeline work run on one thread in order.
	 */
	private final Handler handler;

	/**
	 * Every Callback and ProgressCallback invocation is posted here rather than run on the
	 * pipeline thread.
	 */
	private final Handler callbackHandler;

	private final HandlerThread thread;

	/**
	 * Started in the constructor whether or not FLAG_VIDEO_ENCODER_THREAD is set, and quit in
	 * doClose.
	 */
	private final HandlerThread encoderThread;

	private final AssetManager assets;

	private final GraphicsDevice device;

	private final DefaultMediaPipeline pipeline;

	private final EncoderFactory encoderFactory;

	private final int flags;

	private Callback callback;

	private ProgressCallback progressCallback;

	/**
	 * Long.MIN_VALUE for inPointUs means no trimming; see useTrimmer.
	 */
	private long inPointUs = Long.MIN_VALUE;
	private long outPointUs = Long.MAX_VALUE;
	/**
	 * Zero means the size is taken from videoRect, or failing that from the input's display size.
	 */
	private int videoWidth;
	private int videoHeight;
	/**
	 * Crop region in input display coordinates; an empty rect means the whole frame.
	 */
	private final Rect videoRect = new Rect();

	private File inputPath;

	private File outputPath;

	private MediaMuxerTracker mediaMuxerTracker;

	/**
	 * Both threads start here and keep running until close, so each instance must be closed to
	 * stop them.
	 */
	public DefaultMediaTranscoder(GraphicsDevice device, AssetManager assets, Handler callbackHandler, EncoderFactory encoderFactory, int flags) {
		this.device = device;
		this.callbackHandler = callbackHandler;
		this.assets = assets;

		thread = new HandlerThread("MediaTX");
		thread.start();
		final Looper looper = thread.getLooper();
		handler = new Handler(looper, this);

		encoderThread = new HandlerThread("MediaTX/Encoder");
		encoderThread.start();

		pipeline = new DefaultMediaPipeline(looper);
		pipeline.setClient(this);
		pipeline.setGraphClient(this::mutateGraph);

		this.encoderFactory = encoderFactory;
		this.flags = flags;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setProgressCallback(ProgressCallback progressCallback) {
		this.progressCallback = progressCallback;
	}

	public void setMediaMuxerTracker(MediaMuxerTracker mediaMuxerTracker) {
		this.mediaMuxerTracker = mediaMuxerTracker;
	}

	/**
	 * Read by mutateGraph when it creates the trimmers, so it must be set before start.
	 */
	public void setTimeRange(long inPointUs, long outPointUs) {
		this.inPointUs = inPointUs;
		this.outPointUs = outPointUs;
	}

	/**
	 * Only inPointUs is checked: a range whose in point is Long.MIN_VALUE disables trimming even
	 * if outPointUs is set.
	 */
	private boolean useTrimmer() {
		return Long.MIN_VALUE != inPointUs;
	}

	public void setVideoSize(int width, int height) {
		this.videoWidth = width;
		this.videoHeight = height;
	}

	public void setVideoRect(int left, int top, int right, int bottom) {
		videoRect.set(left, top, right, bottom);
	}

	public void setInputPath(File path) {
		inputPath = path;
	}

	public void setOutputPath(File path) {
		outputPath = path;
	}

	public void start() {
		handler.sendEmptyMessage(1);
	}

	/**
	 * Message 3 asks the pipeline to send end of stream instead of stopping it outright.
	 */
	public void cancel() {
		handler.sendEmptyMessage(3);
	}

	@Override
	public void close() {
		// Message 4 runs doClose on the pipeline thread; the join waits at most one second and
		// swallows interruption, so close can return before the thread has ended.
		handler.sendEmptyMessage(4);
		try {
			thread.join(1000);
		} catch (InterruptedException e) {
		}
	}

	private void doStart() {
		pipeline.start();
	}

	private void doStop() {
		pipeline.stop();
	}

	private void doCancel() {
		pipeline.sendEndOfStream();
	}

	private void doClose() {
		// The pipeline is closed before the threads quit; quitSafely still lets messages already
		// queued run.
		pipeline.close();
		ThreadCompat.quitSafely(thread);
		ThreadCompat.quitSafely(encoderThread);
	}

	private void dispatchProgress(float progress) {
		if (null != progressCallback) {
			// The counter is divided by the range length in seconds; for in 2,000,000 and out
			// 12,000,000 the total is 10 s, so a counter of 2.5 reports 0.25, clamped to 0..1.
			float totalDuration = (float)(outPointUs - inPointUs) / 1e6f;
			float fraction = MathUtils.clamp(progress / totalDuration, 0, 1);
			progressCallback.onProgress(this, fraction);
		}
	}

	/*
	 * MediaPipelineClient
	 */

	@Override
	public void onNodeProgress(MediaPipeline p, Provider<? extends MediaNode> host, float counter) {
		// Node 8 is the muxer in mutateGraph, so only muxer progress reaches the ProgressCallback.
		if (8 == p.getNodeID(host)) {
			callbackHandler.post(() -> dispatchProgress(counter));
		}
	}

	@Override
	public void onNodeComplete(MediaPipeline p, Provider<? extends MediaNode> host, int status) {
		// Any node completing stops the pipeline right away; the completion callback then runs
		// later on callbackHandler.
		p.stop();
		callbackHandler.post(() -> {
			if (null != callback) {
				callback.onComplete(this);
			}
		});
	}

	@Override
	public void onError(MediaPipeline p, MediaPipelineException error) {
		// Errors are only forwarded; the pipeline is not stopped here.
		callbackHandler.post(() -> {
			if (null != callback) {
				callback.onError(this, error);
			}
		});
	}

	@Override
	public void onStateTransition(MediaPipeline p) {
	}

	/*
	 * Handler.Callback
	 */

	@Override
	public boolean handleMessage(Message message) {
		// Codes 1 to 4 map to start, stop, cancel and close.
		switch (message.what) {
			case 1:
				doStart();
				break;
			case 2:
				doStop();
				break;
			case 3:
				doCancel();
				break;
			case 4:
				doClose();
				break;
			default:
				break;
		}
		return false;
	}

	/*
	 * pipeline stuffs
	 */

	private Provider<? extends MediaNode> createVideoEncoder(MediaGraph graph, Looper looper, MediaFormat iformat) throws Throwable {
		// Size precedence: videoWidth/videoHeight, then the crop rect size, then the input display
		// size. With a rect of (100,0,740,480) and only videoWidth=320 set, the encoder gets
		// 320x480. If either rect dimension is zero, both defaults come from the input.
		int defWidth = videoRect.width();
		int defHeight = videoRect.height();

		if ((0 == defWidth) || (0 == defHeight)) {
			defWidth = MediaFormatSupport.getDisplayWidth(iformat);
			defHeight = MediaFormatSupport.getDisplayHeight(iformat);
		}

		int w = 0 != videoWidth ? videoWidth : defWidth;
		int h = 0 != videoHeight ? videoHeight : defHeight;
		MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_RAW, w, h);
		format.setString("ff-colorspace", "bt470bg");

		final Object codec = encoderFactory.createEncoder(format);
		final Provider<? extends MediaNode> venc;
		// Any result that is not a MediaCodec is cast to VideoEncoderContext; either way the
		// encoder becomes node 6.
		if (codec instanceof MediaCodec) {
			venc = graph.addNode(6, "VideoE", host ->
			  new DefaultVideoEncoder(host, looper, (MediaCodec) codec));
		}
		else {
			venc = graph.addNode(6, "VideoE", host ->
			  new FFVideoEncoder(host, looper, (VideoEncoderContext) codec, 16));
		}
		return venc;
	}

	private void configureVideoScaler(VideoScaler vscaler, MediaFormat iformat, MediaFormat oformat) {
		// The output rect comes from the encoder input format's crop keys, defaulting to the full
		// frame.
		int owidth = oformat.getInteger("width");
		int oheight = oformat.getInteger("height");
		int oleft = MediaFormatSupport.getCropLeft(oformat, 0);
		int otop = MediaFormatSupport.getCropTop(oformat, 0);
		int oright = MediaFormatSupport.getCropRight(oformat, owidth);
		int obottom = MediaFormatSupport.getCropBottom(oformat, oheight);

		int iwidth = MediaFormatSupport.getDisplayWidth(iformat);
		int iheight = MediaFormatSupport.getDisplayHeight(iformat);
		int ileft = videoRect.left;
		int itop = videoRect.top;
		// Zero right or bottom means the full display width or height.
		int iright = 0 != videoRect.right ? videoRect.right : iwidth;
		int ibottom = 0 != videoRect.bottom ? videoRect.bottom : iheight;

		vscaler.setInputRect(iwidth, iheight, ileft, itop, iright, ibottom);
		// Unlike setInputRect, which takes right and bottom edges, the last two arguments here are
		// a width and height: a 1280x720 frame with no crop gives 0,0,1280,720.
		vscaler.setOutputRect(owidth, oheight, oleft, otop, oright - oleft, obottom - otop);

		// Passes -1 when the format has no "ff-pixel-format" key.
		int pixfmt = MediaFormatSupport.getInteger(oformat, "ff-pixel-format", -1);
		vscaler.setOutputPixelFormat(pixfmt);
	}

	/**
	 * Node IDs: 0 video demuxer, 1 audio demuxer, 2 decoder input, 3 decoder, 4 texture queue, 5
	 * scaler, 6 encoder, 7 encoder output, 8 muxer, 9 encoder surface link, 16 audio queue. Each
	 * node is created only when findNode returns null, so a call that returns early leaves the
	 * nodes already built, and a later call finds them by ID and continues.
	 */
	private int mutateGraph(MediaPipeline pipeline, MediaGraph graph) throws Throwable {
		Provider<DefaultMediaExtractor> vdemuxer = graph.findNode(0, null);
		Provider<DefaultMediaExtractor> ademuxer = graph.findNode(1, null);
		Provider<UseBufferSampleQueue<ByteBuffer>> vdecIn = graph.findNode(2, null);
		Provider<MediaCodecDecoder> vdec = graph.findNode(3, null);
		Provider<DecoderTextureQueue> vdecOut = graph.findNode(4, null);
		Provider<VideoScaler> vscaler = graph.findNode(5, null);
		Provider<? extends MediaNode> venc = graph.findNode(6, null);
		Provider<ByteBufferSampleLink> vencOut = graph.findNode(7, null);
		Provider<DefaultMediaMuxer> muxer = graph.findNode(8, null);
		Provider<AllocateByteBufferSampleQueue> audioQueue = graph.findNode(16, null);

		Looper pipelineLooper = handler.getLooper();
		Looper workerLooper = pipelineLooper;
		Looper ioLooper = pipelineLooper;
		// Demuxers, decoder and muxer all share the pipeline looper; only the encoder may get its
		// own.
		Looper encoderLooper = 0 != (flags & FLAG_VIDEO_ENCODER_THREAD) ? encoderThread.getLooper() : pipelineLooper;

		MediaFormat videoInputFormat = null;
		MediaFormat videoOutputFormat = null;
		int videoPortIndex = -1;
		MediaFormat audioFormat = null;
		int audioPortIndex = -1;

		// The video demuxer also lists every track; audio is read through a second extractor on
		// the same file.
		if (null == vdemuxer) {
			vdemuxer = graph.addNode(0, "Demuxer", host ->
			  new DefaultMediaExtractor(host, workerLooper));
			vdemuxer.get().configure(inputPath.getAbsolutePath());
			if (useTrimmer()) {
				vdemuxer.get().setTimeEditor(new CodedSampleTrimmer(inPointUs, outPointUs));
			}
		}

		int i = 0;
		DefaultMediaExtractor demuxer = vdemuxer.get();

		while (true) {
			// Ports are scanned until getSourcePort returns null; only the first video and first
			// audio track are used.
			if (null == demuxer.getSourcePort(i)) {
				break;
			}

			MediaFormat format = demuxer.getOutputFormat(i);
			String mime = format.getString(MediaFormat.KEY_MIME);

			if (MediaFormatSupport.isVideo(mime)) {
				if (null == videoInputFormat) {
					videoInputFormat = format;
					videoPortIndex = i;
				}
				else {
					Log.fw("MediaTranscoder", "video stream ignored: index=%d %s", i, mime);
				}
			}
			else if (MediaFormatSupport.isAudio(mime)) {
				if (null == audioFormat) {
					audioFormat = format;
					audioPortIndex = i;
				}
				else {
					Log.fw("MediaTranscoder", "audio stream ignored: index=%d %s", i, mime);
				}
			}
			++i;
		}

		if (audioPortIndex >= 0) {
			if (null == ademuxer) {
				ademuxer = graph.addNode(1, "AudioDemuxer", host ->
				  new DefaultMediaExtractor(host, workerLooper));
				ademuxer.get().configure(inputPath.getAbsolutePath());
				if (useTrimmer()) {
					ademuxer.get().setTimeEditor(new CodedSampleTrimmer(inPointUs, outPointUs));
				}
			}

			if (null == audioQueue) {
				audioQueue = graph.addNode(16, "AudioQueue", host ->
				  new AllocateByteBufferSampleQueue(host));
				// Falls back to 1048576 bytes when the audio format gives no max input size.
				int maxInputSize = MediaFormatSupport.getMaxInputSize(audioFormat, 1048576);
				audioQueue.get().setBufferSize(maxInputSize);

				graph.connect(ademuxer, audioPortIndex, audioQueue, 0);
			}
		}

		if (videoPortIndex >= 0) {
			if (null == vdecIn) {
				vdecIn = graph.addNode(2, "VideoD_In", host -> new UseBufferSampleQueue<>(host));
				graph.connect(vdemuxer, videoPortIndex, vdecIn, 0);
			}
		}

		if (videoPortIndex >= 0) {
			if (null == vdecOut) {
				vdecOut = graph.addNode(4, "VideoD_Out", host -> new DecoderTextureQueue(host, device));
				if (useTrimmer()) {
					vdecOut.get().setTimeEditor(new FrameTrimmer(inPointUs, outPointUs));
				}
			}

			// while texture is not created.
			Surface decoderOutputSurface = vdecOut.get().getInputSurface();
			// The decoder cannot be configured without its output surface, so building stops here.
			if (null == decoderOutputSurface) {
				return 0;
			}

			if (null == vdec) {
				MediaCodec codec = MediaCodec.createDecoderByType(videoInputFormat.getString(MediaFormat.KEY_MIME));
				try {
					codec.configure(videoInputFormat, decoderOutputSurface, null, 0);
				} catch (Throwable t) {
					// Release the codec when configure fails so it is not leaked.
					codec.release();
					throw t;
				}

				vdec = graph.addNode(3, "VideoD", host ->
				  new MediaCodecDecoder(host, workerLooper, codec, true));
				graph.connect(vdecIn, 0, vdec, 0);
				graph.connect(vdec, 0, vdecOut, 0);
			}

			if (null == venc) {
				venc = createVideoEncoder(graph, encoderLooper, videoInputFormat);
			}

			Provider<SurfaceLink> vencIn = null;
			final MediaFormat videoEncoderInputFormat;
			final Surface encoderInputSurface;
			// A MediaCodecEncoder takes scaler output directly; any other encoder is cast to
			// FFVideoEncoder and fed through SurfaceLink node 9.
			if (venc.get() instanceof MediaCodecEncoder) {
				MediaCodecEncoder encoder = (MediaCodecEncoder)venc.get();
				videoEncoderInputFormat = encoder.getInputFormat();
				videoOutputFormat = encoder.getOutputFormat();
				encoderInputSurface = encoder.getInputSurface();
			}
			else {
				FFVideoEncoder encoder = (FFVideoEncoder)venc.get();
				videoEncoderInputFormat = encoder.getInputFormat();
				videoOutputFormat = encoder.getOutputFormat();
				encoderInputSurface = encoder.getInputSurface();

				vencIn = graph.findNode(9);
				if (null == vencIn) {
					vencIn = graph.addNode(9, "VideoE/In", host ->
					  new SurfaceLink(host));
					graph.connect(vencIn, 0, venc, 0);
				}
			}

			if (null == vencOut) {
				vencOut = graph.addNode(7, "VideoE_Out", host ->
				  new ByteBufferSampleLink(host));
				graph.connect(venc, 0, vencOut, 0);
			}

			// while texture is not created.
			if (null == encoderInputSurface) {
				return 0;
			}

			// The scaler renders into the encoder's input surface, so it is created only once that
			// surface exists.
			if (null == vscaler) {
				vscaler = graph.addNode(5, "VideoScaler", host ->
				  new VideoScaler(host, device, assets));
				vscaler.get().configure(encoderInputSurface);
				configureVideoScaler(vscaler.get(), videoInputFormat, videoEncoderInputFormat);

				graph.connect(vdecOut, 0, vscaler, 0);
				if (null != vencIn) {
					graph.connect(vscaler, 0, vencIn, 0);
				}
				else {
					graph.connect(vscaler, 0, venc, 0);
				}
			}
		}

		// The muxer needs the encoder's output format to add the video port, so wait until it is
		// known.
		if ((null != videoInputFormat) && (null == videoOutputFormat)) {
			return 0;
		}

		// An existing muxer means the graph is already complete.
		if (null != muxer) {
			return 0;
		}

		muxer = graph.addNode(8, "Muxer", host -> {
			DefaultMediaMuxer defaultMediaMuxer = new DefaultMediaMuxer(host, ioLooper, outputPath.getAbsolutePath());
			defaultMediaMuxer.setMediaMuxerTracker(mediaMuxerTracker);
			return defaultMediaMuxer;
		});

		// Video is the primary track when present, otherwise audio; it stays -1 if neither track
		// was found.
		int primaryTrack = -1;

		if (null != videoOutputFormat) {
			int sinkVideo = muxer.get().addInPort(videoOutputFormat);
			primaryTrack = sinkVideo;
			graph.connect(vencOut, 0, muxer, sinkVideo);
		}

		if (null != audioFormat) {
			int sinkAudio = muxer.get().addInPort(audioFormat);
			if (primaryTrack < 0) {
				primaryTrack = sinkAudio;
			}
			graph.connect(audioQueue, 0, muxer, sinkAudio);
		}

		muxer.get().setPrimaryTrack(primaryTrack);

		return 0;
	}
}
