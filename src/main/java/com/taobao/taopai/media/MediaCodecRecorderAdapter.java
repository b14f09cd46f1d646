/*
 * Runs a recording session through a MediaCodec-based media pipeline. doStart builds a
 * DefaultMediaPipeline whose graph callback, doMutate, adds the audio and video encoder nodes,
 * hands the video encoder's input surface and the audio input node to onStart, and adds the muxer
 * once both encoders report output formats. Pipeline callbacks are forwarded to the optional
 * client on the callback looper. Stopping is asynchronous: doStop sends end of stream and parks
 * the pipeline in retireQueue, and onStateTransition later closes it, drops it from the queue and
 * posts dispatchStopComplete.
 */
package com.taobao.taopai.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.impl.AudioBufferToSample;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.DefaultAudioEncoder;
import com.taobao.taopai.mediafw.impl.DefaultMediaMuxer;
import com.taobao.taopai.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.impl.DefaultVideoEncoder;
import com.taobao.taopai.opengl.CommandQueue;

import java.util.ArrayList;

import javax.inject.Provider;

public class MediaCodecRecorderAdapter extends RecorderAdapter implements MediaPipelineClient
{
	/**
	 * Shared by the audio encoder creation in doMutate and by createVideoEncoder.
	 */
	private final EncoderFactory encoderFactory = new DefaultEncoderFactory(2);
	/**
	 * May be null; each forwarded callback checks it only when the posted task runs.
	 */
	private final MediaPipelineClient client;
	private final Handler callbackHandler;
	/**
	 * Holds pipelines that doStop has handed off but that have not yet reported a stopped state;
	 * onStateTransition removes each one after closing it.
	 */
	private final ArrayList<DefaultMediaPipeline> retireQueue = new ArrayList<>();
	/**
	 * The current pipeline, null after doStop until the next doStart; doMutate compares against it
	 * to ignore graph callbacks from retired pipelines.
	 */
	private DefaultMediaPipeline pipeline;

	public MediaCodecRecorderAdapter(CommandQueue renderQueue, Context context, MediaPipelineClient client, Looper callbackLooper)
	{
		super(renderQueue, context);
		this.client = client;
		callbackHandler = new Handler(callbackLooper);
	}

	public MediaCodecRecorderAdapter(CommandQueue renderQueue, Context context)
	{
		// Uses the calling thread's looper for callbacks, so this constructor has to run on a
		// thread that has a Looper; with no client, every forwarded callback is dropped.
		this(renderQueue, context, null, Looper.myLooper());
	}

	@Override
	protected void doStart(SessionCreateInfo createInfo) throws Throwable
	{
		pipeline = new DefaultMediaPipeline(getLooper());
		pipeline.setClient(this);
		// The lambda captures createInfo, so every doMutate call for this pipeline builds nodes
		// from the same session settings.
		pipeline.setGraphClient((pipe, graph) -> doMutate(pipe, graph, createInfo));
		pipeline.start();
	}

	@Override
	protected void doStop() throws Exception
	{
		onStop();
		// End of stream lets the encoders drain; when a muxer exists, its completion in
		// onNodeComplete is what stops the pipeline.
		pipeline.sendEndOfStream();
		// if no muxer, stop directly
		if (null == pipeline.findNode(0, null)) {
			pipeline.stop();
		}
		// retired until the pipeline reports it has stopped
		retireQueue.add(pipeline);
		pipeline = null;
	}

	@Override
	public void onNodeProgress(MediaPipeline pipeline, Provider<? extends MediaNode> host, float progress)
	{
		// Posted rather than called directly so that client callbacks run on the callback looper
		// and not on the pipeline's thread.
		callbackHandler.post(() -> { if (null != client) { client.onNodeProgress(pipeline, host, progress); }});
	}

	@Override
	public void onNodeComplete(MediaPipeline pipeline, Provider<? extends MediaNode> host, int status)
	{
		// The client receives the pipeline here, like the other callbacks.
		callbackHandler.post(() -> { if (null != client) { client.onNodeComplete(pipeline, host, status); }});
		// Only completion of the muxer node stops the pipeline; completions of other nodes are
		// forwarded and nothing more.
		if (host.get() instanceof DefaultMediaMuxer) {
			pipeline.stop();
		}
	}

	@Override
	public void onError(MediaPipeline pipeline, MediaPipelineException e)
	{
		callbackHandler.post(() -> { if (null != client) { client.onError(pipeline, e); }});
	}

	@Override
	public void onStateTransition(MediaPipeline pipeline)
	{
		// Every stop, whether direct from doStop or from the muxer's completion, ends here: the
		// pipeline is closed and released from retireQueue before the stop-complete notice is
		// posted to the callback looper.
		if (pipeline.isStopped()) {
			pipeline.close();
			retireQueue.remove(pipeline);
			callbackHandler.post(this::dispatchStopComplete);
		}
	}

	/**
	 * May run many times for one pipeline; it finds nodes by fixed ids (0 muxer, 1 audio encoder,
	 * 2 video encoder, 3 audio link, 4 video link, 5 audio input), creates only those still
	 * missing, and always returns 0.
	 */
	private int doMutate(MediaPipeline pipeline, MediaGraph graph, SessionCreateInfo createInfo) throws Throwable
	{
		// A pipeline that doStop has already retired no longer matches this.pipeline, so its graph
		// is left untouched.
		if (this.pipeline != pipeline) {
			return 0;
		}

		// locate nodes
		Provider<DefaultMediaMuxer> muxer = graph.findNode(0, null);
		Provider<DefaultAudioEncoder> audioEncoder = graph.findNode(1, null);
		Provider<DefaultVideoEncoder> videoEncoder = graph.findNode(2, null);
		Provider<ByteBufferSampleLink> audioSampleLink = graph.findNode(3, null);
		Provider<ByteBufferSampleLink> videoSampleLink = graph.findNode(4, null);
		Provider<AudioBufferToSample> audioIn = graph.findNode(5, null);

		Looper pipelineLooper = getLooper();
		// All nodes share the pipeline looper; the separate names only mark which node receives
		// which looper.
		Looper workerLooper = pipelineLooper;
		Looper ioLooper = pipelineLooper;

		// audio encoder
		if (null == audioEncoder) {
			// Raw PCM format used to choose the encoder; the resulting chain is AudioIn to AudioE
			// to AudioLink.
			MediaFormat iformat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, createInfo.audioSampleRate, createInfo.audioChannels);
			MediaCodec codec = (MediaCodec) encoderFactory.createEncoder(iformat);
			audioEncoder = graph.addNode(1, "AudioE", (host) -> new DefaultAudioEncoder(host, workerLooper, codec));
			audioSampleLink = graph.addNode(3, "AudioLink", (host) -> new ByteBufferSampleLink(host));
			graph.connect(audioEncoder, 0, audioSampleLink, 0);
			audioIn = graph.addNode(5, "AudioIn", (host) -> new AudioBufferToSample(host));
			// The audio input node is configured as 16-bit PCM at the session's sample rate and
			// channel count.
			audioIn.get().configure(createInfo.audioSampleRate, AudioFormat.ENCODING_PCM_16BIT, createInfo.audioChannels);
			graph.connect(audioIn, 0, audioEncoder, 0);
		}
		// video encoder
		if (null == videoEncoder) {
			videoEncoder = createVideoEncoder(graph, pipelineLooper, createInfo);
			videoSampleLink = graph.addNode(4, "VideoLink", (host) -> new ByteBufferSampleLink(host));
			// Example: a videoSpeed of 2.0 gives a time scale of 0.5 on the video link; the audio
			// link gets no scale.
			float timeScale = 1.0f / createInfo.videoSpeed;
			videoSampleLink.get().setTimeScale(timeScale);
			graph.connect(videoEncoder, 0, videoSampleLink, 0);
		}

		// ready to recv render command
		final Surface surface = videoEncoder.get().getInputSurface();
		// onStart is skipped once isStartCompleted reports true, so later doMutate calls do not
		// call it again, and it is never called for a pipeline that has been replaced.
		if (null != surface && !isStartCompleted() && this.pipeline == pipeline) {
			onStart(surface, audioIn.get(), createInfo);
		}

		// muxer
		MediaFormat aformat = audioEncoder.get().getOutputFormat();
		MediaFormat vformat = videoEncoder.get().getOutputFormat();
		// The muxer needs both track formats before it is created, so it is added only on a call
		// where both encoders already report an output format; until then a later doMutate call
		// completes the graph.
		if (null != aformat && null != vformat && null == muxer) {
			muxer = graph.addNode(0, "Muxer", (host) -> new DefaultMediaMuxer(host, ioLooper, createInfo.path));
			muxer.get().setRealTime(true);
			// Video is registered before audio; each addInPort result is the muxer port that the
			// matching sample link is connected to.
			int videoPort = muxer.get().addInPort(vformat);
			int audioPort = muxer.get().addInPort(aformat);
			graph.connect(audioSampleLink, 0, muxer, audioPort);
			graph.connect(videoSampleLink, 0, muxer, videoPort);
		}
		return 0;
	}

	/**
	 * Builds a raw video format with COLOR_FormatSurface so the encoder takes its frames from an
	 * input Surface, then adds the encoder as node 2 on the given looper.
	 */
	private Provider<DefaultVideoEncoder> createVideoEncoder(MediaGraph graph, Looper looper, SessionCreateInfo createInfo) throws Throwable
	{
		MediaFormat iformat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_RAW, createInfo.videoWidth, createInfo.videoHeight);
		iformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		MediaCodec codec = (MediaCodec) encoderFactory.createEncoder(iformat);
		Provider<DefaultVideoEncoder> videoEncoder = graph.addNode(2, "VideoE", (host) -> new DefaultVideoEncoder(host, looper, codec));
		return videoEncoder;
	}
}
